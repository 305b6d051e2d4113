/*
 * Holds a success flag and an EntityBean carrying a single openId String, with plain accessors and
 * no checks.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class VivoLoginBean implements Serializable {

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

        /**
         * Null until set, and callers must also check getEntity for null before reading it.
         */
        private String openId;

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }
    }
}
