/*
 * Holds a three-level record: the outer object carries a success flag, a message and one
 * EntityBean, which in turn carries one DataBean. Every class is a plain mutable holder with no
 * logic. Values go in through setters and come back unchanged through getters, with no copying or
 * checks. All three classes implement Serializable, so Java serialization can write the whole
 * graph as long as every reachable object is serializable.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class ClickToMakeAppBean implements Serializable {

    /**
     * Starts null until setEntity is called, so callers reading getEntity().getData() must check
     * both levels for null.
     */
    private EntityBean entity;
    private String message;
    /**
     * Defaults to false, so an object whose setter was never called reads as unsuccessful.
     */
    private boolean success;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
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

    /**
     * Static nested class, so it can be created and serialized without an outer instance; its four
     * text fields start as null.
     */
    public static class DataBean implements Serializable {

        private String ct_address;
        private String ct_name;
        private String ct_time;
        private String dq_time;

        public String getCt_address() {
            return ct_address;
        }

        public void setCt_address(String ct_address) {
            this.ct_address = ct_address;
        }

        public String getCt_name() {
            return ct_name;
        }

        public void setCt_name(String ct_name) {
            this.ct_name = ct_name;
        }

        public String getCt_time() {
            return ct_time;
        }

        public void setCt_time(String ct_time) {
            this.ct_time = ct_time;
        }

        public String getDq_time() {
            return dq_time;
        }

        public void setDq_time(String dq_time) {
            this.dq_time = dq_time;
        }
    }

    public static class EntityBean implements Serializable {

        private String add_time;
        private String address;
        /**
         * The only numeric field in the graph. It defaults to 0 rather than null, so an unset code
         * can't be told apart from a code of 0.
         */
        private int code;
        private String course_name;
        private DataBean data;
        private String name;
        private String remarks;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }
}
