/*
 * Holds a response whose entity wraps one student InfoBean with gender, identidy, mobile and name
 * strings. Despite the list wording in the class name, no collection appears anywhere, so one
 * response yields at most one record.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class GetStudentListBean implements Serializable {

    private EntityBean entity;
    private boolean success;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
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
         * This is a single InfoBean, not a List. InfoBean is a member of the outer class, so its
         * full name is GetStudentListBean.InfoBean.
         */
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }
    }

    public static class InfoBean implements Serializable {

        /**
         * gender is a String, so its encoding is whatever was set; nothing here maps it to fixed
         * values.
         */
        private String gender;
        private String identidy;
        private String mobile;
        private String student_name;

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getIdentidy() {
            return identidy;
        }

        public void setIdentidy(String identidy) {
            this.identidy = identidy;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getStudent_name() {
            return student_name;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }
    }
}
