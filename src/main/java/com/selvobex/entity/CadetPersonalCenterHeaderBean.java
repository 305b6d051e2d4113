/*
 * Carries a result with a success flag, a message and an entity holding two int counts
 * (commend_num and like_num), a user_image string and a user_name. Values pass in and out through
 * plain accessors with no validation.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class CadetPersonalCenterHeaderBean implements Serializable {

    private EntityBean entity;
    private String message;
    /**
     * A primitive that defaults to false, so it stays independent of whether message was ever set.
     */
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
         * Both counts are primitives starting at 0, so an entity never given a count reads the
         * same as one set to zero, and negative values are stored as given.
         */
        private int commend_num;
        private int like_num;
        private String user_image;
        private String user_name;

        public int getCommend_num() {
            return commend_num;
        }

        public void setCommend_num(int commend_num) {
            this.commend_num = commend_num;
        }

        public int getLike_num() {
            return like_num;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public String getUser_image() {
            return user_image;
        }

        public void setUser_image(String user_image) {
            this.user_image = user_image;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
