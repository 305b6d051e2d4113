/*
 * Wraps a list of course entries with a message and a success flag; each entry carries id, name,
 * image, state and a list of Head_photoBean items, each an image and a name. There is no logic:
 * every getter returns the stored reference, and success reads false until set because it is a
 * primitive boolean.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class FreeCourseEntity implements Serializable {

    /**
     * Null until setEntity is called; the list passed in is stored, not copied, so later changes
     * made by the caller are visible here.
     */
    private List<FreeCourseEntity.EntityBean> entity;
    private String message;
    private boolean success;

    public List<FreeCourseEntity.EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<FreeCourseEntity.EntityBean> entity) {
        this.entity = entity;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Implements Serializable so that serializing the outer object, whose list holds these
     * entries, can reach each one.
     */
    public static class EntityBean implements Serializable {

        /**
         * Resolves to the top-level FreeCourseEntity.Head_photoBean, the only class of that name
         * in this file.
         */
        private List<Head_photoBean> head_photo;
        private String id;
        private String image;
        private String name;
        private String state;

        public List<Head_photoBean> getHead_photo() {
            return head_photo;
        }

        public void setHead_photo(List<Head_photoBean> head_photo) {
            this.head_photo = head_photo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

    public static class Head_photoBean implements Serializable {

        private String img;
        private String name;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
