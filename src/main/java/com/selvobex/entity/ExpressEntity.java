/*
 * Wraps a success flag and a chain of nested holders: entity holds express, which holds a name, an
 * order string and a list of Express items. Reaching the list takes
 * getEntity().getExpress().getData(), and each step returns null until its setter has run, so
 * callers check every level.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class ExpressEntity implements Serializable {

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

        private ExpressBean express;

        public ExpressBean getExpress() {
            return express;
        }

        public void setExpress(ExpressBean express) {
            this.express = express;
        }
    }

    public static class ExpressBean implements Serializable {

        /**
         * Elements are the top-level Express class; the list is stored and returned as the same
         * reference, with no copy.
         */
        private List<Express> data;
        private String name;
        private String order;

        public List<Express> getData() {
            return data;
        }

        public void setData(List<Express> data) {
            this.data = data;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }
    }
}
