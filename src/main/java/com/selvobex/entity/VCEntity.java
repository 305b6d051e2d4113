/*
 * Here entity is a plain String rather than a nested object. Extra data sits in entity_info, which
 * holds only an int user_status, next to a message and the success flag.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class VCEntity implements Serializable {

    private String entity;
    private Entity_infoBean entity_info;
    private String message;
    private boolean success;

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public Entity_infoBean getEntity_info() {
        return entity_info;
    }

    public void setEntity_info(Entity_infoBean entity_info) {
        this.entity_info = entity_info;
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

    public static class Entity_infoBean implements Serializable {

        /**
         * Primitive, so it reads 0 when entity_info exists but the value was never set; when
         * entity_info itself is null, the result of getEntity_info must be checked before this is
         * read.
         */
        private int user_status;

        public int getUser_status() {
            return user_status;
        }

        public void setUser_status(int user_status) {
            this.user_status = user_status;
        }
    }
}
