/*
 * Carries a boolean success flag and one EntityBean holding class-level figures as text, plus a
 * list of per-question entries. Nothing here parses the strings, so callers convert them
 * themselves; unset fields stay null and success stays false.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class SubjectE implements Serializable {

    private EntityBean entity;
    private boolean success;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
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
         * Text, not a number; an absent value leaves it null.
         */
        private String classAccurary;
        private String classUserAnswerDoQuestionAvgTime;
        private String classUserAnswerNum;
        private String classUserNum;
        /**
         * Inside EntityBean the simple name QuestionDataBean means the nested class below with its
         * accuracy field. The field-less SubjectE.QuestionDataBean would have to be named in full
         * to be used here.
         */
        private List<QuestionDataBean> questionData;

        public String getClassAccurary() {
            return classAccurary;
        }

        public void setClassAccurary(String classAccurary) {
            this.classAccurary = classAccurary;
        }

        public String getClassUserAnswerDoQuestionAvgTime() {
            return classUserAnswerDoQuestionAvgTime;
        }

        public void setClassUserAnswerDoQuestionAvgTime(String classUserAnswerDoQuestionAvgTime) {
            this.classUserAnswerDoQuestionAvgTime = classUserAnswerDoQuestionAvgTime;
        }

        public String getClassUserAnswerNum() {
            return classUserAnswerNum;
        }

        public void setClassUserAnswerNum(String classUserAnswerNum) {
            this.classUserAnswerNum = classUserAnswerNum;
        }

        public String getClassUserNum() {
            return classUserNum;
        }

        public void setClassUserNum(String classUserNum) {
            this.classUserNum = classUserNum;
        }

        public List<QuestionDataBean> getQuestionData() {
            return questionData;
        }

        public void setQuestionData(List<QuestionDataBean> questionData) {
            this.questionData = questionData;
        }

        public static class QuestionDataBean implements Serializable {

            private String accuracy;

            public String getAccuracy() {
                return accuracy;
            }

            public void setAccuracy(String accuracy) {
                this.accuracy = accuracy;
            }
        }
    }

    /**
     * Shadowed inside EntityBean by the nested class of the same name, so questionData never holds
     * this type.
     */
    public static class QuestionDataBean implements Serializable {
    }
}
