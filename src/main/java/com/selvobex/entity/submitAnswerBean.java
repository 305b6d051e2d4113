/*
 * Holds a result of one EntityBean carrying practice_record_id, together with a message string and
 * a success flag.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class submitAnswerBean implements Serializable {

    private EntityBean entity;
    /**
     * Stored as given, and null when never set.
     */
    private String message;
    private boolean success;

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
         * A primitive int, so an unset id reads as 0 rather than null, and a caller cannot tell an
         * absent id from a real 0.
         */
        private int practice_record_id;

        public int getPractice_record_id() {
            return practice_record_id;
        }

        public void setPractice_record_id(int practice_record_id) {
            this.practice_record_id = practice_record_id;
        }
    }
}
