package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * List of note entries with a success flag, which reads false when never set. Field changes shift
 * the default serialVersionUID.
 */
public class TKMyNotesE implements Serializable {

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
         * contentid and quesid are separate identifiers, both kept as strings that may be null.
         */
        private String contentid;
        private String name;
        private String noteCreateTime;
        private String quesid;
        private String question;

        public String getContentid() {
            return contentid;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNoteCreateTime() {
            return noteCreateTime;
        }

        public void setNoteCreateTime(String noteCreateTime) {
            this.noteCreateTime = noteCreateTime;
        }

        public String getQuesid() {
            return quesid;
        }

        public void setQuesid(String quesid) {
            this.quesid = quesid;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }
    }
}
