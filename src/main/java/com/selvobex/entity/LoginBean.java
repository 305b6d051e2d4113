/*
 * Holds the result of one operation as a success flag, a message String and an EntityBean with
 * nine fields such as uid, name, phone and ticket: eight Strings and the int is_new_user.
 * Accessors only store and return values; nothing here checks that entity is present when success
 * is true or absent when it is false.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class LoginBean implements Serializable {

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
         * app_professionid, defaultUserProfession and profession_name are three separate Strings,
         * and setting one does not update the others.
         */
        private String app_professionid;
        private String defaultUserProfession;
        /**
         * An int, so it reads 0 until set and cannot be null; no code here interprets its values.
         */
        private int is_new_user;
        private String name;
        private String phone;
        private String profession_name;
        private String simage;
        /**
         * Kept as a plain, non-transient String and returned as is by getTicket, so it is written
         * along with the rest of the object whenever an instance goes through Java serialization.
         */
        private String ticket;
        private String uid;

        public String getApp_professionid() {
            return app_professionid;
        }

        public void setApp_professionid(String app_professionid) {
            this.app_professionid = app_professionid;
        }

        public String getDefaultUserProfession() {
            return defaultUserProfession;
        }

        public void setDefaultUserProfession(String defaultUserProfession) {
            this.defaultUserProfession = defaultUserProfession;
        }

        public int getIs_new_user() {
            return is_new_user;
        }

        public void setIs_new_user(int is_new_user) {
            this.is_new_user = is_new_user;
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

        public String getProfession_name() {
            return profession_name;
        }

        public void setProfession_name(String profession_name) {
            this.profession_name = profession_name;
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
    }
}
