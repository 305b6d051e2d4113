/*
 * Nests three classes. LiveShopBean and its EntityBean declare no fields and only scope
 * PrivilegeBean, which is reached as LiveShopBean.EntityBean.PrivilegeBean and holds four Strings
 * through plain accessors.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class LiveShopBean implements Serializable {

    public static class EntityBean implements Serializable {

        /**
         * Implements Serializable itself because a static nested class does not become
         * serializable through its enclosing class. With no declared serialVersionUID, adding or
         * removing members changes the computed one, and older serialized instances then fail to
         * read back.
         */
        public static class PrivilegeBean implements Serializable {

            private String date;
            private String money_condition;
            private String money_info;
            private String status;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
