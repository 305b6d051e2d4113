package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class TKTisBean implements Serializable {

    private List<TKTisBean.EntityBean> entity;

    public List<TKTisBean.EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<TKTisBean.EntityBean> entity) {
        this.entity = entity;
    }

    public static class EntityBean implements Serializable {

        private String id;
        private int is_collect;
        private String is_error;
        private String note_content;
        private String question;
        private String questiondescribe;
        private String questionimages;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public String getIs_error() {
            return is_error;
        }

        public void setIs_error(String is_error) {
            this.is_error = is_error;
        }

        public String getNote_content() {
            return note_content;
        }

        public void setNote_content(String note_content) {
            this.note_content = note_content;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getQuestiondescribe() {
            return questiondescribe;
        }

        public void setQuestiondescribe(String questiondescribe) {
            this.questiondescribe = questiondescribe;
        }

        public String getQuestionimages() {
            return questionimages;
        }

        public void setQuestionimages(String questionimages) {
            this.questionimages = questionimages;
        }
    }
}
