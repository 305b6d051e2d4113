/*
 * Wraps a success flag and an EntityBean whose list holds ListBean records of three text fields.
 * Setters store and getters return references without copying or validation, and every class here
 * implements Serializable.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class PersonalFoucsOnBean implements Serializable {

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
         * Resolves to EntityBean.ListBean, the nested class with id, is_checked and topic_title,
         * not the empty top-level ListBean.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private String id;
            /**
             * Held as a String rather than a boolean, so any test of it compares text and must
             * allow for null.
             */
            private String is_checked;
            private String topic_title;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIs_checked() {
                return is_checked;
            }

            public void setIs_checked(String is_checked) {
                this.is_checked = is_checked;
            }

            public String getTopic_title() {
                return topic_title;
            }

            public void setTopic_title(String topic_title) {
                this.topic_title = topic_title;
            }
        }
    }

    public static class ListBean implements Serializable {
    }
}
