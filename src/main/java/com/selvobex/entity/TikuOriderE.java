/*
 * Carries a success flag and an EntityBean of four order strings: goods_code, orderId,
 * order_amount and user_phone. Every accessor only reads or writes its field, so nothing is
 * formatted, checked or copied.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class TikuOriderE implements Serializable {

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

    /**
     * Static and Serializable, so an order entity can be kept or passed apart from its wrapper.
     */
    public static class EntityBean implements Serializable {

        private String goods_code;
        private String orderId;
        /**
         * Held as a String, so the amount keeps whatever text was stored; any arithmetic on it
         * needs parsing first.
         */
        private String order_amount;
        /**
         * Stored as plain text with no format or length check.
         */
        private String user_phone;

        public String getGoods_code() {
            return goods_code;
        }

        public void setGoods_code(String goods_code) {
            this.goods_code = goods_code;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }
    }
}
