/*
 * Describes one question with its statistics: accuracy and proportion figures, a done count, the
 * question text, the answer, options, the user's option, an error option, a note, and media
 * strings. It also carries a list of coordinate entries tied to the question images. EntityBean
 * holds these as flat fields, with QuestionimagescoordinateBean items as its only list; the outer
 * bean adds a success flag. Callers must mind the mixed types: accuracy and doQuestionNum are
 * ints, proportion is a double, and everything else is a String or a list that starts null.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class New_TiKuTongJi implements Serializable {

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

    public static class CoordinateBean implements Serializable {
    }

    public static class EntityBean implements Serializable {

        /**
         * accuracy and doQuestionNum are ints, so arithmetic on them truncates (7 / 2 yields 3),
         * and dividing an int by a doQuestionNum of 0 throws ArithmeticException.
         */
        private int accuracy;
        private int doQuestionNum;
        private String errorOption;
        private String id;
        private String note_content;
        /**
         * A double, so exact equality tests can fail from rounding; for example 0.1 + 0.2 == 0.3
         * is false, and dividing by 0.0 gives Infinity or NaN instead of throwing.
         */
        private double proportion;
        private String qrquestion;
        private String question;
        private String questionanswer;
        private String questiondescribe;
        private String questiondevoice;
        private String questionimages;
        /**
         * Null until set, and an empty list is a separate state that a caller can only detect with
         * isEmpty() after a null check.
         */
        private List<QuestionimagescoordinateBean> questionimagescoordinate;
        private String questionselect;
        /**
         * A String here while NewTikuBean keeps questiontype as an int, so moving a value between
         * the two needs Integer.parseInt in one direction and String.valueOf in the other.
         */
        private String questiontype;
        private String user_option;

        public int getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(int accuracy) {
            this.accuracy = accuracy;
        }

        public int getDoQuestionNum() {
            return doQuestionNum;
        }

        public void setDoQuestionNum(int doQuestionNum) {
            this.doQuestionNum = doQuestionNum;
        }

        public String getErrorOption() {
            return errorOption;
        }

        public void setErrorOption(String errorOption) {
            this.errorOption = errorOption;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNote_content() {
            return note_content;
        }

        public void setNote_content(String note_content) {
            this.note_content = note_content;
        }

        public double getProportion() {
            return proportion;
        }

        public void setProportion(double proportion) {
            this.proportion = proportion;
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

        public String getQuestiondevoice() {
            return questiondevoice;
        }

        public void setQuestiondevoice(String questiondevoice) {
            this.questiondevoice = questiondevoice;
        }

        public String getQuestionimages() {
            return questionimages;
        }

        public void setQuestionimages(String questionimages) {
            this.questionimages = questionimages;
        }

        public List<QuestionimagescoordinateBean> getQuestionimagescoordinate() {
            return questionimagescoordinate;
        }

        public void setQuestionimagescoordinate(List<QuestionimagescoordinateBean> questionimagescoordinate) {
            this.questionimagescoordinate = questionimagescoordinate;
        }

        public String getQuestionselect() {
            return questionselect;
        }

        public void setQuestionselect(String questionselect) {
            this.questionselect = questionselect;
        }

        public String getQuestiontype() {
            return questiontype;
        }

        public void setQuestiontype(String questiontype) {
            this.questiontype = questiontype;
        }

        public String getUser_option() {
            return user_option;
        }

        public void setUser_option(String user_option) {
            this.user_option = user_option;
        }
    }

    /**
     * Declared at the top level of New_TiKuTongJi rather than inside EntityBean, so code outside
     * this class names it New_TiKuTongJi.QuestionimagescoordinateBean.
     */
    public static class QuestionimagescoordinateBean implements Serializable {

        /**
         * getCoordinate returns the stored list itself, so a caller that adds to it changes the
         * coordinates seen by every holder of that reference.
         */
        private List<String> coordinate;
        private String video;

        public List<String> getCoordinate() {
            return coordinate;
        }

        public void setCoordinate(List<String> coordinate) {
            this.coordinate = coordinate;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }
}
