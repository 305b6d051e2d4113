/*
 * Holds a success flag and a list of EntityBean entries, each with an id, name, link, flag,
 * status, exec_times and integral, through plain getters and setters.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class Daily_taskBean implements Serializable {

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

        /**
         * Kept as text like integral and flag, so any count or arithmetic needs parsing first,
         * which fails on non-numeric content.
         */
        private String exec_times;
        private String flag;
        /**
         * Boxed Integer, so it is null when unset, and unboxing it into an int then throws
         * NullPointerException.
         */
        private Integer id;
        private String integral;
        private String link;
        private String name;
        /**
         * Also boxed; compare values with equals, since == on Integer objects outside the small
         * cached range compares identity.
         */
        private Integer status;

        public String getExec_times() {
            return exec_times;
        }

        public void setExec_times(String exec_times) {
            this.exec_times = exec_times;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }
}
