/*
 * Unlike the list-based wrappers, holds a single EntityBean beside the success flag. That bean
 * stores five Strings, class_max, class_num, sys_max, sys_num and user_num, with no checks between
 * them.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class LivecMessageListE implements Serializable {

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
         * All five fields are Strings, so a caller that compares or adds them as numbers must
         * parse them first. Integer.parseInt throws NumberFormatException for null or non-numeric
         * text, and "10".compareTo("9") is negative because strings compare character by
         * character.
         */
        private String class_max;
        private String class_num;
        private String sys_max;
        private String sys_num;
        private String user_num;

        public String getClass_max() {
            return class_max;
        }

        public void setClass_max(String class_max) {
            this.class_max = class_max;
        }

        public String getClass_num() {
            return class_num;
        }

        public void setClass_num(String class_num) {
            this.class_num = class_num;
        }

        public String getSys_max() {
            return sys_max;
        }

        public void setSys_max(String sys_max) {
            this.sys_max = sys_max;
        }

        public String getSys_num() {
            return sys_num;
        }

        public void setSys_num(String sys_num) {
            this.sys_num = sys_num;
        }

        public String getUser_num() {
            return user_num;
        }

        public void setUser_num(String user_num) {
            this.user_num = user_num;
        }
    }
}
