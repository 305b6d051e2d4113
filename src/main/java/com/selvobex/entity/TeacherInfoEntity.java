/*
 * Holds a teacher-detail response made of a message, a success flag and one nested TeacherEntity,
 * each reached through plain getters and setters with no checks or derived values. Unlike the
 * other response holders in this package, it does not extend BaseEntity and declares its own
 * message and success fields. The nested record is an inner (non-static) class. Any instance
 * created in Java code therefore needs an enclosing TeacherInfoEntity, written as outer.new
 * TeacherEntity().
 */
package com.selvobex.entity;

import java.util.List;

public class TeacherInfoEntity {
    private String message;
    /**
     * A primitive boolean, so it reads false until set, and a missing value looks the same as an
     * explicit false.
     */
    private boolean success;
    private TeacherEntity entity;

    public String getMessage() {
        return message;
    }

    /**
     * Stores the argument as message despite the parameter's name; no other field is touched.
     */
    public void setMessage(String entity) {
        this.message = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public TeacherEntity getEntity() {
        return entity;
    }

    public void setEntity(TeacherEntity entity) {
        this.entity = entity;
    }


    /**
     * Profile fields for one teacher. Every counter is kept as a String, so callers parse it
     * themselves, and star is the only numeric field.
     */
    public class TeacherEntity {
        private String id;
        private String teacher_name;
        private String teacher_person_img;
        private String profession_ids;
        /**
         * Holds names as a list, while profession_ids above is a single String; the class never
         * derives one from the other, so the two can disagree.
         */
        private List<String> professionName;
        private String personal_slogan;
        private String commend_num;
        private String teacher_jianjie;
        private String teacher_description;



        private String tread_num;
        private String praise_num;
        /**
         * A primitive float, so it is 0.0 when never set rather than null.
         */
        private float star;
        //app头像
        private String  teacher_app_person_img;

        public String getTeacher_app_person_img() {
            return teacher_app_person_img;
        }

        public void setTeacher_app_person_img(String teacher_app_person_img) {
            this.teacher_app_person_img = teacher_app_person_img;
        }

        public float getStar() {
            return star;
        }

        public void setStar(float star) {
            this.star = star;
        }

        public String getPraise_num() {
            return praise_num;
        }

        public void setPraise_num(String praise_num) {
            this.praise_num = praise_num;
        }

        public String getTread_num() {
            return tread_num;
        }

        public void setTread_num(String tread_num) {
            this.tread_num = tread_num;
        }

        public String getTeacher_description() {
            return teacher_description;
        }

        public void setTeacher_description(String teacher_description) {
            this.teacher_description = teacher_description;
        }

        public String getTeacher_jianjie() {
            return teacher_jianjie;
        }

        public void setTeacher_jianjie(String teacher_jianjie) {
            this.teacher_jianjie = teacher_jianjie;
        }

        public String getCommend_num() {
            return commend_num;
        }

        public void setCommend_num(String commend_num) {
            this.commend_num = commend_num;
        }

        public String getPersonal_slogan() {
            return personal_slogan;
        }

        public void setPersonal_slogan(String personal_slogan) {
            this.personal_slogan = personal_slogan;
        }


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getProfession_ids() {
            return profession_ids;
        }

        public void setProfession_ids(String profession_ids) {
            this.profession_ids = profession_ids;
        }

        public List<String>  getProfessionName() {
            return professionName;
        }

        public void setProfessionName(List<String>  professionName) {
            this.professionName = professionName;
        }


    }

}
