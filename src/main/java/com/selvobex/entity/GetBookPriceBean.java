/*
 * Holds a response whose entity wraps one PrivilegeBean with an id, a price and a status. The
 * nested EntityBean and PrivilegeBean implement Serializable, so that pair can go through Java
 * serialization on its own; the outer class relies on whatever BaseEntity provides. The getters
 * and setters only store and return values.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class GetBookPriceBean extends BaseEntity {


    /**
     * code : 0
     * entity : {"privilege":{"privilege_id":"183","privilege_price":"1"}}
     */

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

    public static class EntityBean implements Serializable {
        /**
         * privilege : {"privilege_id":"183","privilege_price":"1"}
         */

        private PrivilegeBean privilege;

        public PrivilegeBean getPrivilege() {
            return privilege;
        }

        public void setPrivilege(PrivilegeBean privilege) {
            this.privilege = privilege;
        }

        public static class PrivilegeBean implements Serializable {
            /**
             * privilege_id : 183
             * privilege_price : 1
             * privilege_status : 3
             */

            private String privilege_id;
            /**
             * The price is kept as a string ("1" in the sample); convert it before any arithmetic
             * or comparison.
             */
            private String privilege_price;
            /**
             * An int: the top sample's privilege object has no privilege_status, and a missing key
             * leaves this field at 0.
             */
            private int privilege_status;

            public int getPrivilege_status() {
                return privilege_status;
            }

            public void setPrivilege_status(int privilege_status) {
                this.privilege_status = privilege_status;
            }

            public String getPrivilege_id() {
                return privilege_id;
            }

            public void setPrivilege_id(String privilege_id) {
                this.privilege_id = privilege_id;
            }

            public String getPrivilege_price() {
                return privilege_price;
            }

            public void setPrivilege_price(String privilege_price) {
                this.privilege_price = privilege_price;
            }
        }
    }
}
