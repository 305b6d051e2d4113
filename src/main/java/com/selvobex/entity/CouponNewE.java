/*
 * Holds a JSON response read with Gson: a success value from the "success" key and a list of
 * entries, with every entry field kept as a string. Gson fills the fields directly by field name
 * or @SerializedName key, so the getters and setters serve only other code.
 */
package com.selvobex.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponNewE extends BaseEntity {
    /**
     * The field name differs from the JSON key, so this annotation alone binds "success" to
     * successX; without it the field stays null after parsing.
     */
    @SerializedName("success")
    private String successX;
    /**
     * Bound to the "entity" key and left null when that key is absent, so callers need a null
     * check before iterating.
     */
    private List<EntityBean> entity;

    public String getSuccessX() {
        return successX;
    }

    public void setSuccessX(String successX) {
        this.successX = successX;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        private String content;
        private String date;
        private String discount;
        /**
         * Unannotated fields like this one match JSON keys by exact field name, so renaming one
         * changes which key it reads.
         */
        private String discount_info;
        private String isnew;
        private String money_condition;
        private String money_info;
        /**
         * "new" is a reserved word in Java and cannot be a field name, so the key is mapped onto
         * newStatus instead.
         */
        @SerializedName("new")
        private String newStatus;
        private String overdue;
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

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getDiscount_info() {
            return discount_info;
        }

        public void setDiscount_info(String discount_info) {
            this.discount_info = discount_info;
        }

        public String getIsnew() {
            return isnew;
        }

        public void setIsnew(String isnew) {
            this.isnew = isnew;
        }

        public String getMoney_condition() {
            return money_condition;
        }

        public void setMoney_condition(String money_condition) {
            this.money_condition = money_condition;
        }

        public String getMoney_info() {
            return money_info;
        }

        public void setMoney_info(String money_info) {
            this.money_info = money_info;
        }

        /**
         * Accessor names do not affect parsing, since Gson reads the newStatus field itself.
         */
        public String getNewX() {
            return newStatus;
        }

        public void setNewX(String newStatus) {
            this.newStatus = newStatus;
        }

        public String getOverdue() {
            return overdue;
        }

        public void setOverdue(String overdue) {
            this.overdue = overdue;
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
