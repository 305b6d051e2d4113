/*
 * Maps an SMS-send reply into a status string, a plain string under "entity", and a small object
 * holding a code and a user status. Gson fills the fields by name, and "success" is remapped.
 */
package com.selvobex.entity;

import com.google.gson.annotations.SerializedName;

public class IndexSendSmsBean extends BaseEntity {


    /**
     * In this reply entity is a String, so if the server sends a JSON object under "entity", Gson
     * cannot read it as a string and the whole parse fails.
     */
    private String entity;
    @SerializedName("success")
    private String successX;
    private EntityInfoBean entity_info;

    public String getSuccessX() {
        return successX;
    }

    public void setSuccessX(String successX) {
        this.successX = successX;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public EntityInfoBean getEntity_info() {
        return entity_info;
    }

    public void setEntity_info(EntityInfoBean entity_info) {
        this.entity_info = entity_info;
    }

    public static class EntityInfoBean {

        /**
         * The code is kept as a string while user_status is an int. A missing user_status reads as
         * 0, and a non-numeric string there fails the parse.
         */
        private String code;
        private int user_status;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getUser_status() {
            return user_status;
        }

        public void setUser_status(int user_status) {
            this.user_status = user_status;
        }
    }
}
