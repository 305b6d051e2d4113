/*
 * Holds one detail record and a success value as plain serializable data; the outer object points
 * to a single EntityBean and exposes it through a getter and setter with no checks or copies.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class InfoDetailsEntity implements Serializable {

    private EntityBean entity;
    /**
     * Unlike the boolean success flags elsewhere in this package, this one is a String, so a
     * caller must compare its text rather than test it directly; it is null until set.
     */
    private String success;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Every field is text, including comment_num and is_like, so counts or flags read from here
     * must be parsed by the caller; nothing in the class converts them.
     */
    public static class EntityBean implements Serializable {

        private String app_content;
        private String author;
        private String comment_num;
        private String ctime;
        private String is_like;
        private String share_url;
        private String title;

        public String getApp_content() {
            return app_content;
        }

        public void setApp_content(String app_content) {
            this.app_content = app_content;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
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

        public String getIs_like() {
            return is_like;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
