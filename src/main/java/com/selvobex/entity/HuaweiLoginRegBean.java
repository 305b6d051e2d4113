/*
 * Models a login or registration reply as a numeric code plus one user record that Gson fills by
 * field name. The user record and its nested privilege record implement Serializable, so a caller
 * can store or pass them with Java serialization without the outer wrapper. Neither class declares
 * a serialVersionUID, so Java derives one from the class shape. Adding, removing or retyping a
 * field makes copies written earlier fail to deserialize.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class HuaweiLoginRegBean extends BaseEntity {


    /**
     * This field is an int, so a missing key leaves 0 and a quoted number such as "200" is still
     * read as 200.
     */
    private int code;
    private EntityBean entity;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Because this class is Serializable, every field it holds must be serializable too when it is
     * written. That is why the nested privilege class also implements the interface.
     */
    public static class EntityBean  implements Serializable {

        private String uid;
        private String user_id;
        private String phone;
        private String defaultUserProfession;
        private String user_status;
        private String simage;
        private String name;
        private String app_professionid;
        private String professionid;
        private String ticket;
        private String miniapps_professionid;
        private UserPrivBean user_priv;
        /**
         * This is an int flag filled straight from JSON. It is 0 when the key is absent, which
         * cannot be told apart from an explicit 0.
         */
        private int is_new_user;
        private String profession_name;
        /**
         * These two fields are typed Object, so Gson picks the runtime type from the JSON. It
         * gives a String for text, a Double for a number under its default policy, a Boolean, a
         * list, a map, or null. Readers must check the type with instanceof before casting.
         */
        private Object is_udid;
        private Object is_udid_msg;
        private String jintiku_class_id;
        private String jintiku_class_name;

        public String getDefaultUserProfession() {
            return defaultUserProfession;
        }

        public void setDefaultUserProfession(String defaultUserProfession) {
            this.defaultUserProfession = defaultUserProfession;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUser_status() {
            return user_status;
        }

        public void setUser_status(String user_status) {
            this.user_status = user_status;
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

        public String getMiniapps_professionid() {
            return miniapps_professionid;
        }

        public void setMiniapps_professionid(String miniapps_professionid) {
            this.miniapps_professionid = miniapps_professionid;
        }

        public UserPrivBean getUser_priv() {
            return user_priv;
        }

        public void setUser_priv(UserPrivBean user_priv) {
            this.user_priv = user_priv;
        }

        public int getIs_new_user() {
            return is_new_user;
        }

        public void setIs_new_user(int is_new_user) {
            this.is_new_user = is_new_user;
        }

        public String getProfession_name() {
            return profession_name;
        }

        public void setProfession_name(String profession_name) {
            this.profession_name = profession_name;
        }

        public Object getIs_udid() {
            return is_udid;
        }

        public void setIs_udid(Object is_udid) {
            this.is_udid = is_udid;
        }

        public Object getIs_udid_msg() {
            return is_udid_msg;
        }

        public void setIs_udid_msg(Object is_udid_msg) {
            this.is_udid_msg = is_udid_msg;
        }

        public String getJintiku_class_id() {
            return jintiku_class_id;
        }

        public void setJintiku_class_id(String jintiku_class_id) {
            this.jintiku_class_id = jintiku_class_id;
        }

        public String getJintiku_class_name() {
            return jintiku_class_name;
        }

        public void setJintiku_class_name(String jintiku_class_name) {
            this.jintiku_class_name = jintiku_class_name;
        }

        /**
         * Holds the privilege part of the user record. Gson maps fields rather than getters, so
         * the JSON key is "is_grant" even though the getter is named isIs_grant.
         */
        public static class UserPrivBean  implements Serializable{
            private String gift_img_two;
            /**
             * This is a primitive boolean, so a missing key reads as false, the same as an
             * explicit false.
             */
            private boolean is_grant;

            public boolean isIs_grant() {
                return is_grant;
            }

            public void setIs_grant(boolean is_grant) {
                this.is_grant = is_grant;
            }

            public String getGift_img_two() {
                return gift_img_two;
            }

            public void setGift_img_two(String gift_img_two) {
                this.gift_img_two = gift_img_two;
            }
        }
    }
}
