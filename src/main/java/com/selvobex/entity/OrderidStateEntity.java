/*
 * Holds a success flag and a list of entries, each a content text with a time text, as
 * serializable beans behind plain get/set pairs.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class OrderidStateEntity implements Serializable {

    /**
     * Unlike the other wrappers in this package, entity is a list rather than one bean; its getter
     * returns the stored reference, and it is null until set.
     */
    private List<OrderidStateEntity.EntityBean> entity;
    private boolean success;

    public List<OrderidStateEntity.EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<OrderidStateEntity.EntityBean> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class EntityBean implements Serializable {

        private String content;
        private String time;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
