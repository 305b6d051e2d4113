/*
 * Holds a success flag and a list of Entity records, each with id, content, ctime and comment_num
 * strings.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class MyQuestionListEntity implements Serializable {

    /**
     * Typed by the nested Entity class; the field-less Collection class holds nothing.
     */
    private List<Entity> entity;
    private boolean success;

    public List<Entity> getEntity() {
        return entity;
    }

    public void setEntity(List<Entity> entity) {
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

    public static class Entity implements Serializable {

        /**
         * comment_num is stored as text, so a count like "3" needs Integer.parseInt before it can
         * be added to, and parsing fails on null or non-digit text.
         */
        private String comment_num;
        private String content;
        /**
         * ctime stays unparsed text.
         */
        private String ctime;
        private String id;

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
