/*
 * Holds a success flag and a single EntityBean with two strings, continue_time and day_num, both
 * stored as text with no parsing.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class MyDurationTaskBean implements Serializable {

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

        private String continue_time;
        /**
         * day_num is a String, so arithmetic needs parsing first, and Integer.parseInt throws
         * NumberFormatException on null or non-numeric text.
         */
        private String day_num;

        public String getContinue_time() {
            return continue_time;
        }

        public void setContinue_time(String continue_time) {
            this.continue_time = continue_time;
        }

        public String getDay_num() {
            return day_num;
        }

        public void setDay_num(String day_num) {
            this.day_num = day_num;
        }
    }
}
