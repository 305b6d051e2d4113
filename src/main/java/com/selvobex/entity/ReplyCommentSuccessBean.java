/*
 * Holds the result of a reply action: a success flag, a message string and an EntityBean whose
 * reply_list holds Reply_listBean entries, each with content, reply_major, ruid_name and uid_name
 * strings. Every type is a serializable field holder with no logic, so any checking or formatting
 * of these values happens in the callers.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class ReplyCommentSuccessBean implements Serializable {

    private EntityBean entity;
    private String message;
    /**
     * Primitive, so false both when unset and when explicitly set false; message may still be null
     * either way.
     */
    private boolean success;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class EntityBean implements Serializable {

        /**
         * May be null or empty; the order is whatever the setter received, since nothing here
         * sorts it.
         */
        private List<Reply_listBean> reply_list;

        public List<Reply_listBean> getReply_list() {
            return reply_list;
        }

        public void setReply_list(List<Reply_listBean> reply_list) {
            this.reply_list = reply_list;
        }
    }

    /**
     * Declared at top level rather than inside EntityBean, so EntityBean reaches it by its simple
     * name from the enclosing class.
     */
    public static class Reply_listBean implements Serializable {

        private String content;
        private String reply_major;
        private String ruid_name;
        private String uid_name;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getReply_major() {
            return reply_major;
        }

        public void setReply_major(String reply_major) {
            this.reply_major = reply_major;
        }

        public String getRuid_name() {
            return ruid_name;
        }

        public void setRuid_name(String ruid_name) {
            this.ruid_name = ruid_name;
        }

        public String getUid_name() {
            return uid_name;
        }

        public void setUid_name(String uid_name) {
            this.uid_name = uid_name;
        }
    }
}
