/*
 * Carries a section result: a success flag, a message string, and an entity whose section_info
 * list holds one SectionInfoBean per question item. Each item has ids, question text, an answer,
 * options and the user's chosen option. Callers read it top-down through
 * getEntity().getSection_info() and must check each level for null, because nothing is set at
 * construction. Accessors store and return values with no checks or conversion.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class NewTikuBean implements Serializable {

    private EntityBean entity;
    /**
     * Independent of success; setting one leaves the other unchanged, so a bean can report false
     * with a null message.
     */
    private String message;
    private boolean success;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class EntityBean implements Serializable {

        /**
         * SectionInfoBean here resolves to EntityBean.SectionInfoBean, the nested class just
         * below, because Java resolves simple names in the innermost enclosing scope first. The
         * top-level NewTikuBean.SectionInfoBean is a different type and cannot be added to this
         * list.
         */
        private List<SectionInfoBean> section_info;

        public List<SectionInfoBean> getSection_info() {
            return section_info;
        }

        public void setSection_info(List<SectionInfoBean> section_info) {
            this.section_info = section_info;
        }

        public static class SectionInfoBean implements Serializable {

            /**
             * Boxed Long, so id and questionsectionid can be null; unboxing an unset value, as in
             * long x = getId(), throws NullPointerException.
             */
            private Long id;
            private String is_collect;
            private String questionanswer;
            private Long questionsectionid;
            private String name;
            private String question;
            /**
             * Primitive int that reads 0 when never set, so an unset type looks the same as a
             * stored 0. New_TiKuTongJi keeps questiontype as a String instead.
             */
            private int questiontype;
            private String user_option;
            private String questionselect;
            private String qrquestion;

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public String getIs_collect() {
                return is_collect;
            }

            public void setIs_collect(String is_collect) {
                this.is_collect = is_collect;
            }

            public String getQuestionanswer() {
                return questionanswer;
            }

            public void setQuestionanswer(String questionanswer) {
                this.questionanswer = questionanswer;
            }

            public Long getQuestionsectionid() {
                return questionsectionid;
            }

            public void setQuestionsectionid(Long questionsectionid) {
                this.questionsectionid = questionsectionid;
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

            public int getQuestiontype() {
                return questiontype;
            }

            public void setQuestiontype(int questiontype) {
                this.questiontype = questiontype;
            }

            public String getUser_option() {
                return user_option;
            }

            public void setUser_option(String user_option) {
                this.user_option = user_option;
            }

            public String getQuestionselect() {
                return questionselect;
            }

            public void setQuestionselect(String questionselect) {
                this.questionselect = questionselect;
            }

            public String getQrquestion() {
                return qrquestion;
            }

            public void setQrquestion(String qrquestion) {
                this.qrquestion = qrquestion;
            }
        }
    }

    public static class SectionInfoBean implements Serializable {
    }

    public static class Section_infoBean implements Serializable {
    }
}
