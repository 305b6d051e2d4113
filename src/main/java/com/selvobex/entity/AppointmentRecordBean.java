/*
 * Models an appointment record listing as an outer success flag plus a list of EntityBean rows,
 * each a flat set of String fields with matching accessors. No method validates, converts or
 * orders anything, so the bean only stores what a caller sets. The list is held by reference, so
 * the code that passes it to setEntity and the code that reads getEntity share the same instance.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class AppointmentRecordBean implements Serializable {

    /**
     * Null until setEntity runs; check for null before iterating, since an empty list and a
     * missing one are different states here.
     */
    private List<EntityBean> entity;
    /**
     * Primitive, so it reads false when never set, which cannot be told apart from an explicit
     * false.
     */
    private boolean success;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        // Stores the given reference, not a copy: adding to the caller's list later changes what
        // getEntity returns.
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * One row of the listing. Being static, it can be built without an outer
     * AppointmentRecordBean, and being Serializable like its container, a whole list of rows can
     * be serialized together.
     */
    public static class EntityBean implements Serializable {

        /**
         * Every field, including ids, counts and times, is a String, so numeric comparison or
         * ordering needs parsing first; compared as text, "9" sorts after "10".
         */
        private String attendance;
        private String category_name;
        private String course_id;
        private String course_time;
        private String create_time;
        private String djs_time;
        private String id;
        private String is_appoint;
        private String kc_name;
        private String mend_time;
        private String mstart_time;
        private String number;
        private String school_id;
        private String sign_record;
        private String teaching_address;
        private String user_name;

        public String getAttendance() {
            return attendance;
        }

        public void setAttendance(String attendance) {
            this.attendance = attendance;
        }

        /**
         * Accessor names copy the field names with their underscores, e.g. category_name gives
         * getCategory_name, so renaming a field means renaming its pair of accessors too.
         */
        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getCourse_time() {
            return course_time;
        }

        public void setCourse_time(String course_time) {
            this.course_time = course_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDjs_time() {
            return djs_time;
        }

        public void setDjs_time(String djs_time) {
            this.djs_time = djs_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_appoint() {
            return is_appoint;
        }

        public void setIs_appoint(String is_appoint) {
            this.is_appoint = is_appoint;
        }

        public String getKc_name() {
            return kc_name;
        }

        public void setKc_name(String kc_name) {
            this.kc_name = kc_name;
        }

        public String getMend_time() {
            return mend_time;
        }

        public void setMend_time(String mend_time) {
            this.mend_time = mend_time;
        }

        public String getMstart_time() {
            return mstart_time;
        }

        public void setMstart_time(String mstart_time) {
            this.mstart_time = mstart_time;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getSchool_id() {
            return school_id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }

        public String getSign_record() {
            return sign_record;
        }

        public void setSign_record(String sign_record) {
            this.sign_record = sign_record;
        }

        public String getTeaching_address() {
            return teaching_address;
        }

        public void setTeaching_address(String teaching_address) {
            this.teaching_address = teaching_address;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
