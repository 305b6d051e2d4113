/*
 * Holds a result with a success flag and an entity that wraps a list of entries. Each entry stores
 * eight strings: comment_id, main_id, ctime, like_type, comment_content, main_content,
 * reply_content and user_name. The outer object, its entity and each entry are linked only through
 * the entity and list fields. All of them, including the list instance, must be serializable
 * together for the outer object to be written.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; any field change
 * breaks reading of instances serialized earlier.
 */
public class CadetPersonalCenterLikeListBean implements Serializable {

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
         * Resolves to the nested EntityBean.ListBean with eight fields, not the empty outer
         * ListBean. It is null until set, and the stored List must be a serializable
         * implementation.
         */
        private List<ListBean> list;

        /**
         * Returns the stored list reference, not a copy, so changes by the caller show up in this
         * bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private String comment_content;
            private String comment_id;
            private String ctime;
            /**
             * like_type is a free-form string; nothing here limits it to known values, so any
             * branching on it happens in the code that reads the entry.
             */
            private String like_type;
            private String main_content;
            private String main_id;
            /**
             * comment_content, main_content and reply_content are independent; setting one leaves
             * the others untouched, and any of them may stay null.
             */
            private String reply_content;
            private String user_name;

            public String getComment_content() {
                return comment_content;
            }

            public void setComment_content(String comment_content) {
                this.comment_content = comment_content;
            }

            public String getComment_id() {
                return comment_id;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getLike_type() {
                return like_type;
            }

            public void setLike_type(String like_type) {
                this.like_type = like_type;
            }

            public String getMain_content() {
                return main_content;
            }

            public void setMain_content(String main_content) {
                this.main_content = main_content;
            }

            public String getMain_id() {
                return main_id;
            }

            public void setMain_id(String main_id) {
                this.main_id = main_id;
            }

            public String getReply_content() {
                return reply_content;
            }

            public void setReply_content(String reply_content) {
                this.reply_content = reply_content;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }
        }
    }

    /**
     * Has no fields, so an instance carries no data; the list above uses EntityBean.ListBean
     * instead of this type.
     */
    public static class ListBean implements Serializable {
    }
}
