/*
 * Holds a message, a success flag and an EntityBean that joins one CommentInfoBean with a list of
 * Order_items_listBean entries. CommentInfoBean has conment and start strings, and each order item
 * has currentPrice, itemName, itemPicture and month strings. The two inner types are declared at
 * the top level of TikuCommentInfoE and EntityBean refers to them by simple name. All accessors
 * only read or write fields, so nothing is computed, parsed or copied.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class TikuCommentInfoE implements Serializable {

    private EntityBean entity;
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

    /**
     * Static, so it can be built on its own and serves as the type of EntityBean.commentInfo.
     */
    public static class CommentInfoBean implements Serializable {

        private String conment;
        /**
         * A String, so any numeric reading of it is left to callers.
         */
        private String start;

        public String getConment() {
            return conment;
        }

        public void setConment(String conment) {
            this.conment = conment;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }
    }

    public static class EntityBean implements Serializable {

        private CommentInfoBean commentInfo;
        /**
         * Returned and stored by reference; an unset list is null rather than empty, so readers
         * must check before iterating.
         */
        private List<Order_items_listBean> order_items_list;

        public CommentInfoBean getCommentInfo() {
            return commentInfo;
        }

        public void setCommentInfo(CommentInfoBean commentInfo) {
            this.commentInfo = commentInfo;
        }

        public List<Order_items_listBean> getOrder_items_list() {
            return order_items_list;
        }

        public void setOrder_items_list(List<Order_items_listBean> order_items_list) {
            this.order_items_list = order_items_list;
        }
    }

    public static class Order_items_listBean implements Serializable {

        /**
         * Price and month are Strings here; the class does no number or date parsing.
         */
        private String currentPrice;
        private String itemName;
        private String itemPicture;
        private String month;

        public String getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(String currentPrice) {
            this.currentPrice = currentPrice;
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

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }
    }
}
