/*
 * Holds a privilege record together with a price. The outer class carries an int code and one
 * EntityBean, which pairs a PrivilegeBean with a price String. The Gson SerializedName annotation
 * maps one JSON key onto a field with a different name; Gson matches the other fields by their own
 * names. Both nested classes implement Serializable, so an EntityBean, privilege included, can be
 * written with Java serialization.
 */
package com.selvobex.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetprivilegeBean extends BaseEntity{

    private int code;
    private EntityBean entity;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * PrivilegeBean must also be Serializable. Otherwise, serializing an EntityBean whose
     * privilege is non-null would throw NotSerializableException.
     */
    public static class EntityBean implements Serializable {

        private PrivilegeBean privilege;
        /**
         * price is a String kept beside the privilege rather than inside it, and nothing here
         * applies discount or money_condition to it.
         */
        private String price;

        public PrivilegeBean getPrivilege() {
            return privilege;
        }

        public void setPrivilege(PrivilegeBean privilege) {
            this.privilege = privilege;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public static class PrivilegeBean implements Serializable{

            private String date;
            /**
             * All amounts, conditions and dates are Strings, so comparisons need parsing. For
             * example, money_condition "100" and price "99.5" must be converted to numbers first,
             * because string comparison puts "100" before "99.5".
             */
            private String money_condition;
            private String discount_info;
            private String discount;
            private String money_info;
            private String content;
            private String title;
            private String privilege_id;
            private String usable;
            /**
             * new is a Java keyword and cannot name a field, so the JSON key new is mapped onto
             * newX. Renaming newX is harmless, but removing the annotation would make Gson look
             * for a key named newX instead.
             */
            @SerializedName("new")
            private String newX;
            /**
             * isnew is read into its own field, separate from newX; the two are never reconciled
             * here.
             */
            private String isnew;
            private String overdue;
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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDiscount_info() {
                return discount_info;
            }

            public void setDiscount_info(String discount_info) {
                this.discount_info = discount_info;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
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

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getUsable() {
                return usable;
            }

            public void setUsable(String usable) {
                this.usable = usable;
            }

            public String getNewX() {
                return newX;
            }

            public void setNewX(String newX) {
                this.newX = newX;
            }

            public String getIsnew() {
                return isnew;
            }

            public void setIsnew(String isnew) {
                this.isnew = isnew;
            }
        }
    }
}
