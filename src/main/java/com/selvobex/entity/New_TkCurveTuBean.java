/*
 * Holds a response-shaped tree. The outer object pairs a success flag with one EntityBean, which
 * carries an AttrBean of two Strings and a StatisticsBean of two ints. Every level is a mutable
 * holder with an implicit no-arg constructor. Each type is Serializable, so the whole tree can be
 * written as one object graph.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class New_TkCurveTuBean implements Serializable {

    private EntityBean entity;
    /**
     * Primitive, so an instance whose setter never ran reports false, the same as an explicit
     * false.
     */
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

    public static class AttrBean implements Serializable {

        private String c;
        private String t;

        public String getC() {
            return c;
        }

        public void setC(String c) {
            this.c = c;
        }

        public String getT() {
            return t;
        }

        public void setT(String t) {
            this.t = t;
        }
    }

    public static class EntityBean implements Serializable {

        private AttrBean attr;
        private StatisticsBean statistics;

        public AttrBean getAttr() {
            return attr;
        }

        public void setAttr(AttrBean attr) {
            this.attr = attr;
        }

        public StatisticsBean getStatistics() {
            return statistics;
        }

        public void setStatistics(StatisticsBean statistics) {
            this.statistics = statistics;
        }
    }

    public static class StatisticsBean implements Serializable {

        /**
         * No range is enforced and nothing derives this value from questionNum. Both are stored
         * exactly as set and default to 0.
         */
        private int correctRate;
        private int questionNum;

        public int getCorrectRate() {
            return correctRate;
        }

        public void setCorrectRate(int correctRate) {
            this.correctRate = correctRate;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }
    }
}
