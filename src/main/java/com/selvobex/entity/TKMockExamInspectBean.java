/*
 * Pairs an int code, a message and a success flag with an EntityBean holding one int
 * remaining_time, with getters and setters only.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class TKMockExamInspectBean implements Serializable {

    /**
     * An int defaulting to 0, so an unset code and a literal 0 look the same.
     */
    private int code;
    private EntityBean entity;
    private String message;
    private boolean success;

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

    public static class EntityBean implements Serializable {

        /**
         * Plain int with no unit recorded in code; negative values are not rejected.
         */
        private int remaining_time;

        public int getRemaining_time() {
            return remaining_time;
        }

        public void setRemaining_time(int remaining_time) {
            this.remaining_time = remaining_time;
        }
    }
}
