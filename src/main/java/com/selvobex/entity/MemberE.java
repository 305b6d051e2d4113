/*
 * Carries a success flag and one EntityBean that groups two lists of nested records: student
 * entries with id, image and mobile strings, and teacher entries with teacher_name, teacher_tel
 * and an int type. Every getter returns the stored reference itself, so a caller that edits a
 * returned list changes this bean's own state. Unset object fields read as null and success reads
 * as false until set, so an object left unpopulated looks like a failed result.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class MemberE implements Serializable {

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
         * The lists are typed by EntityBean's own nested StudentBean and TeahcerBean, because a
         * member type of EntityBean shadows the field-less classes of the same names declared
         * directly in MemberE.
         */
        private List<StudentBean> student;
        private List<TeahcerBean> teahcer;

        public List<StudentBean> getStudent() {
            return student;
        }

        public void setStudent(List<StudentBean> student) {
            this.student = student;
        }

        public List<TeahcerBean> getTeahcer() {
            return teahcer;
        }

        public void setTeahcer(List<TeahcerBean> teahcer) {
            this.teahcer = teahcer;
        }

        public static class StudentBean implements Serializable {

            private String id;
            private String image;
            private String mobile;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }

        public static class TeahcerBean implements Serializable {

            private String teacher_name;
            private String teacher_tel;
            /**
             * Defaults to 0 when never set, so an unset type cannot be told apart from one
             * explicitly set to 0.
             */
            private int type;

            public String getTeacher_name() {
                return teacher_name;
            }

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }

            public String getTeacher_tel() {
                return teacher_tel;
            }

            public void setTeacher_tel(String teacher_tel) {
                this.teacher_tel = teacher_tel;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

    /**
     * Declares no fields and is a different type from EntityBean.StudentBean, so its instances
     * cannot be put into EntityBean's student list.
     */
    public static class StudentBean implements Serializable {
    }

    public static class TeahcerBean implements Serializable {
    }
}
