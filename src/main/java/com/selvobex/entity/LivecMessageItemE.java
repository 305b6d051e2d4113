/*
 * Holds a success flag and a list of EntityBean entries, each a pair of Strings, create_time and
 * notice, exposed through plain accessors.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class LivecMessageItemE implements Serializable {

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

        /**
         * Stored as the raw String it was given, with no parsing or format check, so sorting
         * entries by it orders them by text, character by character.
         */
        private String create_time;
        private String notice;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }
    }
}
