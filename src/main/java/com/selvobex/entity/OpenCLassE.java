/*
 * Pairs a success flag with an EntityBean holding a teacher flag and a list of ListBean entries,
 * each with an id, a name and a student_num as Strings. ListBean is declared directly inside
 * OpenCLassE rather than inside EntityBean, so its name is OpenCLassE.ListBean.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class OpenCLassE implements Serializable {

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

        private boolean is_teacher;
        private List<ListBean> list;

        /**
         * The boolean property is named is_teacher, so its accessor becomes isIs_teacher. Code
         * that finds properties by accessor name relies on this exact spelling.
         */
        public boolean isIs_teacher() {
            return is_teacher;
        }

        public void setIs_teacher(boolean is_teacher) {
            this.is_teacher = is_teacher;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    public static class ListBean implements Serializable {

        private String class_id;
        private String class_name;
        /**
         * Kept as text, so totals across entries need parsing by the caller.
         */
        private String student_num;

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getStudent_num() {
            return student_num;
        }

        public void setStudent_num(String student_num) {
            this.student_num = student_num;
        }
    }
}
