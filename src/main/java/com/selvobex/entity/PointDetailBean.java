/*
 * Holds a success flag and a list of EntityBean rows, each with three String fields read and
 * written through plain accessors. Both nested classes implement Serializable.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class PointDetailBean implements Serializable {

    private List<EntityBean> entity;
    private boolean success;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class Collection implements Serializable {
    }

    public static class EntityBean implements Serializable {

        private String ctime;
        private String desc;
        /**
         * score stays a String, so summing or comparing it needs parsing, and blank or malformed
         * text passes through unchecked.
         */
        private String score;

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
