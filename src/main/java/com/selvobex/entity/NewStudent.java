/*
 * Holds a status string and one EntityBean of user fields with a nested UserPrivBean, all plain
 * getters and setters. Gson's SerializedName annotation binds successX to the JSON key success, so
 * Gson reads and writes that field under that key.
 */
package com.selvobex.entity;

import com.google.gson.annotations.SerializedName;

public class NewStudent extends BaseEntity {

    /**
     * Gson uses the key success, not the Java field name. The field can be renamed without
     * touching the JSON, but changing the annotation value breaks the mapping.
     */
    @SerializedName("success")
    private String successX;
    private EntityBean entity;

    public String getSuccessX() {
        return successX;
    }

    public void setSuccessX(String successX) {
        this.successX = successX;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Not Serializable, unlike the types nested in NewAssessBean. Java serialization of an object
     * that holds a non-null instance of it throws NotSerializableException.
     */
    public static class EntityBean {

        /**
         * Every user field is a String that stays null when it is absent or never set; nothing
         * here converts or checks them.
         */
        private String uid;
        private String simage;
        private String name;
        private String app_professionid;
        private String professionid;
        private UserPrivBean user_priv;
        private String ticket;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getSimage() {
            return simage;
        }

        public void setSimage(String simage) {
            this.simage = simage;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getApp_professionid() {
            return app_professionid;
        }

        public void setApp_professionid(String app_professionid) {
            this.app_professionid = app_professionid;
        }

        public String getProfessionid() {
            return professionid;
        }

        public void setProfessionid(String professionid) {
            this.professionid = professionid;
        }

        public String getTicket() {
            return ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public UserPrivBean getUser_priv() {
            return user_priv;
        }

        public void setUser_priv(UserPrivBean user_priv) {
            this.user_priv = user_priv;
        }

        /**
         * Its three fields are Strings, so is_grant is tested as text, not as a boolean.
         */
        public static class UserPrivBean {

            private String msg;
            private String is_grant;
            private String monay;

            public String getIs_grant() {
                return is_grant;
            }

            public String getMonay() {
                return monay;
            }

            public void setMonay(String monay) {
                this.monay = monay;
            }

            public void setIs_grant(String is_grant) {
                this.is_grant = is_grant;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }
    }
}
