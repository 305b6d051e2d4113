/*
 * Holds a reply with two entity fields: entity, a plain string, and entity_info, a bean with a
 * string code and an int user_status. Gson reads the JSON key success into successX as a string.
 */
package com.selvobex.entity;

import com.google.gson.annotations.SerializedName;

public class CheckUserSendSnsCount extends BaseEntity {

    private String entity;
    @SerializedName("success")
    private String successX;
    private EntityBean entity_info;

    public String getSuccessX() {
        return successX;
    }

    public void setSuccessX(String successX) {
        this.successX = successX;
    }

    public String getEntity() {
        return entity;
    }

    public EntityBean getEntity_info() {
        return entity_info;
    }

    public void setEntity_info(EntityBean entity_info) {
        this.entity_info = entity_info;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    /**
     * code is a string here, unlike the int codes of several sibling classes, so compare it by
     * text; user_status reads 0 when not set.
     */
    public static class EntityBean {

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
