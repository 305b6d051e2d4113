/*
 * Holds a result as a tree of serializable beans. A wrapper carries a success flag, a message text
 * and one EntityBean. The EntityBean carries price and amount texts, int flags, an address record,
 * a discount-order record, a list of shop items and a list of usablelist entries, each as its own
 * nested class. Every member is a plain field behind a get/set pair with no validation, and list
 * getters return the stored references. Some nested names exist twice at different depths, so each
 * field's declared type decides which shape it holds.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class PayBookE implements Serializable {

    /**
     * Null until set, and nothing here builds a default, so readers should check it before calling
     * its getters.
     */
    private PayBookE.EntityBean entity;
    /**
     * message and success are independent fields, so nothing ties a false success to a non-null
     * message.
     */
    private String message;
    private boolean success;

    public PayBookE.EntityBean getEntity() {
        return entity;
    }

    public void setEntity(PayBookE.EntityBean entity) {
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
     * Empty; EntityBean.addressInfo is typed to the four-field EntityBean.AddressInfoBean instead,
     * so an instance of this one cannot be stored there.
     */
    public static class AddressInfoBean implements Serializable {
    }

    /**
     * Declared directly in PayBookE, not in EntityBean, and reached by simple name from
     * EntityBean.discount_order, since EntityBean has no member of that name.
     */
    public static class Discount_orderBean implements Serializable {

        /**
         * An int, so 0 when never set, which cannot be told apart from a real zero.
         */
        private int expired_time;
        /**
         * is_show_contract is text while is_show_preview and is_sign_contract are ints, so it must
         * be compared with equals; a numeric check written like the int ones would not compile.
         */
        private String is_show_contract;
        private int is_show_preview;
        private int is_sign_contract;
        private String order_id;

        public int getExpired_time() {
            return expired_time;
        }

        public void setExpired_time(int expired_time) {
            this.expired_time = expired_time;
        }

        public String getIs_show_contract() {
            return is_show_contract;
        }

        public void setIs_show_contract(String is_show_contract) {
            this.is_show_contract = is_show_contract;
        }

        public int getIs_show_preview() {
            return is_show_preview;
        }

        public void setIs_show_preview(int is_show_preview) {
            this.is_show_preview = is_show_preview;
        }

        public int getIs_sign_contract() {
            return is_sign_contract;
        }

        public void setIs_sign_contract(int is_sign_contract) {
            this.is_sign_contract = is_sign_contract;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }

    public static class EntityBean implements Serializable {

        /**
         * Amounts such as actual_required_amount, original_price, offset_by_amount and totalPrice
         * are text, so summing or comparing them needs a parse; parsing with BigDecimal keeps
         * decimal digits exact where double would not, as with 0.1 plus 0.2.
         */
        private String actual_required_amount;
        /**
         * Spelled out as EntityBean.AddressInfoBean, so it names the four-field class and not the
         * empty PayBookE.AddressInfoBean.
         */
        private PayBookE.EntityBean.AddressInfoBean addressInfo;
        /**
         * Resolves to PayBookE.Discount_orderBean and is null until set; is_discount_order is a
         * separate int that nothing here keeps in step with it.
         */
        private Discount_orderBean discount_order;
        private String freight;
        private String goods_sn_str;
        private String instant_reduction_price;
        /**
         * is_address and is_discount_order are ints that read 0 when never set; nothing here links
         * is_address to whether addressInfo is null.
         */
        private int is_address;
        private int is_discount_order;
        private String joinBookingId;
        private String offset_by_amount;
        private String original_price;
        /**
         * Both lists use EntityBean-qualified element types, and their getters return the stored
         * references, so edits through them change this bean.
         */
        private List<PayBookE.EntityBean.ShopInfoBean> shopInfo;
        private String totalPrice;
        private List<PayBookE.EntityBean.UsablelistBean> usablelist;

        public String getActual_required_amount() {
            return actual_required_amount;
        }

        public void setActual_required_amount(String actual_required_amount) {
            this.actual_required_amount = actual_required_amount;
        }

        public PayBookE.EntityBean.AddressInfoBean getAddressInfo() {
            return addressInfo;
        }

        public void setAddressInfo(PayBookE.EntityBean.AddressInfoBean addressInfo) {
            this.addressInfo = addressInfo;
        }

        public Discount_orderBean getDiscount_order() {
            return discount_order;
        }

        public void setDiscount_order(Discount_orderBean discount_order) {
            this.discount_order = discount_order;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getGoods_sn_str() {
            return goods_sn_str;
        }

        public void setGoods_sn_str(String goods_sn_str) {
            this.goods_sn_str = goods_sn_str;
        }

        public String getInstant_reduction_price() {
            return instant_reduction_price;
        }

        public void setInstant_reduction_price(String instant_reduction_price) {
            this.instant_reduction_price = instant_reduction_price;
        }

        public int getIs_address() {
            return is_address;
        }

        public void setIs_address(int is_address) {
            this.is_address = is_address;
        }

        public int getIs_discount_order() {
            return is_discount_order;
        }

        public void setIs_discount_order(int is_discount_order) {
            this.is_discount_order = is_discount_order;
        }

        public String getJoinBookingId() {
            return joinBookingId;
        }

        public void setJoinBookingId(String joinBookingId) {
            this.joinBookingId = joinBookingId;
        }

        public String getOffset_by_amount() {
            return offset_by_amount;
        }

        public void setOffset_by_amount(String offset_by_amount) {
            this.offset_by_amount = offset_by_amount;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public List<PayBookE.EntityBean.ShopInfoBean> getShopInfo() {
            return shopInfo;
        }

        public void setShopInfo(List<PayBookE.EntityBean.ShopInfoBean> shopInfo) {
            this.shopInfo = shopInfo;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public List<PayBookE.EntityBean.UsablelistBean> getUsablelist() {
            return usablelist;
        }

        public void setUsablelist(List<PayBookE.EntityBean.UsablelistBean> usablelist) {
            this.usablelist = usablelist;
        }

        /**
         * An address record of four text fields, including an id; it is distinct from the empty
         * PayBookE.AddressInfoBean of the same simple name, so code outside EntityBean must
         * qualify which one it means.
         */
        public static class AddressInfoBean implements Serializable {

            private String contact_telephone;
            private String id;
            private String receipt_address;
            private String receiver_name;

            public String getContact_telephone() {
                return contact_telephone;
            }

            public void setContact_telephone(String contact_telephone) {
                this.contact_telephone = contact_telephone;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getReceipt_address() {
                return receipt_address;
            }

            public void setReceipt_address(String receipt_address) {
                this.receipt_address = receipt_address;
            }

            public String getReceiver_name() {
                return receiver_name;
            }

            public void setReceiver_name(String receiver_name) {
                this.receiver_name = receiver_name;
            }
        }

        /**
         * All four fields are text, and images is one string rather than a list; an itemCount
         * times a price needs both parsed first.
         */
        public static class ShopInfoBean implements Serializable {

            private String images;
            private String itemCount;
            private String name;
            private String price;

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getItemCount() {
                return itemCount;
            }

            public void setItemCount(String itemCount) {
                this.itemCount = itemCount;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        /**
         * Ten text fields for one usablelist entry; usable and discount are text too, so they need
         * equals rather than ==.
         */
        public static class UsablelistBean implements Serializable {

            private String content;
            private String date;
            private String discount;
            private String discount_info;
            /**
             * money_condition is text, so comparing it with an amount means parsing both;
             * compareTo on the raw strings would rank 100 below 20.
             */
            private String money_condition;
            private String money_info;
            /**
             * Kept under this exact name; renaming it also renames the getNewX and setNewX pair
             * that callers use.
             */
            private String newX;
            private String privilege_id;
            private String title;
            private String usable;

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

            public String getNewX() {
                return newX;
            }

            public void setNewX(String newX) {
                this.newX = newX;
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

            public String getUsable() {
                return usable;
            }

            public void setUsable(String usable) {
                this.usable = usable;
            }
        }
    }
}
