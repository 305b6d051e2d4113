/*
 * Wraps a list of EntityBean items with a boolean success flag; each item holds an id, question,
 * content, ctime and comment and like counts, all as Strings. Accessors only store and return
 * values, so the list passed to setEntity is the same one getEntity later returns.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class QuestionManageEntity implements Serializable {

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

    public static class EntityBean implements Serializable {

        /**
         * comment_num and like_num are Strings, so counting or sorting by them needs parsing
         * first; an unset one reads null rather than 0.
         */
        private String comment_num;
        private String content;
        /**
         * ctime is a String with no format imposed here; any ordering by time depends on the text
         * put into it.
         */
        private String ctime;
        private String id;
        private String like_num;
        private String question;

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

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }
    }
}
