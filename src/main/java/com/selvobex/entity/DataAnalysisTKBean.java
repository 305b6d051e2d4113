/*
 * Holds a success flag and a list of EntityBean entries, each with a title and two int counts,
 * correct_num and count, through plain getters and setters.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class DataAnalysisTKBean implements Serializable {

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

    public static class EntityBean implements Serializable {

        /**
         * Nothing here keeps correct_num within count; both default to 0, and dividing one by the
         * other as ints drops the fraction, so 2 and 3 give 0.
         */
        private int correct_num;
        private int count;
        private String title;

        public int getCorrect_num() {
            return correct_num;
        }

        public void setCorrect_num(int correct_num) {
            this.correct_num = correct_num;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
