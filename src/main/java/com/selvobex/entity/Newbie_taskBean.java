/*
 * Wraps a success flag and a list of EntityBean records, each holding an id, a name, a status and
 * an integral value kept as text.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class Newbie_taskBean implements Serializable {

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
         * Boxed Integer, so id and status stay null until set. Unboxing either into an int while
         * it is null throws NullPointerException.
         */
        private Integer id;
        /**
         * A String, so any sum or comparison needs parsing by the caller.
         */
        private String integral;
        private String name;
        private Integer status;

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
