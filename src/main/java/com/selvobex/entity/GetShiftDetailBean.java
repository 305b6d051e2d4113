/*
 * Holds one detail record as a flat set of values. The outer class holds an int code and one
 * EntityBean. EntityBean has thirty-six fields: thirty-five Strings and one int, is_xqyy. Every
 * accessor only stores or returns its field, with no validation or conversion, so times, counts
 * and flags arrive as text and must be parsed by the reader. Unset Strings read null. Only the
 * nested EntityBean implements Serializable, not the outer class.
 */
package com.selvobex.entity;

import java.io.Serializable;

/**
 * The int code in this class is separate from the String code inside EntityBean. Setting one never
 * changes the other: this one is read with getCode, and the nested one with getEntity().getCode().
 */
public class GetShiftDetailBean extends BaseEntity{

    private int code;
    private EntityBean entity;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Implements Serializable so the record can be written with Java serialization, while the
     * outer class does not implement it. Every field is a String or an int, so serializing an
     * instance needs no other Serializable types. No serialVersionUID is declared, so the default
     * one is computed from the class shape; adding, removing or retyping a field makes copies
     * serialized earlier fail to read back.
     */
    public static class EntityBean implements Serializable {

        private String appointment_num;
        private String day_num;
        private String identidy;
        private String name;
        private String number;
        private String detailed_address;
        /**
         * Identifier fields such as id, apply_id, school_id and leads_id are Strings. Compare them
         * with equals, not ==. Leading zeros and spacing are kept exactly as stored, since nothing
         * converts them.
         */
        private String apply_id;
        private String school_know;
        /**
         * days and day_num are distinct fields with separate accessors; neither is derived from
         * the other or from any of the time fields.
         */
        private String days;
        private String province;
        private String student_mobile;
        private String kc_name;
        private String yyid;
        private String city;
        /**
         * The only int among these fields, so an unset value reads 0 rather than null. Code that
         * treats absence as null must handle this field differently from its neighbours.
         */
        private int is_xqyy;
        private String category_name;
        /**
         * s_start_time/s_end_time and start_time/end_time are four independent Strings. Nothing
         * here keeps either pair in order or relates one pair to the other; report_time is
         * likewise returned exactly as stored.
         */
        private String s_start_time;
        private String id;
        private String s_end_time;
        private String willing_room_type;
        private String code;
        private String start_time;
        private String end_time;
        private String order_number;
        /**
         * The fields named with is_ in EntityBean, apart from is_xqyy, are Strings. Callers must
         * compare text rather than test a boolean, and must handle null when the field is unset.
         */
        private String is_accommodation;
        private String report_time;
        private String info;
        private String school_id;
        private String school_name;
        private String teaching_address;
        /**
         * Held as text, so comparing it with a count such as appointment_num needs both parsed
         * first. As Strings, "10" sorts before "9" because '1' precedes '9', which gives the wrong
         * order.
         */
        private String school_num_limit;
        private String whenlong;
        private String remarks;
        private String leads_id;
        private String class_hour;
        private String is_appoint;

        public String getClass_hour() {
            return class_hour;
        }

        public void setClass_hour(String class_hour) {
            this.class_hour = class_hour;
        }

        public String getIs_appoint() {
            return is_appoint;
        }

        public void setIs_appoint(String is_appoint) {
            this.is_appoint = is_appoint;
        }

        public String getSchool_know() {
            return school_know;
        }

        public void setSchool_know(String school_know) {
            this.school_know = school_know;
        }

        public String getApply_id() {
            return apply_id;
        }

        public void setApply_id(String apply_id) {
            this.apply_id = apply_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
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

        public String getDay_num() {
            return day_num;
        }

        public void setDay_num(String day_num) {
            this.day_num = day_num;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getKc_name() {
            return kc_name;
        }

        public void setKc_name(String kc_name) {
            this.kc_name = kc_name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getReport_time() {
            return report_time;
        }

        public void setReport_time(String report_time) {
            this.report_time = report_time;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getTeaching_address() {
            return teaching_address;
        }

        public void setTeaching_address(String teaching_address) {
            this.teaching_address = teaching_address;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getSchool_num_limit() {
            return school_num_limit;
        }

        public void setSchool_num_limit(String school_num_limit) {
            this.school_num_limit = school_num_limit;
        }

        public String getWhenlong() {
            return whenlong;
        }

        public void setWhenlong(String whenlong) {
            this.whenlong = whenlong;
        }

        public String getYyid() {
            return yyid;
        }

        public void setYyid(String yyid) {
            this.yyid = yyid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIs_accommodation() {
            return is_accommodation;
        }

        public void setIs_accommodation(String is_accommodation) {
            this.is_accommodation = is_accommodation;
        }

        public String getWilling_room_type() {
            return willing_room_type;
        }

        public void setWilling_room_type(String willing_room_type) {
            this.willing_room_type = willing_room_type;
        }

        public String getIdentidy() {
            return identidy;
        }

        public void setIdentidy(String identidy) {
            this.identidy = identidy;
        }

        public String getStudent_mobile() {
            return student_mobile;
        }

        public void setStudent_mobile(String student_mobile) {
            this.student_mobile = student_mobile;
        }

        public String getDetailed_address() {
            return detailed_address;
        }

        public void setDetailed_address(String detailed_address) {
            this.detailed_address = detailed_address;
        }

        public String getSchool_id() {
            return school_id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }

        public String getLeads_id() {
            return leads_id;
        }

        public void setLeads_id(String leads_id) {
            this.leads_id = leads_id;
        }

        public String getAppointment_num() {
            return appointment_num;
        }

        public void setAppointment_num(String appointment_num) {
            this.appointment_num = appointment_num;
        }

        public String getS_start_time() {
            return s_start_time;
        }

        public void setS_start_time(String s_start_time) {
            this.s_start_time = s_start_time;
        }

        public String getS_end_time() {
            return s_end_time;
        }

        public void setS_end_time(String s_end_time) {
            this.s_end_time = s_end_time;
        }

        public int getIs_xqyy() {
            return is_xqyy;
        }

        public void setIs_xqyy(int is_xqyy) {
            this.is_xqyy = is_xqyy;
        }

        /**
         * Returns this record's String code, not the int code of the outer GetShiftDetailBean.
         */
        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }
}
