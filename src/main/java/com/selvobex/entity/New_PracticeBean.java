/*
 * Holds a success flag and a list of practice section entries, each with ids, a section name and
 * type, two question counts and two int flags. The outer bean passes the list reference in and
 * out, and each EntityBean is a flat set of fields with no logic.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class New_PracticeBean implements Serializable {

    private List<New_PracticeBean.EntityBean> entity;
    private boolean success;

    public List<New_PracticeBean.EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<New_PracticeBean.EntityBean> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class EntityBean implements Serializable {

        private String app_id;
        private String app_is_lock;
        /**
         * doQuestionNum and questionNum are Strings, so a ratio such as 3 of 10 needs
         * Integer.parseInt on both first; parseInt throws NumberFormatException on null or
         * non-digit text.
         */
        private String doQuestionNum;
        /**
         * help_id and is_mini_app are primitive ints and read 0 when never set, while the String
         * fields beside them read null.
         */
        private int help_id;
        private String id;
        private int is_mini_app;
        private String questionNum;
        private String section_type;
        private String sectionname;

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getApp_is_lock() {
            return app_is_lock;
        }

        public void setApp_is_lock(String app_is_lock) {
            this.app_is_lock = app_is_lock;
        }

        public String getDoQuestionNum() {
            return doQuestionNum;
        }

        public void setDoQuestionNum(String doQuestionNum) {
            this.doQuestionNum = doQuestionNum;
        }

        public int getHelp_id() {
            return help_id;
        }

        public void setHelp_id(int help_id) {
            this.help_id = help_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIs_mini_app() {
            return is_mini_app;
        }

        public void setIs_mini_app(int is_mini_app) {
            this.is_mini_app = is_mini_app;
        }

        public String getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(String questionNum) {
            this.questionNum = questionNum;
        }

        public String getSection_type() {
            return section_type;
        }

        public void setSection_type(String section_type) {
            this.section_type = section_type;
        }

        public String getSectionname() {
            return sectionname;
        }

        public void setSectionname(String sectionname) {
            this.sectionname = sectionname;
        }
    }
}
