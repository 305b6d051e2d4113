/*
 * Carries a list of TeacherEntity records plus a success flag; each record holds three strings for
 * a description, a name and an image value. Every accessor only reads or writes its field, with no
 * validation or copying, and success stays false until set.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class TeacherListEntity implements Serializable {

    /**
     * The getter returns this same List reference, so changes made through it alter the held list;
     * it is null until setEntity is called.
     */
    private List<TeacherEntity> entity;
    private boolean success;

    public List<TeacherEntity> getEntity() {
        return entity;
    }

    public void setEntity(List<TeacherEntity> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class Collection implements Serializable {
    }

    public static class TeacherEntity implements Serializable {

        private String teacher_description;
        private String teacher_name;
        private String teacher_person_img;

        public String getTeacher_description() {
            return teacher_description;
        }

        public void setTeacher_description(String teacher_description) {
            this.teacher_description = teacher_description;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getTeacher_person_img() {
            return teacher_person_img;
        }

        public void setTeacher_person_img(String teacher_person_img) {
            this.teacher_person_img = teacher_person_img;
        }
    }
}
