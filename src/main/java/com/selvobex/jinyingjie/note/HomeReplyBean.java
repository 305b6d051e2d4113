/*
 * Data holder for a replies reply. Unlike HomeNoteBean, entity here is itself a list, with one
 * EntityBean per reply and no wrapper object. There are getters and setters only. Each reply
 * carries the text it answers as the flat string original, not as a nested bean.
 */
package com.selvobex.jinyingjie.note;

import java.util.List;

/**
 * The user's replies, each with the post it answers (original).
 */
public class HomeReplyBean {
    private boolean success;
    private String message;
    /**
     * A list, not an object, so a reader must not expect an info list under it as in HomeNoteBean.
     */
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        /**
         * The only id on a reply entry is qid. There is no separate id field as InfoBean has.
         */
        private String qid;
        private String user_name;
        private String user_img;
        private String parentname;
        private String childname;
        private String content;
        /**
         * The answered text as a plain string, null when the key is absent.
         */
        private String original;
        private String ctime;

        public String getQid() {
            return qid;
        }

        public void setQid(String qid) {
            this.qid = qid;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getParentname() {
            return parentname;
        }

        public void setParentname(String parentname) {
            this.parentname = parentname;
        }

        public String getChildname() {
            return childname;
        }

        public void setChildname(String childname) {
            this.childname = childname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getOriginal() {
            return original;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

    }
}
