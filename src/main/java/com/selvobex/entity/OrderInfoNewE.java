/*
 * Holds one order's details as a tree of serializable beans. An outer wrapper carries a success
 * flag and one EntityBean, which holds price, address and contact texts plus a list of line items.
 * Every member is a private field behind a get/set pair with no checks or conversion, so callers
 * read back exactly what was stored, including null. List getters return the stored reference, so
 * changes made through them are seen by every holder of the bean.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape; adding or
 * removing a member changes it, and copies serialized before the change will no longer read back.
 */
public class OrderInfoNewE implements Serializable {

    /**
     * Null until setEntity runs, and nothing here creates a default EntityBean, so readers must
     * check it before going deeper.
     */
    private OrderInfoNewE.EntityBean entity;
    /**
     * A primitive, so it reads false when never set, which cannot be told apart from an explicit
     * false.
     */
    private boolean success;

    public OrderInfoNewE.EntityBean getEntity() {
        return entity;
    }

    public void setEntity(OrderInfoNewE.EntityBean entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Each nested class implements Serializable because Java serialization walks the whole object
     * graph; a referenced bean without it would make writing this object fail with
     * NotSerializableException.
     */
    public static class EntityBean implements Serializable {

        /**
         * Amounts here are text, not numbers, so any sum or comparison needs a parse first; the
         * setters accept any string, so bad input only surfaces at that parse.
         */
        private String actual_required_amount;
        private String contact_mobile;
        private String express_charge;
        private String goods_code;
        private String instant_reduction_price;
        /**
         * The simple name here resolves to the class nested inside EntityBean, which shadows
         * OrderInfoNewE.OrderItemsListBean, so each item carries count, name, picture, type and
         * price rather than only a type.
         */
        private List<OrderItemsListBean> order_items_list;
        private String order_number_sub;
        private String original_price;
        private String post_address;
        private String privilege_price;
        private String receiver_name;
        private String sum_price;
        private String user_phone;

        public String getActual_required_amount() {
            return actual_required_amount;
        }

        public void setActual_required_amount(String actual_required_amount) {
            this.actual_required_amount = actual_required_amount;
        }

        public String getContact_mobile() {
            return contact_mobile;
        }

        public void setContact_mobile(String contact_mobile) {
            this.contact_mobile = contact_mobile;
        }

        public String getExpress_charge() {
            return express_charge;
        }

        public void setExpress_charge(String express_charge) {
            this.express_charge = express_charge;
        }

        public String getGoods_code() {
            return goods_code;
        }

        public void setGoods_code(String goods_code) {
            this.goods_code = goods_code;
        }

        public String getInstant_reduction_price() {
            return instant_reduction_price;
        }

        public void setInstant_reduction_price(String instant_reduction_price) {
            this.instant_reduction_price = instant_reduction_price;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * result changes this bean.
         */
        public List<OrderItemsListBean> getOrder_items_list() {
            return order_items_list;
        }

        public void setOrder_items_list(List<OrderItemsListBean> order_items_list) {
            this.order_items_list = order_items_list;
        }

        public String getOrder_number_sub() {
            return order_number_sub;
        }

        public void setOrder_number_sub(String order_number_sub) {
            this.order_number_sub = order_number_sub;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public String getPost_address() {
            return post_address;
        }

        public void setPost_address(String post_address) {
            this.post_address = post_address;
        }

        public String getPrivilege_price() {
            return privilege_price;
        }

        public void setPrivilege_price(String privilege_price) {
            this.privilege_price = privilege_price;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public void setReceiver_name(String receiver_name) {
            this.receiver_name = receiver_name;
        }

        public String getSum_price() {
            return sum_price;
        }

        public void setSum_price(String sum_price) {
            this.sum_price = sum_price;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        /**
         * The full line-item shape shares its simple name with the one-field class declared
         * directly in OrderInfoNewE, so code outside EntityBean must write
         * EntityBean.OrderItemsListBean to get these fields.
         */
        public static class OrderItemsListBean implements Serializable {

            /**
             * The count is text as well, so multiplying it by originalPrice means parsing both.
             */
            private String itemCount;
            private String itemName;
            private String itemPicture;
            private String itemType;
            private String originalPrice;

            public String getItemCount() {
                return itemCount;
            }

            public void setItemCount(String itemCount) {
                this.itemCount = itemCount;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getItemPicture() {
                return itemPicture;
            }

            public void setItemPicture(String itemPicture) {
                this.itemPicture = itemPicture;
            }

            public String getItemType() {
                return itemType;
            }

            public void setItemType(String itemType) {
                this.itemType = itemType;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }
        }
    }

    /**
     * Carries only itemType; inside EntityBean the same simple name means the nested five-field
     * class, so an instance of this one cannot be put into order_items_list.
     */
    public static class OrderItemsListBean implements Serializable {

        private String itemType;

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }
    }

    /**
     * A separate type from OrderItemsListBean despite holding the same single field, so a value of
     * one cannot be assigned to the other.
     */
    public static class Order_items_listBean implements Serializable {

        private String itemType;

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }
    }
}
