/*
 * Models the result of finishing a practice session: one EntityBean holding an optional summary
 * (PracticeInfoBean) and a list of per-question outcomes (DosBean). Gson's SerializedName reads
 * the JSON key success into the String field successX, so it holds text such as "true" rather than
 * a boolean. The sample at the top carries only dos, so practiceInfo can be null and must be
 * checked before use. Every value in the nested beans is a string, ids and scores included.
 */
package com.selvobex.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TikuImageVoiceFinishE extends BaseEntity{

    /**
     * entity : {"dos":[{"is_error":"1","questionid":"246969","user_option":""}]}
     * success : true
     */

    private EntityBean entity;

    /**
     * Compare this with "true" as text, since no boolean conversion happens on this field.
     */
    @SerializedName("success")
    private String successX;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public String getSuccessX() {
        return successX;
    }

    public void setSuccessX(String successX) {
        this.successX = successX;
    }

    public static class EntityBean {
        /**
         * Absent from the top sample, so it stays null for responses that send only dos.
         */
        private PracticeInfoBean practiceInfo;
        /**
         * One entry per answered question, keyed by questionid; nothing here prevents two entries
         * for the same question.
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

        public static class DosBean {
            /**
             * is_error : 1
             * questionid : 246969
             * user_option :
             */

            private String is_error;
            private String questionid;
            /**
             * Empty in the sample even alongside is_error "1", so callers should expect an empty
             * string here as well as null.
             */
            private String user_option;

            public String getIs_error() {
                return is_error;
            }

            public void setIs_error(String is_error) {
                this.is_error = is_error;
            }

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
        }

        public static class PracticeInfoBean {
            /**
             * Is_teacher : 0
             * cost_time : 0
             * examid : 3592
             * examination_time : 0
             * examtestid : 10150
             * exercise_name :
             * id : 32325
             * is_complete : 1
             * mark : 30
             * professionid : 11
             * score : 189
             * sectionid : 33
             * subjectid : 0
             * type : 0
             * uid : 653007
             */

            private String Is_teacher;
            private String cost_time;
            private String examid;
            private String examination_time;
            private String examtestid;
            private String exercise_name;
            /**
             * Every field here is a String, even where the sample shows numbers such as score 189
             * and mark 30. Arithmetic needs parsing first, and the class keeps no relation between
             * score and mark.
             */
            private String id;
            private String is_complete;
            private String mark;
            private String professionid;
            private String score;
            private String sectionid;
            private String subjectid;
            private String type;
            private String uid;

            /**
             * Starts with a lower-case i after get while the field starts with a capital; Gson
             * binds through the field, so this getter's name has no effect on the JSON key.
             */
            public String getIs_teacher() {
                return Is_teacher;
            }

            public void setIs_teacher(String Is_teacher) {
                this.Is_teacher = Is_teacher;
            }

            public String getCost_time() {
                return cost_time;
            }

            public void setCost_time(String cost_time) {
                this.cost_time = cost_time;
            }

            public String getExamid() {
                return examid;
            }

            public void setExamid(String examid) {
                this.examid = examid;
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

            public String getExercise_name() {
                return exercise_name;
            }

            public void setExercise_name(String exercise_name) {
                this.exercise_name = exercise_name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIs_complete() {
                return is_complete;
            }

            public void setIs_complete(String is_complete) {
                this.is_complete = is_complete;
            }

            public String getMark() {
                return mark;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public String getProfessionid() {
                return professionid;
            }

            public void setProfessionid(String professionid) {
                this.professionid = professionid;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getSectionid() {
                return sectionid;
            }

            public void setSectionid(String sectionid) {
                this.sectionid = sectionid;
            }

            public String getSubjectid() {
                return subjectid;
            }

            public void setSubjectid(String subjectid) {
                this.subjectid = subjectid;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }
}
