/*
 * Holds a success flag, a message and a list of EntityBean records, each with a category name,
 * kc_name, school id, student name, teaching address and start and end times, every field a String
 * behind plain getters and setters.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class CourseRecordBean implements Serializable {

    /**
     * Null until set, so callers must check before iterating; an empty list and a missing one are
     * different states here.
     */
    private List<EntityBean> entity;
    private String message;
    private boolean success;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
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

    public static class EntityBean implements Serializable {

        private String category_name;
        /**
         * Start and end times are kept as separate raw strings; nothing here parses them or checks
         * that the end follows the start.
         */
        private String end_time;
        private String kc_name;
        /**
         * A String, not a number, so ids compare by text, and "07" and "7" differ.
         */
        private String school_id;
        private String start_time;
        private String student_name;
        private String teaching_address;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getKc_name() {
            return kc_name;
        }

        public void setKc_name(String kc_name) {
            this.kc_name = kc_name;
        }

        public String getSchool_id() {
            return school_id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getStudent_name() {
            return student_name;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public String getTeaching_address() {
            return teaching_address;
        }

        public void setTeaching_address(String teaching_address) {
            this.teaching_address = teaching_address;
        }
    }
}
