/*
 * Holds a result made of a success flag and an entity that wraps a list of records. Each record
 * has string fields for comment_id, content, ctime, main_id, type and user_name. Values pass only
 * through getters and setters, with no checks or conversions. Every class implements Serializable,
 * so the whole graph, including the list instance, must be serializable for the outer object to be
 * written.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field changes it, and instances serialized before the change then fail to
 * deserialize.
 */
public class CadetPersonalCenterCommentBean implements Serializable {

    private EntityBean entity;
    /**
     * A primitive, so it reads false until set; an unset flag cannot be told apart from an
     * explicit false.
     */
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
         * Inside EntityBean the simple name ListBean resolves to the nested EntityBean.ListBean
         * with six fields, not to the outer ListBean that holds only main_id. It is null until
         * set, and since List itself is not Serializable, the stored instance must be a
         * serializable implementation such as ArrayList.
         */
        private List<ListBean> list;

        /**
         * Returns the stored list itself, so a caller that edits it edits this bean's data.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            /**
             * All six fields are raw strings, including ctime and the ids; any parsing into
             * numbers or times is left to whoever reads the record.
             */
            private String comment_id;
            private String content;
            private String ctime;
            private String main_id;
            private String type;
            private String user_name;

            public String getComment_id() {
                return comment_id;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getMain_id() {
                return main_id;
            }

            public void setMain_id(String main_id) {
                this.main_id = main_id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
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
     * A separate type from EntityBean.ListBean that shares only the main_id field; the list above
     * does not use it.
     */
    public static class ListBean implements Serializable {

        private String main_id;

        public String getMain_id() {
            return main_id;
        }

        public void setMain_id(String main_id) {
            this.main_id = main_id;
        }
    }
}
