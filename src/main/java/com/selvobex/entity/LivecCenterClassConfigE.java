/*
 * Holds one entity combining three independent parts: a list of AppTendency entries, a single
 * SurveyBean of summary figures, and a list of QuestionInfoBean records. Gson binds JSON keys to
 * fields by field name unless @SerializedName says otherwise, so the field names, odd spellings
 * included, are part of the wire format. TendencyBean and its two nested classes use
 * @SerializedName to accept keys that are not legal Java identifiers. All accessors only store and
 * return values; nothing here converts, checks or links the parts.
 */
package com.selvobex.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LivecCenterClassConfigE extends BaseEntity {

    /**
     * Null until set, so callers must check it before reaching the lists or the survey.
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
         * Each entry carries a user value, a class value and a timer, all as text, so any numeric
         * use needs parsing first.
         */
        private List<AppTendency> app_tendency;
        /**
         * A single object rather than a list; it stays null when absent.
         */
        private SurveyBean survey;
        private List<QuestionInfoBean> questionInfo;

        public List<AppTendency> getApp_tendency() {
            return app_tendency;
        }

        public void setApp_tendency(List<AppTendency> app_tendency) {
            this.app_tendency = app_tendency;
        }

        public SurveyBean getSurvey() {
            return survey;
        }

        public void setSurvey(SurveyBean survey) {
            this.survey = survey;
        }

        public List<QuestionInfoBean> getQuestionInfo() {
            return questionInfo;
        }

        public void setQuestionInfo(List<QuestionInfoBean> questionInfo) {
            this.questionInfo = questionInfo;
        }


        /**
         * Groups a user object and a class object that declare the same two keys; each holds its
         * own values, so setting one leaves the other unchanged.
         */
        public static class TendencyBean {

            private UserTendencyBean userTendency;
            private ClassTendencyBean classTendency;

            public UserTendencyBean getUserTendency() {
                return userTendency;
            }

            public void setUserTendency(UserTendencyBean userTendency) {
                this.userTendency = userTendency;
            }

            public ClassTendencyBean getClassTendency() {
                return classTendency;
            }

            public void setClassTendency(ClassTendencyBean classTendency) {
                this.classTendency = classTendency;
            }

            public static class UserTendencyBean {

                /**
                 * Gson maps the JSON key "10-31" here because a hyphenated name cannot be a Java
                 * field name; if the key is absent, the int stays 0.
                 */
                @SerializedName("10-31")
                private int tendency1031;
                /**
                 * Same mapping for the key "11-30". Renaming the Java field is harmless, but
                 * editing the annotation string changes which key is read.
                 */
                @SerializedName("11-30")
                private int tendency1130;

                public int getTendency1031() {
                    return tendency1031;
                }

                public void setTendency1031(int tendency1031) {
                    this.tendency1031 = tendency1031;
                }

                public int getTendency1130() {
                    return tendency1130;
                }

                public void setTendency1130(int tendency1130) {
                    this.tendency1130 = tendency1130;
                }
            }

            /**
             * Mirrors UserTendencyBean field for field, with the same annotated keys, but it is a
             * separate type, so code written for one does not accept the other.
             */
            public static class ClassTendencyBean {

                @SerializedName("10-31")
                private int tendency1031;
                @SerializedName("11-30")
                private int tendency1130;

                public int getTendency1031() {
                    return tendency1031;
                }

                public void setTendency1031(int tendency1031) {
                    this.tendency1031 = tendency1031;
                }

                public int getTendency1130() {
                    return tendency1130;
                }

                public void setTendency1130(int tendency1130) {
                    this.tendency1130 = tendency1130;
                }
            }
        }




        public static class SurveyBean {

            private String lackExamNum;
            /**
             * doDay is the only int in the survey and defaults to 0 when missing, while the String
             * fields stay null, so a missing value shows up differently depending on the field's
             * type.
             */
            private int doDay;
            private String userDoShouldDayNum;
            private String userRadio;
            private String userAvgRadio;
            /**
             * Scores are text, so comparing max_score, avg_score and min_score as strings orders
             * them by characters, e.g. "9" sorts after "10"; parse them before comparing.
             */
            private String max_score;
            private String surpassClassRaido;
            private String avg_score;
            private String min_score;
            private String surpassQuestionRaido;

            public String getLackExamNum() {
                return lackExamNum;
            }

            public void setLackExamNum(String lackExamNum) {
                this.lackExamNum = lackExamNum;
            }

            public String getAvg_score() {
                return avg_score;
            }

            public void setAvg_score(String avg_score) {
                this.avg_score = avg_score;
            }

            public String getMin_score() {
                return min_score;
            }

            public void setMin_score(String min_score) {
                this.min_score = min_score;
            }

            public String getMax_score() {
                return max_score;
            }

            public void setMax_score(String max_score) {
                this.max_score = max_score;
            }

            public String getUserRadio() {
                return userRadio;
            }

            public void setUserRadio(String userRadio) {
                this.userRadio = userRadio;
            }

            public String getUserAvgRadio() {
                return userAvgRadio;
            }

            public void setUserAvgRadio(String userAvgRadio) {
                this.userAvgRadio = userAvgRadio;
            }

            public String getSurpassClassRaido() {
                return surpassClassRaido;
            }

            public void setSurpassClassRaido(String surpassClassRaido) {
                this.surpassClassRaido = surpassClassRaido;
            }

            public String getSurpassQuestionRaido() {
                return surpassQuestionRaido;
            }

            public void setSurpassQuestionRaido(String surpassQuestionRaido) {
                this.surpassQuestionRaido = surpassQuestionRaido;
            }

            public int getDoDay() {
                return doDay;
            }

            public void setDoDay(int doDay) {
                this.doDay = doDay;
            }

            public String getUserDoShouldDayNum() {
                return userDoShouldDayNum;
            }

            public void setUserDoShouldDayNum(String userDoShouldDayNum) {
                this.userDoShouldDayNum = userDoShouldDayNum;
            }
        }

        public static class QuestionInfoBean {

            /**
             * Every field, ids and score included, is text, and examdate is stored raw with no
             * date parsing here.
             */
            private String examdate;
            private String live_id;
            private String practice_id;
            private String score;
            private String section_name;
            private String test_id;
            private String section_id;
            private String uid;
            /**
             * type is an uninterpreted string; no code here restricts it to a set of values.
             */
            private String type;
            private String id;

            public String getSection_name() {
                return section_name;
            }

            public void setSection_name(String section_name) {
                this.section_name = section_name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLive_id() {
                return live_id;
            }

            public void setLive_id(String live_id) {
                this.live_id = live_id;
            }

            public String getSection_id() {
                return section_id;
            }

            public void setSection_id(String section_id) {
                this.section_id = section_id;
            }

            public String getTest_id() {
                return test_id;
            }

            public void setTest_id(String test_id) {
                this.test_id = test_id;
            }

            public String getExamdate() {
                return examdate;
            }

            public void setExamdate(String examdate) {
                this.examdate = examdate;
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

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getPractice_id() {
                return practice_id;
            }

            public void setPractice_id(String practice_id) {
                this.practice_id = practice_id;
            }
        }

        /**
         * userTendency and classTendency are plain strings here, unlike the int fields of
         * TendencyBean's nested classes, so any numeric use requires parsing.
         */
        public static class AppTendency {
            private String userTendency;
            private String classTendency;
            private String timer;

            public String getUserTendency() {
                return userTendency;
            }

            public void setUserTendency(String userTendency) {
                this.userTendency = userTendency;
            }

            public String getClassTendency() {
                return classTendency;
            }

            public void setClassTendency(String classTendency) {
                this.classTendency = classTendency;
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
