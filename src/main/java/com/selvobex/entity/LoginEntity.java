/*
 * Holds a success flag, a message and an EntityBean whose seven fields include uid, ticket and a
 * User_privBean. User_privBean is nested in LoginEntity, not in EntityBean, and is reached as
 * LoginEntity.User_privBean. The success flag is exposed twice, as a boolean and as its String
 * form.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class LoginEntity implements Serializable {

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

    /**
     * Reads the same field as isSuccess but returns String.valueOf(success), so true becomes
     * "true" and false becomes "false"; it never returns null.
     */
    public String getSuccess() {
        return String.valueOf(success);
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class EntityBean implements Serializable {

        private String app_professionid;
        private String name;
        private String phone;
        private String simage;
        private String ticket;
        private String uid;
        /**
         * Null until setUser_priv is called, so a chain like getUser_priv().getIs_grant() needs a
         * null check on the middle step.
         */
        private User_privBean user_priv;

        public String getApp_professionid() {
            return app_professionid;
        }

        public void setApp_professionid(String app_professionid) {
            this.app_professionid = app_professionid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSimage() {
            return simage;
        }

        public void setSimage(String simage) {
            this.simage = simage;
        }

        public String getTicket() {
            return ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public User_privBean getUser_priv() {
            return user_priv;
        }

        public void setUser_priv(User_privBean user_priv) {
            this.user_priv = user_priv;
        }
    }

    /**
     * Implements Serializable on its own so that an EntityBean holding one can be written by Java
     * serialization; without it, writing such an EntityBean throws NotSerializableException.
     */
    public static class User_privBean implements Serializable {

        private String gift_img_two;
        private String id;
        /**
         * A String, not a boolean, so test it with equals against the expected text, since ==
         * compares references.
         */
        private String is_grant;

        public String getGift_img_two() {
            return gift_img_two;
        }

        public void setGift_img_two(String gift_img_two) {
            this.gift_img_two = gift_img_two;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_grant() {
            return is_grant;
        }

        public void setIs_grant(String is_grant) {
            this.is_grant = is_grant;
        }
    }
}
