/*
 * Carries a long code and a success flag on the outer object plus an EntityBean with one practice
 * record id. Unlike TKFinishReE, the code sits at the top level rather than inside the entity, so
 * callers must read it from there.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class TKFinishReES implements Serializable {

    private long code;
    private EntityBean entity;
    private boolean success;

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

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
         * String id that stays null until set; no format is checked.
         */
        private String practice_record_id;

        public String getPractice_record_id() {
            return practice_record_id;
        }

        public void setPractice_record_id(String practice_record_id) {
            this.practice_record_id = practice_record_id;
        }
    }
}
