/*
 * Holds a response status code and a list of EntityBean rows, each describing one scheduled class
 * through String fields plus an int sign_record. Rows are plain data that go in through setters
 * and come out through getters. EntityBean implements Serializable, so a single row can be
 * Java-serialized on its own.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @actitivity_name:课表统计
 */

public class MyTimeTableBean extends BaseEntity{

    /**
     * An int that defaults to 0, so a missing value reads the same as 0.
     */
    private int code;
    /**
     * Null until set rather than an empty list, and getEntity returns the same list object, not a
     * copy.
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
     * Every field is a String or an int, both serializable, so a row can be written with
     * ObjectOutputStream without further work.
     */
    public static class EntityBean implements Serializable {

        private String kc_id;
        private String school_id;
        private String category_name;
        /**
         * Held as text, so a countdown must be parsed before any arithmetic on it.
         */
        private String count_down;
        private String id;
        private String kc_name;
        private String teaching_address;
        /**
         * start_time and end_time are independent Strings, and nothing here checks that the end
         * follows the start or that either has a set format.
         */
        private String start_time;
        private String end_time;
        private String student_name; //主播名称
        /**
         * An int, so an absent value becomes 0, while attendance is a String and stays null when
         * absent. Code that reads both must handle the two defaults differently.
         */
        private int sign_record; //到课状态
        private String attendance; //缺课状态

        public String getKc_id() {
            return kc_id;
        }

        public void setKc_id(String kc_id) {
            this.kc_id = kc_id;
        }

        public String getSchool_id() {
            return school_id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }

        public String getCount_down() {
            return count_down;
        }

        public void setCount_down(String count_down) {
            this.count_down = count_down;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKc_name() {
            return kc_name;
        }

        public void setKc_name(String kc_name) {
            this.kc_name = kc_name;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getTeaching_address() {
            return teaching_address;
        }

        public void setTeaching_address(String teaching_address) {
            this.teaching_address = teaching_address;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getStudent_name() {
            return student_name;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public int getSign_record() {
            return sign_record;
        }

        public void setSign_record(int sign_record) {
            this.sign_record = sign_record;
        }

        public String getAttendance() {
            return attendance;
        }

        public void setAttendance(String attendance) {
            this.attendance = attendance;
        }
    }
}
