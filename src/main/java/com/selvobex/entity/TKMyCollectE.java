package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike its siblings it has no success flag, so callers get only the list. Field changes shift
 * the default serialVersionUID.
 */
public class TKMyCollectE implements Serializable {

    private List<EntityBean> entity;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public static class Collection implements Serializable {
    }

    public static class EntityBean implements Serializable {

        /**
         * Stored as text. Any sorting by time needs parsing first.
         */
        private String createtime;
        private String name;
        private String question;
        private String question_id;

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }
    }
}
