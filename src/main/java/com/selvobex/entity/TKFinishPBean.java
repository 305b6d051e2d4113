/*
 * Wraps a success flag and one EntityBean holding a complete value and an id, both Strings, with
 * only getters and setters.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class TKFinishPBean implements Serializable {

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
         * A String, not a boolean, so callers must compare its text; nothing here restricts which
         * values it may hold or rejects null.
         */
        private String complete;
        private String id;

        public String getComplete() {
            return complete;
        }

        public void setComplete(String complete) {
            this.complete = complete;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
