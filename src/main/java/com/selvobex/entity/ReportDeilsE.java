/*
 * Holds a report result: an int code and a list of EntityBean rows, each describing one question
 * record with its text, options, answers, counters and three lists of name-and-image entries
 * grouped by outcome. All members are plain fields behind getters and setters with no logic, so
 * strings and lists stay null and ints stay 0 until set. EntityBean and its nested Bean and
 * SelectListBean are static nested classes, so each can be created without any enclosing instance.
 */
package com.selvobex.entity;

import java.util.List;

/**
 * Extends BaseEntity, so members defined there come with this type; only code and entity are added
 * here.
 */
public class ReportDeilsE extends BaseEntity {

    /**
     * code is an int defaulting to 0 when never set, so a 0 cannot be told apart from a missing
     * value.
     */
    private int code;
    /**
     * Held by reference: setEntity keeps the given list and getEntity returns that same list, so
     * edits made through either side are shared.
     */
    private List<EntityBean> entity;

     public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    /**
     * Static nested, so a row is created as new ReportDeilsE.EntityBean() without a ReportDeilsE
     * instance.
     */
    public static class EntityBean {

        /**
         * Almost every field is a String kept exactly as set, including counts such as
         * question_right_count and rates such as error_rate; parse them where numbers are needed
         * and expect null when unset.
         */
        private String error_rate_save_time;
        private String exams_from_admin_id;
        private String id;
        private String is_check;
        private String qrquestion;
        private String questioncreatetime;
        private String questiondescribe;
        private String questiondesvideo;
        private String questiondevoice;
        private String questionlastmodifyuser;
        private String questionlevel;
        /**
         * questionparent and question_sub are plain strings; no link to another EntityBean object
         * is resolved here.
         */
        private String questionparent;
        private String questionselect;
        private String questionselectnumber;
        private String questionstatus;
        private String questiontype;
        private String questiontype_for_class_id;
        private String questionuserid;
        private String questionusername;
        private String user_option;
        private String score;
        private String sort;
        /**
         * These String counts are separate from the int correctNum and errorNum below; nothing
         * here keeps the two in step.
         */
        private String question_right_count;
        private String question_err_count;
        private String questionsectionid;
        private String svideoccuser;
        private String unique_id;
        private String error_rate;
        private String facility;
        private String question_sub;
        private String questionanswer;
        private String question;
        private String name;
        private String classid;

        /**
         * These int counters default to 0 and are not derived from the sizes of correctInfo,
         * errorInfo or notAnswerInfo; for example, setting a three-entry errorInfo leaves errorNum
         * at 0 until setErrorNum(3) is called.
         */
        private int correctNum;
        private int errorNum;
        private int notAnswerNum;


        /**
         * Answer options as option and option_content pairs; null until setSelectList is called.
         */
        private List<SelectListBean>selectList;
        //正确
        private List<Bean>correctInfo;
        //错误
        private List<Bean>errorInfo;
        //未做
        private List<Bean>notAnswerInfo;

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public int getCorrectNum() {
            return correctNum;
        }

        public void setCorrectNum(int correctNum) {
            this.correctNum = correctNum;
        }

        public int getErrorNum() {
            return errorNum;
        }

        public void setErrorNum(int errorNum) {
            this.errorNum = errorNum;
        }

        /**
         * error_rate is a String paired with error_rate_save_time; nothing here recomputes it from
         * question_right_count and question_err_count.
         */
        public String getError_rate() {
            return error_rate;
        }

        public void setError_rate(String error_rate) {
            this.error_rate = error_rate;
        }

        public String getError_rate_save_time() {
            return error_rate_save_time;
        }

        public void setError_rate_save_time(String error_rate_save_time) {
            this.error_rate_save_time = error_rate_save_time;
        }

        public String getExams_from_admin_id() {
            return exams_from_admin_id;
        }

        public void setExams_from_admin_id(String exams_from_admin_id) {
            this.exams_from_admin_id = exams_from_admin_id;
        }

        public String getFacility() {
            return facility;
        }

        public void setFacility(String facility) {
            this.facility = facility;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_check() {
            return is_check;
        }

        public void setIs_check(String is_check) {
            this.is_check = is_check;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNotAnswerNum() {
            return notAnswerNum;
        }

        public void setNotAnswerNum(int notAnswerNum) {
            this.notAnswerNum = notAnswerNum;
        }

        public String getQrquestion() {
            return qrquestion;
        }

        public void setQrquestion(String qrquestion) {
            this.qrquestion = qrquestion;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getQuestion_err_count() {
            return question_err_count;
        }

        public void setQuestion_err_count(String question_err_count) {
            this.question_err_count = question_err_count;
        }

        public String getQuestion_right_count() {
            return question_right_count;
        }

        public void setQuestion_right_count(String question_right_count) {
            this.question_right_count = question_right_count;
        }

        public String getQuestion_sub() {
            return question_sub;
        }

        public void setQuestion_sub(String question_sub) {
            this.question_sub = question_sub;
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

        public String getQuestiondescribe() {
            return questiondescribe;
        }

        public void setQuestiondescribe(String questiondescribe) {
            this.questiondescribe = questiondescribe;
        }

        public String getQuestiondesvideo() {
            return questiondesvideo;
        }

        public void setQuestiondesvideo(String questiondesvideo) {
            this.questiondesvideo = questiondesvideo;
        }

        public String getQuestiondevoice() {
            return questiondevoice;
        }

        public void setQuestiondevoice(String questiondevoice) {
            this.questiondevoice = questiondevoice;
        }

        public String getQuestionlastmodifyuser() {
            return questionlastmodifyuser;
        }

        public void setQuestionlastmodifyuser(String questionlastmodifyuser) {
            this.questionlastmodifyuser = questionlastmodifyuser;
        }

        public String getQuestionlevel() {
            return questionlevel;
        }

        public void setQuestionlevel(String questionlevel) {
            this.questionlevel = questionlevel;
        }

        public String getQuestionparent() {
            return questionparent;
        }

        public void setQuestionparent(String questionparent) {
            this.questionparent = questionparent;
        }

        public String getQuestionsectionid() {
            return questionsectionid;
        }

        public void setQuestionsectionid(String questionsectionid) {
            this.questionsectionid = questionsectionid;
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

        public String getQuestionstatus() {
            return questionstatus;
        }

        public void setQuestionstatus(String questionstatus) {
            this.questionstatus = questionstatus;
        }

        public String getQuestiontype() {
            return questiontype;
        }

        public void setQuestiontype(String questiontype) {
            this.questiontype = questiontype;
        }

        public String getQuestiontype_for_class_id() {
            return questiontype_for_class_id;
        }

        public void setQuestiontype_for_class_id(String questiontype_for_class_id) {
            this.questiontype_for_class_id = questiontype_for_class_id;
        }

        public String getQuestionuserid() {
            return questionuserid;
        }

        public void setQuestionuserid(String questionuserid) {
            this.questionuserid = questionuserid;
        }

        public String getQuestionusername() {
            return questionusername;
        }

        public void setQuestionusername(String questionusername) {
            this.questionusername = questionusername;
        }

        /**
         * score is a String, so any arithmetic on it needs parsing first; null when unset.
         */
        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        /**
         * sort is a String, so ordering rows by it compares text: "10" sorts before "9" unless the
         * values are parsed as numbers first.
         */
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

        public String getUnique_id() {
            return unique_id;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }

        /**
         * user_option is stored as given; this class never compares it with questionanswer to
         * judge a reply.
         */
        public String getUser_option() {
            return user_option;
        }

        public void setUser_option(String user_option) {
            this.user_option = user_option;
        }

        /**
         * Returns the stored list itself, not a copy, so callers that add to it change this row;
         * the same holds for every list getter below.
         */
        public List<Bean> getCorrectInfo() {
            return correctInfo;
        }

        public void setCorrectInfo(List<Bean> correctInfo) {
            this.correctInfo = correctInfo;
        }

        public List<Bean> getErrorInfo() {
            return errorInfo;
        }

        public void setErrorInfo(List<Bean> errorInfo) {
            this.errorInfo = errorInfo;
        }

        /**
         * notAnswerInfo and notAnswerNum are kept separately, like the correct and error pairs,
         * with no check that they agree.
         */
        public List<Bean> getNotAnswerInfo() {
            return notAnswerInfo;
        }

        public void setNotAnswerInfo(List<Bean> notAnswerInfo) {
            this.notAnswerInfo = notAnswerInfo;
        }

        public List<SelectListBean> getSelectList() {
            return selectList;
        }

        public void setSelectList(List<SelectListBean> selectList) {
            this.selectList = selectList;
        }

        /**
         * Static nested entry type with only a name and an img string, shared by correctInfo,
         * errorInfo and notAnswerInfo alike.
         */
        public static class Bean {

           /**
            * Fields start null; Bean has only the default constructor, so values must be given
            * through the setters.
            */
           private String name;
           private String img;

           public String getName() {
                return name;
            }

           public void setName(String name) {
                this.name = name;
            }

           public String getImg() {
                return img;
            }

           public void setImg(String img) {
                this.img = img;
            }
        }

        /**
         * One selectable option stored as two separate strings, option and option_content; nothing
         * here checks them against questionanswer or user_option.
         */
        public static class SelectListBean {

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
