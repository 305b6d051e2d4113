/*
 * Wraps a success flag and a message around EntityBean, which carries the fields of an order:
 * appId, cpOrderNumber, extInfo, notifyUrl, orderAmount, productDesc, productName and
 * vivoSignature. Values are stored and returned as given with no validation, so any checks on them
 * belong to the code that fills or reads the bean.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class VivoOrderBean implements Serializable {

    private EntityBean entity;
    private String message;
    /**
     * Primitive and false until set, so an unset instance looks the same as one set to false.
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

        private String appId;
        private String cpOrderNumber;
        /**
         * Free-form text, null when not set.
         */
        private String extInfo;
        private String notifyUrl;
        /**
         * The amount is a String, so it is passed on as written, and arithmetic on it needs
         * parsing first.
         */
        private String orderAmount;
        private String productDesc;
        private String productName;
        /**
         * Held alongside the other fields and returned exactly as set; changing any of them here
         * does not recompute it.
         */
        private String vivoSignature;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getCpOrderNumber() {
            return cpOrderNumber;
        }

        public void setCpOrderNumber(String cpOrderNumber) {
            this.cpOrderNumber = cpOrderNumber;
        }

        public String getExtInfo() {
            return extInfo;
        }

        public void setExtInfo(String extInfo) {
            this.extInfo = extInfo;
        }

        public String getNotifyUrl() {
            return notifyUrl;
        }

        public void setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public void setProductDesc(String productDesc) {
            this.productDesc = productDesc;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getVivoSignature() {
            return vivoSignature;
        }

        public void setVivoSignature(String vivoSignature) {
            this.vivoSignature = vivoSignature;
        }
    }
}
