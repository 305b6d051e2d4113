/*
 * Holds a response whose entity carries courseData, a list with one CourseDataBean per record.
 * Each record holds course, class, order, payment and contact fields, nearly all as strings, plus
 * two int time fields and an int is_bk flag. Values enter through the setters and leave through
 * the getters unchanged; no method formats, totals or validates them. The nested types implement
 * Serializable, so a record or the whole entity can pass through Java serialization, subject to
 * what category_name holds.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class GetCountsInfoBean extends BaseEntity {

    /**
     * Primitive int, so a missing code and code 0 read the same.
     */
    private int code;
    /**
     * Null if the response carries no entity; check it before calling getCourseData().
     */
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

    public static class EntityBean implements Serializable {
        private List<CourseDataBean> courseData;

        /**
         * Returns the stored list, not a copy; it is null until set, which differs from an empty
         * list.
         */
        public List<CourseDataBean> getCourseData() {
            return courseData;
        }

        public void setCourseData(List<CourseDataBean> courseData) {
            this.courseData = courseData;
        }

        /**
         * One record in courseData; field names match response keys, so renaming any field breaks
         * the mapping.
         */
        public static class CourseDataBean implements Serializable {

            /**
             * d_starttime and d_endtime are ints, while kcstart_time, kcend_time and kc_time are
             * strings; the two sets are stored separately and nothing here keeps them in step.
             */
            private int d_starttime;
            private int d_endtime;
            /**
             * class_hour is a String; a caller that needs a number must convert it.
             */
            private String class_hour;
            private String id;
            /**
             * Typed as Object, so it may hold any parsed JSON value; callers must check its
             * runtime type, and serializing this bean fails with NotSerializableException if the
             * held object is not Serializable.
             */
            private Object category_name;
            private String kcstart_time;
            private String kcend_time;
            private String kc_time;
            private String class_name;
            private String kc_name;
            private String number;
            private String dept_name;
            /**
             * An int, so a missing is_bk key reads as 0, indistinguishable from an explicit 0.
             */
            private int is_bk;
            private String order_number;
            /**
             * Both status fields are strings, so compare them with equals against whatever values
             * the response uses.
             */
            private String school_status;
            private String yy_status;
            /**
             * All five money fields, sf_price through order_price, are strings; convert them, for
             * example with BigDecimal, before adding or comparing, since string order differs from
             * numeric order ("10" sorts before "9").
             */
            private String sf_price;
            private String jf_price;
            private String e_payment_amount;
            private String payment_amount;
            private String order_price;
            /**
             * phone_number is plain text with no format check here.
             */
            private String phone_number;
            private String s_create_time;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public Object getCategory_name() {
                return category_name;
            }

            public void setCategory_name(Object category_name) {
                this.category_name = category_name;
            }

            public String getKcstart_time() {
                return kcstart_time;
            }

            public void setKcstart_time(String kcstart_time) {
                this.kcstart_time = kcstart_time;
            }

            public String getKcend_time() {
                return kcend_time;
            }

            public void setKcend_time(String kcend_time) {
                this.kcend_time = kcend_time;
            }

            public String getKc_time() {
                return kc_time;
            }

            public void setKc_time(String kc_time) {
                this.kc_time = kc_time;
            }

            public int getD_starttime() {
                return d_starttime;
            }

            public void setD_starttime(int d_starttime) {
                this.d_starttime = d_starttime;
            }

            public int getD_endtime() {
                return d_endtime;
            }

            public void setD_endtime(int d_endtime) {
                this.d_endtime = d_endtime;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getSf_price() {
                return sf_price;
            }

            public void setSf_price(String sf_price) {
                this.sf_price = sf_price;
            }

            public String getJf_price() {
                return jf_price;
            }

            public void setJf_price(String jf_price) {
                this.jf_price = jf_price;
            }

            public String getDept_name() {
                return dept_name;
            }

            public void setDept_name(String dept_name) {
                this.dept_name = dept_name;
            }

            public String getE_payment_amount() {
                return e_payment_amount;
            }

            public void setE_payment_amount(String e_payment_amount) {
                this.e_payment_amount = e_payment_amount;
            }

            public String getPayment_amount() {
                return payment_amount;
            }

            public void setPayment_amount(String payment_amount) {
                this.payment_amount = payment_amount;
            }

            public String getOrder_price() {
                return order_price;
            }

            public void setOrder_price(String order_price) {
                this.order_price = order_price;
            }

            public String getPhone_number() {
                return phone_number;
            }

            public void setPhone_number(String phone_number) {
                this.phone_number = phone_number;
            }

            public String getS_create_time() {
                return s_create_time;
            }

            public void setS_create_time(String s_create_time) {
                this.s_create_time = s_create_time;
            }

            public String getClass_hour() {
                return class_hour;
            }

            public void setClass_hour(String class_hour) {
                this.class_hour = class_hour;
            }

            public String getSchool_status() {
                return school_status;
            }

            public void setSchool_status(String school_status) {
                this.school_status = school_status;
            }

            public String getYy_status() {
                return yy_status;
            }

            public void setYy_status(String yy_status) {
                this.yy_status = yy_status;
            }

            public int getIs_bk() {
                return is_bk;
            }

            public void setIs_bk(int is_bk) {
                this.is_bk = is_bk;
            }
        }
    }
}
