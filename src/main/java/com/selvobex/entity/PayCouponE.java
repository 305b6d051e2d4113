/*
 * Holds a response with a success flag and a list of entries, each entry carrying six text fields.
 * The outer class and EntityBean implement Serializable, so a filled instance can go through Java
 * serialization as long as the list it holds is serializable too. Every accessor reads or writes
 * its field directly, with no checks or defaults.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class PayCouponE implements Serializable {

    /**
     * Null until setEntity is called. getEntity returns this same list object, so changes a caller
     * makes to it show up in the bean.
     */
    private List<PayCouponE.EntityBean> entity;
    /**
     * Primitive, so an unset value reads as false.
     */
    private boolean success;

    public List<PayCouponE.EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<PayCouponE.EntityBean> entity) {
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
        private String date;
        private String discount_info;
        private String money_condition;
        private String privilege_id;
        private String title;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDiscount_info() {
            return discount_info;
        }

        public void setDiscount_info(String discount_info) {
            this.discount_info = discount_info;
        }

        public String getMoney_condition() {
            return money_condition;
        }

        public void setMoney_condition(String money_condition) {
            this.money_condition = money_condition;
        }

        public String getPrivilege_id() {
            return privilege_id;
        }

        public void setPrivilege_id(String privilege_id) {
            this.privilege_id = privilege_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
