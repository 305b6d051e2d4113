/*
 * Holds one entity that bundles two independent lists: subject entries with an id and a name, and
 * evaluation records with score, count and time values. No code here links the two lists, so a
 * caller that pairs them by position or by id must check the match itself. All values, including
 * numeric-looking ones, are stored as strings and returned unchanged.
 */
package com.selvobex.entity;

import java.util.List;

public class LivecCenterCCPingceE extends BaseEntity {

    /**
     * Null until set, so callers must check it before reaching either list.
     */
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        /**
         * Both lists are null until set and may differ in length; neither setter copies or checks
         * the list it receives.
         */
        private List<SubjectInfoBean> subject_info;
        private List<EvaluatingInfoBean> evaluatingInfo;

        public List<EvaluatingInfoBean> getEvaluatingInfo() {
            return evaluatingInfo;
        }

        public void setEvaluatingInfo(List<EvaluatingInfoBean> evaluatingInfo) {
            this.evaluatingInfo = evaluatingInfo;
        }

        public List<SubjectInfoBean> getSubject_info() {
            return subject_info;
        }

        public void setSubject_info(List<SubjectInfoBean> subject_info) {
            this.subject_info = subject_info;
        }

        public static class SubjectInfoBean {

            private String id;
            private String subjectname;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSubjectname() {
                return subjectname;
            }

            public void setSubjectname(String subjectname) {
                this.subjectname = subjectname;
            }
        }

        public static class EvaluatingInfoBean {

            /**
             * Every field is text, so numeric comparison needs parsing: compared as strings, "9"
             * sorts after "10", because String comparison goes character by character.
             */
            private String score;
            private String error_num;
            private String radio;
            private String correct_num;
            private String question_num;
            /**
             * learn_time and timer are raw text; no time format is enforced or parsed here.
             */
            private String learn_time;
            private String timer;

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getError_num() {
                return error_num;
            }

            public void setError_num(String error_num) {
                this.error_num = error_num;
            }

            public String getRadio() {
                return radio;
            }

            public void setRadio(String radio) {
                this.radio = radio;
            }

            public String getCorrect_num() {
                return correct_num;
            }

            public void setCorrect_num(String correct_num) {
                this.correct_num = correct_num;
            }

            public String getQuestion_num() {
                return question_num;
            }

            public void setQuestion_num(String question_num) {
                this.question_num = question_num;
            }

            public String getLearn_time() {
                return learn_time;
            }

            public void setLearn_time(String learn_time) {
                this.learn_time = learn_time;
            }

            public String getTimer() {
                return timer;
            }

            public void setTimer(String timer) {
                this.timer = timer;
            }
        }
    }
}
