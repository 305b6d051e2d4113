/*
 * Holds a success flag and a list of EntityBean records, each giving error_num, examid and
 * exercise_name as strings; the accessors only store and return references.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class TikuErrorBookE implements Serializable {

    /**
     * The getter returns this list itself, not a copy, and it is null until set.
     */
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
         * Stored as a String, so a count read from it must be parsed by the caller, who also
         * handles null or non-numeric text.
         */
        private String error_num;
        private String examid;
        private String exercise_name;

        public String getError_num() {
            return error_num;
        }

        public void setError_num(String error_num) {
            this.error_num = error_num;
        }

        public String getExamid() {
            return examid;
        }

        public void setExamid(String examid) {
            this.examid = examid;
        }

        public String getExercise_name() {
            return exercise_name;
        }

        public void setExercise_name(String exercise_name) {
            this.exercise_name = exercise_name;
        }
    }
}
