/*
 * Holds a success flag and an EntityBean carrying a single order id as a String; both classes only
 * store and return values, with success reading false and order_id null until set.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class FreeLiveBuyE implements Serializable {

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

        private String order_id;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }
}
