/*
 * Wraps a list of EntityBean records with a success flag; each record carries content, record_id
 * and section_name Strings plus an int is_reply. The accessors store and return the list reference
 * itself, so a caller that changes the returned list also changes this object's state.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class LivecCenterQuestionE implements Serializable {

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

        private String content;
        /**
         * An int rather than a String, so it holds 0 when never set and, unlike the other three
         * fields, cannot be null.
         */
        private int is_reply;
        private String record_id;
        private String section_name;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIs_reply() {
            return is_reply;
        }

        public void setIs_reply(int is_reply) {
            this.is_reply = is_reply;
        }

        public String getRecord_id() {
            return record_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public String getSection_name() {
            return section_name;
        }

        public void setSection_name(String section_name) {
            this.section_name = section_name;
        }
    }
}
