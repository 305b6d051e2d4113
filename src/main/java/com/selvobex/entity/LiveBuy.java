/*
 * Holds a success flag, a message string and one EntityBean that groups order strings with an
 * EntityPublic object and a LiveBuyEntity.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class LiveBuy implements Serializable {

    private EntityBean entity;
    /**
     * Separate from success; nothing here ties the two together, so a message may be set whether
     * success is true or false.
     */
    private String message;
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

        private EntityPublic addressInfo;
        private String goods_code;
        /**
         * Amount kept as text; callers must parse it before arithmetic, and no check ensures it
         * matches the price in shopInfo.
         */
        private String order_amount;
        private String orderid;
        /**
         * Held by reference. Java serialization of this object also writes this item, and it fails
         * if addressInfo or shopInfo refers to an object whose class is not serializable.
         */
        private LiveBuyEntity shopInfo;
        private String user_phone;

        public EntityPublic getAddressInfo() {
            return addressInfo;
        }

        public void setAddressInfo(EntityPublic addressInfo) {
            this.addressInfo = addressInfo;
        }

        public String getGoods_code() {
            return goods_code;
        }

        public void setGoods_code(String goods_code) {
            this.goods_code = goods_code;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public LiveBuyEntity getShopInfo() {
            return shopInfo;
        }

        public void setShopInfo(LiveBuyEntity shopInfo) {
            this.shopInfo = shopInfo;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }
    }
}
