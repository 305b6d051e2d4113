/*
 * Holds a success flag and a list of EntityBean records, each with a double proportion, a
 * questionimages string and a list of QuestionimagescoordinateBean entries. Each of those entries
 * pairs a list of coordinate strings with a video string. The classes are plain holders: getters
 * return stored references unchanged, so lists are shared with the caller and unset ones are null.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class TiKuPracticeErrorBean implements Serializable {

    private List<EntityBean> entity;
    private boolean success;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class Collection implements Serializable {
    }

    public static class EntityBean implements Serializable {

        /**
         * A primitive double, so it reads 0.0 until set; no range is enforced.
         */
        private double proportion;
        private String questionimages;
        private List<QuestionimagescoordinateBean> questionimagescoordinate;

        public double getProportion() {
            return proportion;
        }

        public void setProportion(double proportion) {
            this.proportion = proportion;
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

        public static class QuestionimagescoordinateBean implements Serializable {

            /**
             * Coordinates are kept as strings, so any conversion to numbers, and any rule on how
             * many values an entry has, is up to the code that reads them.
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
}
