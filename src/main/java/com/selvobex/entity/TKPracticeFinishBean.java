/*
 * Holds a practice-finish response: a success string, its own message field and one EntityBean
 * with a PracticeInfoBean record and a list of DosBean answers. The message accessors override
 * ones declared higher in the class hierarchy and read and write this class's private field
 * instead of anything the superclass stores. All nested types are static and every nested field is
 * a string, so numbers and flags arrive as text and are never parsed here.
 */
package com.selvobex.entity;

import java.util.List;

public class TKPracticeFinishBean extends BaseEntity {

    /**
     * A String, not a boolean, so callers compare its text rather than testing it directly.
     */
    private String success;
    private EntityBean entity;
    /**
     * Separate from any message storage in the superclass. Through the overrides below, even code
     * holding a BaseEntity reference reads this field.
     */
    private String message;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Only this class's field changes; a message stored by the superclass, if any, keeps its old
     * value.
     */
    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {

        private PracticeInfoBean practiceInfo;
        /**
         * Entries have the same three fields as TKMockExamPresentationBean's DosBean, but the
         * types are distinct, so one cannot be passed where the other is expected.
         */
        private List<DosBean> dos;

        public PracticeInfoBean getPracticeInfo() {
            return practiceInfo;
        }

        public void setPracticeInfo(PracticeInfoBean practiceInfo) {
            this.practiceInfo = practiceInfo;
        }

        public List<DosBean> getDos() {
            return dos;
        }

        public void setDos(List<DosBean> dos) {
            this.dos = dos;
        }

        /**
         * Holds questionid, is_error and user_option for each answered question, all stored as
         * text.
         */
        public static class DosBean {

            private String questionid;
            private String is_error;
            private String user_option;

            public String getQuestionid() {
                return questionid;
            }

            public void setQuestionid(String questionid) {
                this.questionid = questionid;
            }

            public String getUser_option() {
                return user_option;
            }

            public void setUser_option(String user_option) {
                this.user_option = user_option;
            }

            public String getIs_error() {
                return is_error;
            }

            public void setIs_error(String is_error) {
                this.is_error = is_error;
            }
        }

        /**
         * Sixteen string fields describing one practice record. Score, cost_time and
         * examination_time are not converted, unlike TKRecordE, which keeps cost_time and
         * examination_time as longs.
         */
        public static class PracticeInfoBean {

            private String id;
            /**
             * Capitalised field name. getIs_teacher and setIs_teacher expose it as the bean
             * property is_teacher, and the setter's lowercase parameter is what keeps the
             * assignment from being a self-assignment.
             */
            private String Is_teacher;
            private String exercise_name;
            /**
             * A String here, while TKRecordE keeps is_complete as an int.
             */
            private String is_complete;
            private String type;
            private String professionid;
            /**
             * examid and examtestid are separate fields, and neither is filled from the other.
             */
            private String examid;
            private String subjectid;
            private String uid;
            private String cost_time;
            private String score;
            private String examination_time;
            private String examtestid;
            private String sectionid;
            /**
             * Stored as given; nothing here checks that it is a well-formed address.
             */
            private String oss_url;
            private String mark;

            public String getIs_teacher() {
                return Is_teacher;
            }

            public void setIs_teacher(String is_teacher) {
                Is_teacher = is_teacher;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getExercise_name() {
                return exercise_name;
            }

            public void setExercise_name(String exercise_name) {
                this.exercise_name = exercise_name;
            }

            public String getIs_complete() {
                return is_complete;
            }

            public void setIs_complete(String is_complete) {
                this.is_complete = is_complete;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getProfessionid() {
                return professionid;
            }

            public void setProfessionid(String professionid) {
                this.professionid = professionid;
            }

            public String getExamid() {
                return examid;
            }

            public void setExamid(String examid) {
                this.examid = examid;
            }

            public String getSubjectid() {
                return subjectid;
            }

            public void setSubjectid(String subjectid) {
                this.subjectid = subjectid;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getCost_time() {
                return cost_time;
            }

            public void setCost_time(String cost_time) {
                this.cost_time = cost_time;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getExamination_time() {
                return examination_time;
            }

            public void setExamination_time(String examination_time) {
                this.examination_time = examination_time;
            }

            public String getExamtestid() {
                return examtestid;
            }

            public void setExamtestid(String examtestid) {
                this.examtestid = examtestid;
            }

            public String getSectionid() {
                return sectionid;
            }

            public void setSectionid(String sectionid) {
                this.sectionid = sectionid;
            }

            public String getOss_url() {
                return oss_url;
            }

            public void setOss_url(String oss_url) {
                this.oss_url = oss_url;
            }

            public String getMark() {
                return mark;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }
        }

    }
}
