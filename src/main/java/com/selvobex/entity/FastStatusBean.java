/*
 * Holds a success flag and one nested EntityBean with a record count and a status code; there is
 * no logic, so each getter returns what its setter last stored.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class FastStatusBean implements Serializable {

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
         * Kept as a String, so a caller that needs a number must parse it; status, by contrast, is
         * an int that reads 0 until it is set.
         */
        private String practice_record_count;
        private int status;

        public String getPractice_record_count() {
            return practice_record_count;
        }

        public void setPractice_record_count(String practice_record_count) {
            this.practice_record_count = practice_record_count;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
