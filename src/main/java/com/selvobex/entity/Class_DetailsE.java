/*
 * Holds a success flag and a list of entries, each giving a class name, a department name and
 * start and end times as strings, all set and read through plain accessors.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class Class_DetailsE implements Serializable {

    /**
     * A list here, unlike the single entity object in the other response classes; it is null until
     * set, and an empty list is kept as given.
     */
    private List<EntityBean> entity;
    /**
     * Defaults to false until setSuccess(true) is called.
     */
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

        private String class_name;
        private String department_name;
        /**
         * Times are kept as unparsed strings, so no ordering or format is checked.
         */
        private String end_time;
        private String start_time;

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public void setDepartment_name(String department_name) {
            this.department_name = department_name;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }
    }
}
