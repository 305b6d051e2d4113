/*
 * Wraps a success flag and a list of EntityBean records. Each record holds a name, an id, start
 * and end times and several other text fields, all as Strings. Only getters and setters exist, so
 * no field is validated, parsed or ordered here, and callers decide how to read the time strings.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class TKManyPeopleE implements Serializable {

    /**
     * The getter hands back this same list, not a copy; it is null when never set.
     */
    private List<TKManyPeopleE.EntityBean> entity;
    private boolean success;

    public List<TKManyPeopleE.EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<TKManyPeopleE.EntityBean> entity) {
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
         * Times are plain Strings with no format enforced, so comparing start_time with end_time
         * needs the caller to parse both.
         */
        private String end_time;
        private String examname;
        private String id;
        /**
         * A String rather than a boolean, so any check on it must compare text and handle null.
         */
        private String is_teacher;
        private String show_type;
        private String start_time;
        private String staticX;

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getExamname() {
            return examname;
        }

        public void setExamname(String examname) {
            this.examname = examname;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_teacher() {
            return is_teacher;
        }

        public void setIs_teacher(String is_teacher) {
            this.is_teacher = is_teacher;
        }

        public String getShow_type() {
            return show_type;
        }

        public void setShow_type(String show_type) {
            this.show_type = show_type;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getStaticX() {
            return staticX;
        }

        public void setStaticX(String staticX) {
            this.staticX = staticX;
        }
    }
}
