/*
 * Holds a list of serializable items plus a success flag. Each EntityBean carries title, ctime,
 * id, is_like, like_num and comment_num values and a list of image strings, all stored and
 * returned as given.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class InfoListEntity implements Serializable {

    /**
     * The getter returns this same list reference, null until set; an empty list and a null list
     * are different states, and callers must handle both.
     */
    private List<EntityBean> entity;
    private boolean success;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class App_imagesBean implements Serializable {
    }

    public static class Collection implements Serializable {
    }

    public static class EntityBean implements Serializable {

        /**
         * Stored apart from app_images: nothing here keeps this count equal to app_images.size(),
         * so for a list of three strings it can still read 0 if it was never set.
         */
        private int app_image_num;
        private List<String> app_images;
        private String comment_num;
        private String ctime;
        private String id;
        /**
         * is_like is an int here, while like_num and comment_num are strings, so only this field
         * can be compared numerically without parsing.
         */
        private int is_like;
        private String like_num;
        private String title;

        public int getApp_image_num() {
            return app_image_num;
        }

        public void setApp_image_num(int app_image_num) {
            this.app_image_num = app_image_num;
        }

        public List<String> getApp_images() {
            return app_images;
        }

        public void setApp_images(List<String> app_images) {
            this.app_images = app_images;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
