/*
 * Holds a success flag and a list of order-cancel choices, each an id and a name as text, as
 * serializable beans reached through plain get/set pairs.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class OrderRuleBean implements Serializable {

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

        /**
         * OrderCancelTypeBean here means the id-and-name class nested in EntityBean, which shadows
         * the empty OrderRuleBean.OrderCancelTypeBean.
         */
        private List<OrderCancelTypeBean> order_cancel_type;

        public List<OrderCancelTypeBean> getOrder_cancel_type() {
            return order_cancel_type;
        }

        public void setOrder_cancel_type(List<OrderCancelTypeBean> order_cancel_type) {
            this.order_cancel_type = order_cancel_type;
        }

        public static class OrderCancelTypeBean implements Serializable {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Has no fields and cannot be stored in order_cancel_type, which is typed to the nested
     * EntityBean class.
     */
    public static class OrderCancelTypeBean implements Serializable {
    }
}
