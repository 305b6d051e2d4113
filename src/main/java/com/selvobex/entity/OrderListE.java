/*
 * Models a list of orders with nested group-booking data as serializable beans. The wrapper holds
 * a success flag and one EntityBean, whose list holds EntityOrder.OrderInfo records. Each record
 * carries contact, price and status fields, a list of OrderDetail line items and a list of
 * GroupBookingInfoBean, which in turn lists BookingInfoBean and BookingOrderListBean entries. Each
 * member is a plain field behind a get/set pair, and list getters return the stored reference.
 * Several class names appear twice at different nesting depths, so which one a field uses follows
 * Java's scoping rules, noted at each field.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class OrderListE implements Serializable {

    /**
     * Null until setEntity runs; nothing here builds a default.
     */
    private EntityBean entity;
    /**
     * A primitive, so it is false by default and cannot tell an unset value from false.
     */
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

    /**
     * One booking-progress entry, reached through GroupBookingInfoBean.bookingInfo.
     */
    public static class BookingInfoBean implements Serializable {

        private String booking_num;
        /**
         * lastNum is text while lastTime and state are ints, so lastNum must be compared with
         * equals or parsed, not compared with ==.
         */
        private String lastNum;
        /**
         * As an int it reads 0 when never set, so a zero here may be a real zero or an absent
         * value.
         */
        private int lastTime;
        private int state;

        public String getBooking_num() {
            return booking_num;
        }

        public void setBooking_num(String booking_num) {
            this.booking_num = booking_num;
        }

        public String getLastNum() {
            return lastNum;
        }

        public void setLastNum(String lastNum) {
            this.lastNum = lastNum;
        }

        public int getLastTime() {
            return lastTime;
        }

        public void setLastTime(int lastTime) {
            this.lastTime = lastTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * Pairs a booking id with an entry id, both as text; reached through
     * GroupBookingInfoBean.bookingOrderList.
     */
    public static class BookingOrderListBean implements Serializable {

        private String booking_id;
        private String id;

        public String getBooking_id() {
            return booking_id;
        }

        public void setBooking_id(String booking_id) {
            this.booking_id = booking_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class EntityBean implements Serializable {

        /**
         * The element type is spelled out as EntityOrder.OrderInfo, so the list holds the
         * fourteen-field record and not OrderListE.OrderInfo, which has only two fields.
         */
        private List<OrderListE.EntityOrder.OrderInfo> orderInfo;

        /**
         * Returns the stored list itself; mutating it changes this bean.
         */
        public List<OrderListE.EntityOrder.OrderInfo> getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(List<OrderListE.EntityOrder.OrderInfo> orderInfo) {
            this.orderInfo = orderInfo;
        }
    }

    /**
     * Has no fields of its own and serves only as the enclosing scope for OrderInfo.
     */
    public static class EntityOrder implements Serializable {

        /**
         * One order in the list; it shares its simple name with OrderListE.OrderInfo, so code
         * outside must qualify which one it means.
         */
        public static class OrderInfo implements Serializable {

            private String crm_name;
            private String crm_tel;
            /**
             * Like is_comment, is_need_auth and is_sign_contract, this is an int that reads 0 when
             * never set.
             */
            private int expired_time;
            private String freight;
            /**
             * GroupBookingInfoBean resolves to OrderListE.GroupBookingInfoBean, the only class of
             * that name.
             */
            private List<GroupBookingInfoBean> groupBookingInfo;
            private int is_comment;
            private int is_need_auth;
            private int is_sign_contract;
            private String itemType;
            /**
             * OrderDetail here resolves to the class nested in this OrderInfo, which shadows the
             * empty OrderListE.OrderDetail, so each element carries count, name, picture and
             * price.
             */
            private java.util.List<OrderDetail> orderDetail;
            private String order_id;
            /**
             * payment_status and price are text, so the status needs equals rather than == and the
             * price needs a parse before any arithmetic.
             */
            private String payment_status;
            private String price;
            private String stages;

            public String getCrm_name() {
                return crm_name;
            }

            public void setCrm_name(String crm_name) {
                this.crm_name = crm_name;
            }

            public String getCrm_tel() {
                return crm_tel;
            }

            public void setCrm_tel(String crm_tel) {
                this.crm_tel = crm_tel;
            }

            public int getExpired_time() {
                return expired_time;
            }

            public void setExpired_time(int expired_time) {
                this.expired_time = expired_time;
            }

            public String getFreight() {
                return freight;
            }

            public void setFreight(String freight) {
                this.freight = freight;
            }

            public List<GroupBookingInfoBean> getGroupBookingInfo() {
                return groupBookingInfo;
            }

            public void setGroupBookingInfo(List<GroupBookingInfoBean> groupBookingInfo) {
                this.groupBookingInfo = groupBookingInfo;
            }

            public int getIs_comment() {
                return is_comment;
            }

            public void setIs_comment(int is_comment) {
                this.is_comment = is_comment;
            }

            public int getIs_need_auth() {
                return is_need_auth;
            }

            public void setIs_need_auth(int is_need_auth) {
                this.is_need_auth = is_need_auth;
            }

            public int getIs_sign_contract() {
                return is_sign_contract;
            }

            public void setIs_sign_contract(int is_sign_contract) {
                this.is_sign_contract = is_sign_contract;
            }

            public String getItemType() {
                return itemType;
            }

            public void setItemType(String itemType) {
                this.itemType = itemType;
            }

            public java.util.List<OrderDetail> getOrderDetail() {
                return orderDetail;
            }

            public void setOrderDetail(java.util.List<OrderDetail> orderDetail) {
                this.orderDetail = orderDetail;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getPayment_status() {
                return payment_status;
            }

            public void setPayment_status(String payment_status) {
                this.payment_status = payment_status;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getStages() {
                return stages;
            }

            public void setStages(String stages) {
                this.stages = stages;
            }

            /**
             * The line item of one order has all four fields as text, so a count times a price
             * needs both parsed first.
             */
            public static class OrderDetail implements Serializable {

                private String itemCount;
                private String itemName;
                private String itemPicture;
                private String price;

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

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }
    }

    /**
     * Referenced by EntityOrder.OrderInfo, OrderListE.OrderInfo and OrderInfoBean; its getters
     * return the stored lists, not copies.
     */
    public static class GroupBookingInfoBean implements Serializable {

        private List<BookingInfoBean> bookingInfo;
        private List<BookingOrderListBean> bookingOrderList;

        public List<BookingInfoBean> getBookingInfo() {
            return bookingInfo;
        }

        public void setBookingInfo(List<BookingInfoBean> bookingInfo) {
            this.bookingInfo = bookingInfo;
        }

        public List<BookingOrderListBean> getBookingOrderList() {
            return bookingOrderList;
        }

        public void setBookingOrderList(List<BookingOrderListBean> bookingOrderList) {
            this.bookingOrderList = bookingOrderList;
        }
    }

    /**
     * Has no fields; inside EntityOrder.OrderInfo the name OrderDetail means the nested four-field
     * class instead.
     */
    public static class OrderDetail implements Serializable {
    }

    /**
     * A two-field type distinct from EntityOrder.OrderInfo; EntityBean's list is typed to the
     * latter, so instances of this class cannot be put into it.
     */
    public static class OrderInfo implements Serializable {

        private int expired_time;
        private List<GroupBookingInfoBean> groupBookingInfo;

        public int getExpired_time() {
            return expired_time;
        }

        public void setExpired_time(int expired_time) {
            this.expired_time = expired_time;
        }

        public List<GroupBookingInfoBean> getGroupBookingInfo() {
            return groupBookingInfo;
        }

        public void setGroupBookingInfo(List<GroupBookingInfoBean> groupBookingInfo) {
            this.groupBookingInfo = groupBookingInfo;
        }
    }

    /**
     * Same two fields as OrderListE.OrderInfo but a separate type, so a value of one cannot be
     * assigned to the other.
     */
    public static class OrderInfoBean implements Serializable {

        private int expired_time;
        private List<GroupBookingInfoBean> groupBookingInfo;

        public int getExpired_time() {
            return expired_time;
        }

        public void setExpired_time(int expired_time) {
            this.expired_time = expired_time;
        }

        public List<GroupBookingInfoBean> getGroupBookingInfo() {
            return groupBookingInfo;
        }

        public void setGroupBookingInfo(List<GroupBookingInfoBean> groupBookingInfo) {
            this.groupBookingInfo = groupBookingInfo;
        }
    }
}
