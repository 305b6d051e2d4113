/*
 * Holds one EntityBean of counts, a rate and a level, plus a success flag.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class AnswerReportBean implements Serializable {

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

    /**
     * correct_number, correct_rate and total_question_number are Strings while error_number and
     * level are ints, so arithmetic across them needs parsing first.
     */
    public static class EntityBean implements Serializable {

        /**
         * Nothing here ties the counts together, for example correct plus error to the total;
         * whatever values are set are returned unchanged.
         */
        private String correct_number;
        /**
         * Kept as a String exactly as set, with no format imposed here.
         */
        private String correct_rate;
        /**
         * The int fields read 0 when never set, the String fields null.
         */
        private int error_number;
        private int level;
        private String total_question_number;

        public String getCorrect_number() {
            return correct_number;
        }

        public void setCorrect_number(String correct_number) {
            this.correct_number = correct_number;
        }

        public String getCorrect_rate() {
            return correct_rate;
        }

        public void setCorrect_rate(String correct_rate) {
            this.correct_rate = correct_rate;
        }

        public int getError_number() {
            return error_number;
        }

        public void setError_number(int error_number) {
            this.error_number = error_number;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getTotal_question_number() {
            return total_question_number;
        }

        public void setTotal_question_number(String total_question_number) {
            this.total_question_number = total_question_number;
        }
    }
}
