/*
 * Holds a share payload: a success flag, a message, and an entity with an image link, a title, a
 * description and a target link. Every member is a plain accessor, so the values reach callers
 * exactly as they were set.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class GetShareInfoBean implements Serializable {

    /**
     * Null until setEntity is called, so reading a share field straight through getEntity() would
     * throw NullPointerException on an unset response.
     */
    private EntityBean entity;
    private String message;
    private boolean success;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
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

    public static class EntityBean implements Serializable {

        /**
         * All four share fields are Strings with no checks, so an empty or malformed link passes
         * through unchanged.
         */
        private String image_url;
        private String share_desc;
        private String share_title;
        private String share_url;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }
}
