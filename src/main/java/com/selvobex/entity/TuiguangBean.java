/*
 * Holds a success flag and an EntityBean that pairs an on value with a url, both passed through
 * unchanged by plain accessors.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class TuiguangBean implements Serializable {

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
         * Boxed Integer rather than int, so it can be null when never set, and unboxing it into an
         * int then throws NullPointerException.
         */
        private Integer on;
        private String url;

        public Integer getOn() {
            return on;
        }

        public void setOn(Integer on) {
            this.on = on;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
