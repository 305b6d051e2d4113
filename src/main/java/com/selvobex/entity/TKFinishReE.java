/*
 * Wraps a success flag and an EntityBean holding a numeric code and id, with getters and setters
 * only.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class TKFinishReE implements Serializable {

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
         * A long, so values beyond the int range fit; when unset it reads 0, the same as an
         * explicit zero.
         */
        private long code;
        /**
         * An int, unlike the String ids in neighbouring beans, so it reads 0 when never set.
         */
        private int id;

        public long getCode() {
            return code;
        }

        public void setCode(long code) {
            this.code = code;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
