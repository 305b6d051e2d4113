/*
 * Carries one response that groups question-and-answer records into two lists. The outer class
 * holds a single EntityBean, which holds tiwenarr1 and tiwenarr2, both lists of the same
 * TiwenarrBean type. Each TiwenarrBean is a flat record of text values covering a question, its
 * counts and statuses, and a teacher's reply. Data goes in through the setters and comes out
 * through the getters with no conversion or checks, so any null, empty or malformed value reaches
 * the caller exactly as it was stored.
 */
package com.selvobex.entity;

import java.util.List;

public class LivecMyCourseQuestionE extends BaseEntity {
  
    /**
     * Null until setEntity is called, so getEntity().getTiwenarr1() throws NullPointerException on
     * a fresh instance.
     */
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Both lists use TiwenarrBean, and nothing in this class tells their contents apart except
     * which field holds them.
     */
    public static class EntityBean {
        /**
         * Stays null, not empty, until it is set, so a loop over it needs a null check first.
         */
        private List<TiwenarrBean> tiwenarr1;
        private List<TiwenarrBean> tiwenarr2;

        /**
         * Returns the stored list itself rather than a copy, so adding or removing items through
         * the result changes this bean's contents.
         */
        public List<TiwenarrBean> getTiwenarr1() {
            return tiwenarr1;
        }

        public void setTiwenarr1(List<TiwenarrBean> tiwenarr1) {
            this.tiwenarr1 = tiwenarr1;
        }

        public List<TiwenarrBean> getTiwenarr2() {
            return tiwenarr2;
        }

        public void setTiwenarr2(List<TiwenarrBean> tiwenarr2) {
            this.tiwenarr2 = tiwenarr2;
        }

        /**
         * All nineteen fields are Strings, even the counts, so numeric use needs parsing. For
         * example, Integer.parseInt(getClick_num()) turns "12" into 12 but throws
         * NumberFormatException when the value is null or is not a whole number.
         */
        public static class TiwenarrBean {
            private String id;
            private String jid; //问题id
            private String content;
            private String click_num; //点赞数
            private String notclick_num; //踩数
            /**
             * The set of allowed status values is not fixed anywhere in this class, and any text
             * is accepted.
             */
            private String dz_status; //点赞状态
            private String hui_status ; //回答点赞状态
            /**
             * Stored as text with no format enforced, so comparing two times as Strings orders
             * them correctly only if both use one fixed-width format.
             */
            private String create_time;
            private String name; //参与用户名称
            private String simage;
            private String hui_content; //老师回答
            private String hui_click_num; //回答点赞数
            private String hui_notclick_num; //回答踩数
            private String hui_create_time; //回答时间
            private String teacher_name; //教师名称
            private String teacher_img; //教师头像
            private String uid ; //提问者id
            private String is_recommend ;
            private String teacher_id ; //老师id

            /**
             * Each accessor only stores or returns its field, and the setters accept null or any
             * text without validation.
             */
            public String getDz_status() {
                return dz_status;
            }

            public void setDz_status(String dz_status) {
                this.dz_status = dz_status;
            }


            public String getHui_status() {
                return hui_status;
            }

            public void setHui_status(String hui_status) {
                this.hui_status = hui_status;
            }

            public String getTeacher_img() {
                return teacher_img;
            }

            public void setTeacher_img(String teacher_img) {
                this.teacher_img = teacher_img;
            }

            public String getIs_recommend() {
                return is_recommend;
            }

            public void setIs_recommend(String is_recommend) {
                this.is_recommend = is_recommend;
            }

            public String getJid() {
                return jid;
            }

            public void setJid(String jid) {
                this.jid = jid;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getHui_content() {
                return hui_content;
            }

            public void setHui_content(String hui_content) {
                this.hui_content = hui_content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getClick_num() {
                return click_num;
            }

            public void setClick_num(String click_num) {
                this.click_num = click_num;
            }

            public String getNotclick_num() {
                return notclick_num;
            }

            public void setNotclick_num(String notclick_num) {
                this.notclick_num = notclick_num;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSimage() {
                return simage;
            }

            public void setSimage(String simage) {
                this.simage = simage;
            }

            public String getTeacher_id() {
                return teacher_id;
            }

            public void setTeacher_id(String teacher_id) {
                this.teacher_id = teacher_id;
            }

            public String getHui_click_num() {
                return hui_click_num;
            }

            public void setHui_click_num(String hui_click_num) {
                this.hui_click_num = hui_click_num;
            }

            public String getHui_notclick_num() {
                return hui_notclick_num;
            }

            public void setHui_notclick_num(String hui_notclick_num) {
                this.hui_notclick_num = hui_notclick_num;
            }

            public String getHui_create_time() {
                return hui_create_time;
            }

            public void setHui_create_time(String hui_create_time) {
                this.hui_create_time = hui_create_time;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }
        }
    }
}
