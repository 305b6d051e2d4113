/*
 * Holds a success flag, a message and a list of EntityBean question records. Each record has ids,
 * text fields for the question, answer, options and description, media link fields, an int
 * is_collect, an int proportion and a list of coordinate entries. Each coordinate entry pairs a
 * list of String coordinates with one video String. Two classes share those two fields,
 * EntityBean.QuestionimagescoordinateBean and an outer-level one, and EntityBean's list uses the
 * inner class. Only getters and setters exist, so nothing parses the coordinates or checks the
 * media strings.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class TKMultiMediaAnalysisBean implements Serializable {

    private List<TKMultiMediaAnalysisBean.EntityBean> entity;
    private String message;
    private boolean success;

    public List<TKMultiMediaAnalysisBean.EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<TKMultiMediaAnalysisBean.EntityBean> entity) {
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

    public static class CoordinateBean implements Serializable {
    }

    public static class EntityBean implements Serializable {

        private String id;
        /**
         * Unset reads 0, and no allowed values are checked here.
         */
        private int is_collect;
        private String name;
        private String note_content;
        /**
         * An int, so an unset proportion reads 0, and no range such as 0 to 100 is enforced.
         */
        private int proportion;
        private String qrquestion;
        private String question;
        private String questionanswer;
        private String questiondescribe;
        private String questiondesvideo;
        private String questiondevoice;
        private String questionimages;
        /**
         * Inside EntityBean this name resolves to the nested
         * EntityBean.QuestionimagescoordinateBean, so objects of the outer-level type cannot be
         * added to this list.
         */
        private List<QuestionimagescoordinateBean> questionimagescoordinate;
        /**
         * A single String; any structure inside it is not parsed here.
         */
        private String questionselect;
        private String questiontype;
        /**
         * Stored as text beside questionanswer; nothing in this class compares the two or marks an
         * answer right or wrong.
         */
        private String user_option;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNote_content() {
            return note_content;
        }

        public void setNote_content(String note_content) {
            this.note_content = note_content;
        }

        public int getProportion() {
            return proportion;
        }

        public void setProportion(int proportion) {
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

        public String getQuestionimages() {
            return questionimages;
        }

        public void setQuestionimages(String questionimages) {
            this.questionimages = questionimages;
        }

        /**
         * Returns the stored list, not a copy, so edits through it change this record.
         */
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

        /**
         * Coordinates are kept as a List of Strings, not numbers. An entry with coordinate
         * ["10","20"] must be parsed to 10 and 20 before use, and the list length is not checked.
         */
        public static class QuestionimagescoordinateBean implements Serializable {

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

    /**
     * Outer-level class with the same two fields. Java treats it as a different type from
     * EntityBean.QuestionimagescoordinateBean, so converting between them means copying coordinate
     * and video by hand.
     */
    public static class QuestionimagescoordinateBean implements Serializable {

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
