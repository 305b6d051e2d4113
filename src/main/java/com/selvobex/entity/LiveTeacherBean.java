/*
 * Wraps an int code and a list of teacher entries, each holding a name, an image value,
 * descriptive texts, two counts and a score. Every accessor only gets or sets one field; nothing
 * here validates or converts values.
 */
package com.selvobex.entity;

import java.util.List;

public class LiveTeacherBean extends BaseEntity {

    /**
     * A primitive int, so it reads 0 when never set, and that cannot be told apart from an
     * explicit 0.
     */
    private int code;
    /**
     * Null until set, so callers that iterate it must guard against a missing list as well as an
     * empty one.
     */
    private List<EntityBean> entity;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public static class EntityBean {

        private String teacher_name;
        private String teacher_app_person_img;
        private String teacher_jianjie_app;
        /**
         * praise_num and tread_num are counts held as text, so summing or comparing them needs
         * parsing first, e.g. "3" plus "4" as strings gives "34", not 7.
         */
        private String praise_num;
        private String tread_num;
        private String if_dujia;
        /**
         * Unlike the count fields, the score is an int and defaults to 0 when unset.
         */
        private int teacher_score;
        private String teacher_app_info;

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getTeacher_app_person_img() {
            return teacher_app_person_img;
        }

        public void setTeacher_app_person_img(String teacher_app_person_img) {
            this.teacher_app_person_img = teacher_app_person_img;
        }

        public String getTeacher_jianjie_app() {
            return teacher_jianjie_app;
        }

        public void setTeacher_jianjie_app(String teacher_jianjie_app) {
            this.teacher_jianjie_app = teacher_jianjie_app;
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

        public String getIf_dujia() {
            return if_dujia;
        }

        public void setIf_dujia(String if_dujia) {
            this.if_dujia = if_dujia;
        }

        public int getTeacher_score() {
            return teacher_score;
        }

        public void setTeacher_score(int teacher_score) {
            this.teacher_score = teacher_score;
        }

        public String getTeacher_app_info() {
            return teacher_app_info;
        }

        public void setTeacher_app_info(String teacher_app_info) {
            this.teacher_app_info = teacher_app_info;
        }
    }
}
