/*
 * Holds a success flag and a list of EntityBean records. Each record pairs content and create_time
 * with a second content-and-time pair, hui_content and hui_create_time, plus category, section and
 * teacher names. All seven fields are Strings set and read directly, with no check that the second
 * pair is present whenever the first is.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class LivecQuestionInfoE implements Serializable {

    /**
     * Null until setEntity is called; an empty list and a null one are different states, and a
     * caller must handle each.
     */
    private List<EntityBean> entity;
    private boolean success;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class EntityBean implements Serializable {

        private String category_name;
        private String content;
        private String create_time;
        /**
         * Nothing ties this to hui_create_time: either can be null while the other is set, so a
         * caller showing one should check each separately.
         */
        private String hui_content;
        private String hui_create_time;
        private String section_name;
        private String teacher_name;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getHui_content() {
            return hui_content;
        }

        public void setHui_content(String hui_content) {
            this.hui_content = hui_content;
        }

        public String getHui_create_time() {
            return hui_create_time;
        }

        public void setHui_create_time(String hui_create_time) {
            this.hui_create_time = hui_create_time;
        }

        public String getSection_name() {
            return section_name;
        }

        public void setSection_name(String section_name) {
            this.section_name = section_name;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }
    }
}
