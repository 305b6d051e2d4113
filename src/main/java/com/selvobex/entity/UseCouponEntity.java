/*
 * Holds a success flag and an EntityBean with a String id and an int type, set and read through
 * plain accessors.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class UseCouponEntity implements Serializable {

    private EntityBean entity;
    private boolean success;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class EntityBean implements Serializable {

        private String id;
        /**
         * Primitive int, so an unset type reads 0 and cannot be told apart from an explicit 0.
         */
        private int type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
