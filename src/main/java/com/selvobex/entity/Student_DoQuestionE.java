/*
 * Holds a success flag, a message and an EntityBean with a list of QuestionInfoBean entries. Each
 * entry has text fields for the question, its answer, description and type, and the user's option.
 * Each entry also holds a list of SelectListBean choices, each pairing an option with its
 * option_content. Nothing here compares user_option with questionanswer or checks that options are
 * unique; those values are stored as given.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class Student_DoQuestionE implements Serializable {

    private EntityBean entity;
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
         * Resolves to the member EntityBean.QuestionInfoBean below, not the empty top-level
         * Student_DoQuestionE.QuestionInfoBean, and the two types are not interchangeable.
         */
        private List<QuestionInfoBean> questionInfo;

        public List<QuestionInfoBean> getQuestionInfo() {
            return questionInfo;
        }

        public void setQuestionInfo(List<QuestionInfoBean> questionInfo) {
            this.questionInfo = questionInfo;
        }

        public static class QuestionInfoBean implements Serializable {

            private String id;
            private String name;
            private String question;
            /**
             * questionanswer and user_option are both plain strings, so any scoring must compare
             * them outside this class, and either may be null until set.
             */
            private String questionanswer;
            private String questiondescribe;
            /**
             * questiontype is free text; this class maps none of its values to behaviour.
             */
            private String questiontype;
            /**
             * Choices keep whatever order the assigned list holds, and that list must be
             * Serializable for the bean to serialize.
             */
            private List<SelectListBean> selectList;
            private String user_option;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getQuestionanswer() {
                return questionanswer;
            }

            public void setQuestionanswer(String questionanswer) {
                this.questionanswer = questionanswer;
            }

            public String getQuestiondescribe() {
                return questiondescribe;
            }

            public void setQuestiondescribe(String questiondescribe) {
                this.questiondescribe = questiondescribe;
            }

            public String getQuestiontype() {
                return questiontype;
            }

            public void setQuestiontype(String questiontype) {
                this.questiontype = questiontype;
            }

            /**
             * Returns the live list, so reordering it changes what later readers see.
             */
            public List<SelectListBean> getSelectList() {
                return selectList;
            }

            public void setSelectList(List<SelectListBean> selectList) {
                this.selectList = selectList;
            }

            public String getUser_option() {
                return user_option;
            }

            public void setUser_option(String user_option) {
                this.user_option = user_option;
            }

            public static class SelectListBean implements Serializable {

                /**
                 * option and option_content are set independently, so nothing keeps an option
                 * paired with matching content.
                 */
                private String option;
                private String option_content;

                public String getOption() {
                    return option;
                }

                public void setOption(String option) {
                    this.option = option;
                }

                public String getOption_content() {
                    return option_content;
                }

                public void setOption_content(String option_content) {
                    this.option_content = option_content;
                }
            }
        }
    }

    /**
     * Empty and distinct from the nested QuestionInfoBean, and User_optionBean below is empty too.
     */
    public static class QuestionInfoBean implements Serializable {
    }

    public static class User_optionBean implements Serializable {
    }
}
