/*
 * Holds a response whose entity pairs a single topic InfoBean with an is_release string. The topic
 * record stores an id, a title, content and three string fields named like counts or flags. There
 * is no logic: values go in through setters and come back unchanged through getters.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class GetCadetTopicDetailBean implements Serializable {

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
         * InfoBean is a member of the outer class, not of EntityBean, so its full name is
         * GetCadetTopicDetailBean.InfoBean.
         */
        private InfoBean info;
        /**
         * Kept as a String, not a boolean, so callers compare its text rather than testing a flag.
         */
        private String is_release;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public String getIs_release() {
            return is_release;
        }

        public void setIs_release(String is_release) {
            this.is_release = is_release;
        }
    }

    public static class InfoBean implements Serializable {

        private String community_num;
        private String id;
        private String is_checked;
        /**
         * read_num and community_num are Strings, so parse them before doing arithmetic and expect
         * a failure on null or non-numeric text.
         */
        private String read_num;
        private String topic_content;
        private String topic_title;

        public String getCommunity_num() {
            return community_num;
        }

        public void setCommunity_num(String community_num) {
            this.community_num = community_num;
        }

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

        public String getRead_num() {
            return read_num;
        }

        public void setRead_num(String read_num) {
            this.read_num = read_num;
        }

        public String getTopic_content() {
            return topic_content;
        }

        public void setTopic_content(String topic_content) {
            this.topic_content = topic_content;
        }

        public String getTopic_title() {
            return topic_title;
        }

        public void setTopic_title(String topic_title) {
            this.topic_title = topic_title;
        }
    }
}
