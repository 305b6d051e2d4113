/*
 * Parses a question-list reply into a status string, a list of question records and a list of
 * section strings. Gson fills everything by field name, with one key remapped. Each question
 * record is a wide flat set of strings, plus a few numeric fields and a nested list of per-image
 * entries that each have one video string and a list of coordinate strings. Absent keys leave
 * strings and lists null and numbers at 0. Nothing here computes or checks values, so parsing and
 * validation fall to the callers.
 */
package com.selvobex.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//练习题库实体类
public class ImgVoiceTiKuE extends BaseEntity {


    /**
     * The JSON key "success" lands in successX through the annotation, and the field name itself
     * plays no part in matching.
     */
    @SerializedName("success")
    private String successX;
    /**
     * The list keeps the server's element order. It is null if the key is missing and empty for
     * [], so callers that index into it must check both.
     */
    private List<EntityBean> entity;
    /**
     * Each element is copied as text. A numeric element becomes its literal string, for example 3
     * becomes "3".
     */
    private List<String> sectioninfo;

    public String getSuccessX() {
        return successX;
    }

    public void setSuccessX(String successX) {
        this.successX = successX;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public List<String> getSectioninfo() {
        return sectioninfo;
    }

    public void setSectioninfo(List<String> sectioninfo) {
        this.sectioninfo = sectioninfo;
    }

    public static class EntityBean {

        private String classid;
        private String unique_id;
        /**
         * These counts and rates are strings. A JSON number such as 0.25 arrives as "0.25", so any
         * arithmetic or sorting by value needs an explicit parse, and an empty string must be
         * guarded against.
         */
        private String error_rate;
        /**
         * This is an int, so Gson accepts either 2 or "2". A non-numeric string fails the whole
         * list parse rather than just this record. A missing key gives 0.
         */
        private int type;
        private String question_err_count;
        private String qrquestion;
        private String question_right_count;
        private String facility;
        private String questionsectionid;
        private String questionanswer;
        private String questioncreatetime;
        /**
         * Even though the name suggests ordering, this is a string. Comparing two values as
         * strings orders "10" before "9", so a numeric order needs parsing first.
         */
        private String sort;
        private String svideoccuser;
        private String questiondescribe;
        /**
         * Image and media references are plain strings, with no URL or path checks done here.
         */
        private String questionimages;
        private String questiondesvideo;
        private String id;
        private String questiondevoice;
        private String score;
        private String is_check;
        private String question_sub;
        private String questiontype;
        private String questionuserid;
        private String questionvideo;
        private String questiontype_for_class_id;
        /**
         * The options and their count are both raw strings. Nothing here splits the options or
         * checks that the count matches them.
         */
        private String questionselect;
        private String questionselectnumber;
        private String question;
        private String questionvideo_path;
        private String questionusername;
        private String error_rate_save_time;
        private String questionlastmodifyuser;
        private String questionstatus;
        private String questionlevel;
        private String sectionname;
        private String questionparent;
        /**
         * Holds one entry per item in the nested JSON array, in order. It stays null when the
         * question has no such key.
         */
        private List<QuestionimagescoordinateBean> questionimagescoordinate;
        /**
         * This is an int filled from JSON. It starts at 0 when absent, and setIs_collect changes
         * only this local copy.
         */
        private int is_collect;
        private String exams_from_admin_id;
        /**
         * This double is read by Gson from a number or a numeric string, so 0.5 and "0.5" both
         * give 0.5. A missing key gives 0.0.
         */
        private double proportion;

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public String getUnique_id() {
            return unique_id;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }

        public String getError_rate() {
            return error_rate;
        }

        public void setError_rate(String error_rate) {
            this.error_rate = error_rate;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getQuestion_err_count() {
            return question_err_count;
        }

        public void setQuestion_err_count(String question_err_count) {
            this.question_err_count = question_err_count;
        }

        public String getQrquestion() {
            return qrquestion;
        }

        public void setQrquestion(String qrquestion) {
            this.qrquestion = qrquestion;
        }

        public String getQuestion_right_count() {
            return question_right_count;
        }

        public void setQuestion_right_count(String question_right_count) {
            this.question_right_count = question_right_count;
        }

        public String getFacility() {
            return facility;
        }

        public void setFacility(String facility) {
            this.facility = facility;
        }

        public String getQuestionsectionid() {
            return questionsectionid;
        }

        public void setQuestionsectionid(String questionsectionid) {
            this.questionsectionid = questionsectionid;
        }

        public String getQuestionanswer() {
            return questionanswer;
        }

        public void setQuestionanswer(String questionanswer) {
            this.questionanswer = questionanswer;
        }

        public String getQuestioncreatetime() {
            return questioncreatetime;
        }

        public void setQuestioncreatetime(String questioncreatetime) {
            this.questioncreatetime = questioncreatetime;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getSvideoccuser() {
            return svideoccuser;
        }

        public void setSvideoccuser(String svideoccuser) {
            this.svideoccuser = svideoccuser;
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

        public String getQuestiondesvideo() {
            return questiondesvideo;
        }

        public void setQuestiondesvideo(String questiondesvideo) {
            this.questiondesvideo = questiondesvideo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQuestiondevoice() {
            return questiondevoice;
        }

        public void setQuestiondevoice(String questiondevoice) {
            this.questiondevoice = questiondevoice;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getIs_check() {
            return is_check;
        }

        public void setIs_check(String is_check) {
            this.is_check = is_check;
        }

        public String getQuestion_sub() {
            return question_sub;
        }

        public void setQuestion_sub(String question_sub) {
            this.question_sub = question_sub;
        }

        public String getQuestiontype() {
            return questiontype;
        }

        public void setQuestiontype(String questiontype) {
            this.questiontype = questiontype;
        }

        public String getQuestionuserid() {
            return questionuserid;
        }

        public void setQuestionuserid(String questionuserid) {
            this.questionuserid = questionuserid;
        }

        public String getQuestionvideo() {
            return questionvideo;
        }

        public void setQuestionvideo(String questionvideo) {
            this.questionvideo = questionvideo;
        }

        public String getQuestiontype_for_class_id() {
            return questiontype_for_class_id;
        }

        public void setQuestiontype_for_class_id(String questiontype_for_class_id) {
            this.questiontype_for_class_id = questiontype_for_class_id;
        }

        public String getQuestionselect() {
            return questionselect;
        }

        public void setQuestionselect(String questionselect) {
            this.questionselect = questionselect;
        }

        public String getQuestionselectnumber() {
            return questionselectnumber;
        }

        public void setQuestionselectnumber(String questionselectnumber) {
            this.questionselectnumber = questionselectnumber;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getQuestionvideo_path() {
            return questionvideo_path;
        }

        public void setQuestionvideo_path(String questionvideo_path) {
            this.questionvideo_path = questionvideo_path;
        }

        public String getQuestionusername() {
            return questionusername;
        }

        public void setQuestionusername(String questionusername) {
            this.questionusername = questionusername;
        }

        public String getError_rate_save_time() {
            return error_rate_save_time;
        }

        public void setError_rate_save_time(String error_rate_save_time) {
            this.error_rate_save_time = error_rate_save_time;
        }

        public String getQuestionlastmodifyuser() {
            return questionlastmodifyuser;
        }

        public void setQuestionlastmodifyuser(String questionlastmodifyuser) {
            this.questionlastmodifyuser = questionlastmodifyuser;
        }

        public String getQuestionstatus() {
            return questionstatus;
        }

        public void setQuestionstatus(String questionstatus) {
            this.questionstatus = questionstatus;
        }

        public String getQuestionlevel() {
            return questionlevel;
        }

        public void setQuestionlevel(String questionlevel) {
            this.questionlevel = questionlevel;
        }

        public String getSectionname() {
            return sectionname;
        }

        public void setSectionname(String sectionname) {
            this.sectionname = sectionname;
        }

        public String getQuestionparent() {
            return questionparent;
        }

        public void setQuestionparent(String questionparent) {
            this.questionparent = questionparent;
        }

        public List<QuestionimagescoordinateBean> getQuestionimagescoordinate() {
            return questionimagescoordinate;
        }

        public void setQuestionimagescoordinate(List<QuestionimagescoordinateBean> questionimagescoordinate) {
            this.questionimagescoordinate = questionimagescoordinate;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        /**
         * Declaring this nested class between the getters does not change parsing; Gson only needs
         * the field types.
         */
        public static class QuestionimagescoordinateBean {

            private String video;
            /**
             * Coordinate values are kept as strings, one per array element. Any numeric use needs
             * parsing, and a missing key leaves the list null.
             */
            private List<String> coordinate;

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public List<String> getCoordinate() {
                return coordinate;
            }

            public void setCoordinate(List<String> coordinate) {
                this.coordinate = coordinate;
            }
        }

        public String getExams_from_admin_id() {
            return exams_from_admin_id;
        }

        public void setExams_from_admin_id(String exams_from_admin_id) {
            this.exams_from_admin_id = exams_from_admin_id;
        }

        public double getProportion() {
            return proportion;
        }

        public void setProportion(double proportion) {
            this.proportion = proportion;
        }
    }
}
