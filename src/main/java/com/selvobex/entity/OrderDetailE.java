/*
 * Describes one order as a tree rooted at EntityBean. That tree holds the order's own fields,
 * lists of ExpressListBean, GroupBookingInfoBean and OrderEntity.OrderItem elements, and a
 * RecommendProduct with three product lists. Several type names occur twice, once as an empty
 * top-level class and once as a populated nested class, and which one a field gets depends on
 * where its type is written. There is no success flag, only the entity. Every type is
 * Serializable, so the tree can be written as one object graph when the lists used are
 * Serializable too.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * getEntity returns null until setEntity runs, and there is no flag to tell why. No
 * serialVersionUID is declared, so the runtime derives one from the class shape. Adding, removing
 * or retyping a field changes it, and previously serialized instances then fail to deserialize.
 */
public class OrderDetailE implements Serializable {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Empty top-level class, separate from RecommendProduct.BookBean, which carries the book
     * fields. Only code that writes OrderDetailE.BookBean gets this one.
     */
    public static class BookBean implements Serializable {
    }

    /**
     * Element type of GroupBookingInfoBean.bookingInfo. lastNum is text, while lastTime and state
     * are ints defaulting to 0, and the bean does not relate them.
     */
    public static class BookingInfoBean implements Serializable {

        private String lastNum;
        private int lastTime;
        private int state;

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
     * Holds two String ids, booking_id and id, with no check that either is set. It is the element
     * type of GroupBookingInfoBean.bookingOrderList.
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

    /**
     * Amounts and prices are Strings, so any arithmetic, such as comparing original_price with
     * actual_required_amount, needs parsing and a decision on null or malformed text. The int
     * fields default to 0 when not set, which cannot be told apart from an explicit 0.
     */
    public static class EntityBean implements Serializable {

        private String actual_required_amount;
        private String create_time;
        /**
         * An int, unlike the String create_time and trade_success_time. The bean performs no time
         * arithmetic.
         */
        private int expired_time;
        /**
         * Written with the OrderDetailE prefix, so it means the populated ExpressListBean.
         * Express_listBean, declared further down, is a different, empty class.
         */
        private List<OrderDetailE.ExpressListBean> express_list;
        private int express_status;
        private String express_status_name;
        private String freight;
        private String goods_code;
        /**
         * Resolves to the top-level GroupBookingInfoBean, and each element of this list itself
         * holds two more lists.
         */
        private List<GroupBookingInfoBean> groupBookingInfo;
        /**
         * instant_reduction_price and privilege_price sit beside original_price and
         * actual_required_amount as separate Strings. The bean never checks that they add up.
         */
        private String instant_reduction_price;
        private String is_need_auth;
        /**
         * Flags stored as ints rather than booleans, and their allowed values are not checked
         * here.
         */
        private int is_order_cancel;
        private int is_sign_contract;
        private String order_cancel_type_name;
        private String order_id;
        /**
         * Must name OrderEntity.OrderItem. The top-level OrderDetailE.OrderItem and
         * Order_items_listBean are empty classes, and using either here would leave each list
         * element with no fields.
         */
        private List<OrderDetailE.OrderEntity.OrderItem> order_items_list;
        private String original_price;
        private String post_address;
        private String privilege_price;
        private String receiver_name;
        /**
         * A single object, not a list, whose three lists group products by kind.
         */
        private OrderDetailE.RecommendProduct recommend_product;
        private String trade_success_time;
        private String user_phone;

        public String getActual_required_amount() {
            return actual_required_amount;
        }

        public void setActual_required_amount(String actual_required_amount) {
            this.actual_required_amount = actual_required_amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getExpired_time() {
            return expired_time;
        }

        public void setExpired_time(int expired_time) {
            this.expired_time = expired_time;
        }

        public List<OrderDetailE.ExpressListBean> getExpress_list() {
            return express_list;
        }

        public void setExpress_list(List<OrderDetailE.ExpressListBean> express_list) {
            this.express_list = express_list;
        }

        public int getExpress_status() {
            return express_status;
        }

        public void setExpress_status(int express_status) {
            this.express_status = express_status;
        }

        public String getExpress_status_name() {
            return express_status_name;
        }

        public void setExpress_status_name(String express_status_name) {
            this.express_status_name = express_status_name;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getGoods_code() {
            return goods_code;
        }

        public void setGoods_code(String goods_code) {
            this.goods_code = goods_code;
        }

        public List<GroupBookingInfoBean> getGroupBookingInfo() {
            return groupBookingInfo;
        }

        public void setGroupBookingInfo(List<GroupBookingInfoBean> groupBookingInfo) {
            this.groupBookingInfo = groupBookingInfo;
        }

        public String getInstant_reduction_price() {
            return instant_reduction_price;
        }

        public void setInstant_reduction_price(String instant_reduction_price) {
            this.instant_reduction_price = instant_reduction_price;
        }

        public String getIs_need_auth() {
            return is_need_auth;
        }

        public void setIs_need_auth(String is_need_auth) {
            this.is_need_auth = is_need_auth;
        }

        public int getIs_order_cancel() {
            return is_order_cancel;
        }

        public void setIs_order_cancel(int is_order_cancel) {
            this.is_order_cancel = is_order_cancel;
        }

        public int getIs_sign_contract() {
            return is_sign_contract;
        }

        public void setIs_sign_contract(int is_sign_contract) {
            this.is_sign_contract = is_sign_contract;
        }

        public String getOrder_cancel_type_name() {
            return order_cancel_type_name;
        }

        public void setOrder_cancel_type_name(String order_cancel_type_name) {
            this.order_cancel_type_name = order_cancel_type_name;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        /**
         * Returns the stored list itself, not a copy, so callers that sort or filter it in place
         * change this order bean.
         */
        public List<OrderDetailE.OrderEntity.OrderItem> getOrder_items_list() {
            return order_items_list;
        }

        public void setOrder_items_list(List<OrderDetailE.OrderEntity.OrderItem> order_items_list) {
            this.order_items_list = order_items_list;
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

        public OrderDetailE.RecommendProduct getRecommend_product() {
            return recommend_product;
        }

        public void setRecommend_product(OrderDetailE.RecommendProduct recommend_product) {
            this.recommend_product = recommend_product;
        }

        public String getTrade_success_time() {
            return trade_success_time;
        }

        public void setTrade_success_time(String trade_success_time) {
            this.trade_success_time = trade_success_time;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }
    }

    /**
     * Holds three Strings and one tid_item. The item lines are reached through tid_item.getItem(),
     * not through this class directly.
     */
    public static class ExpressListBean implements Serializable {

        private String delivery_status;
        private String express;
        private String express_no;
        /**
         * Inside ExpressListBean no nested type is named Tid_itemBean, so this resolves to the
         * top-level OrderDetailE.Tid_itemBean, not to the nested TidItemBean.
         */
        private Tid_itemBean tid_item;

        public String getDelivery_status() {
            return delivery_status;
        }

        public void setDelivery_status(String delivery_status) {
            this.delivery_status = delivery_status;
        }

        public String getExpress() {
            return express;
        }

        public void setExpress(String express) {
            this.express = express;
        }

        public String getExpress_no() {
            return express_no;
        }

        public void setExpress_no(String express_no) {
            this.express_no = express_no;
        }

        public Tid_itemBean getTid_item() {
            return tid_item;
        }

        public void setTid_item(Tid_itemBean tid_item) {
            this.tid_item = tid_item;
        }

        /**
         * Has no fields of its own and only contains ItemBean, which Tid_itemBean lists. For one
         * shipment,
         * EntityBean.getExpress_list().get(0).getTid_item().getItem().get(0).getPro_name() yields
         * the first line's pro_name.
         */
        public static class TidItemBean implements Serializable {

            public static class ItemBean implements Serializable {

                /**
                 * Both values are Strings with no validation, so any number taken from goods_num
                 * has to be parsed by the caller.
                 */
                private String goods_num;
                private String pro_name;

                public String getGoods_num() {
                    return goods_num;
                }

                public void setGoods_num(String goods_num) {
                    this.goods_num = goods_num;
                }

                public String getPro_name() {
                    return pro_name;
                }

                public void setPro_name(String pro_name) {
                    this.pro_name = pro_name;
                }
            }
        }
    }

    /**
     * Empty class whose name differs from ExpressListBean, and express_list elements are not of
     * this type.
     */
    public static class Express_listBean implements Serializable {
    }

    /**
     * Groups two lists, bookingInfo and bookingOrderList. Nothing keeps their sizes or contents in
     * step.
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
     * Empty top-level class. The live list in RecommendProduct resolves to
     * RecommendProduct.LiveBean instead.
     */
    public static class LiveBean implements Serializable {
    }

    /**
     * Holds no fields and exists only to contain OrderItem, giving the populated item type the
     * name OrderEntity.OrderItem.
     */
    public static class OrderEntity implements Serializable {

        public static class OrderItem implements Serializable {

            /**
             * These int flags default to 0. The remaining item values, including itemCount and
             * product_original_price, are Strings left unparsed.
             */
            private int is_give;
            private int is_live_book;
            private String itemCount;
            private String itemId;
            private String itemName;
            private String itemPicture;
            private String itemType;
            /**
             * The only price carried per item. Order-wide amounts are kept on EntityBean.
             */
            private String product_original_price;

            public int getIs_give() {
                return is_give;
            }

            public void setIs_give(int is_give) {
                this.is_give = is_give;
            }

            public int getIs_live_book() {
                return is_live_book;
            }

            public void setIs_live_book(int is_live_book) {
                this.is_live_book = is_live_book;
            }

            public String getItemCount() {
                return itemCount;
            }

            public void setItemCount(String itemCount) {
                this.itemCount = itemCount;
            }

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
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

            public String getProduct_original_price() {
                return product_original_price;
            }

            public void setProduct_original_price(String product_original_price) {
                this.product_original_price = product_original_price;
            }
        }
    }

    /**
     * Distinct from OrderEntity.OrderItem and has no fields, so EntityBean.order_items_list does
     * not use it.
     */
    public static class OrderItem implements Serializable {
    }

    /**
     * Empty like OrderDetailE.OrderItem, and neither is the element type of order_items_list.
     */
    public static class Order_items_listBean implements Serializable {
    }

    /**
     * Within this class body, the simple names BookBean, LiveBean and TikuBean resolve to its own
     * nested classes. These shadow the empty top-level classes of the same names, so the three
     * lists below hold the populated types. Moving these fields to another class, or qualifying
     * them as OrderDetailE.BookBean and so on, would switch them to the empty types.
     */
    public static class RecommendProduct implements Serializable {

        /**
         * Each list starts null and is returned by reference from its getter, and no list is ever
         * created here.
         */
        private List<BookBean> book;
        private List<LiveBean> live;
        private List<TikuBean> tiku;

        public List<BookBean> getBook() {
            return book;
        }

        public void setBook(List<BookBean> book) {
            this.book = book;
        }

        public List<LiveBean> getLive() {
            return live;
        }

        public void setLive(List<LiveBean> live) {
            this.live = live;
        }

        public List<TikuBean> getTiku() {
            return tiku;
        }

        public void setTiku(List<TikuBean> tiku) {
            this.tiku = tiku;
        }

        /**
         * Prices are Strings, while flash_percentage, flash_state, is_group and privilege_status
         * are ints defaulting to 0. The bean computes nothing from them.
         */
        public static class BookBean implements Serializable {

            private String booking_num;
            private String current_price;
            private int flash_percentage;
            /**
             * An int here but a String in LiveBean and TikuBean, so code handling all three kinds
             * cannot compare it the same way.
             */
            private int flash_state;
            private String id;
            private String image;
            private int is_group;
            private String original_price;
            /**
             * An int in all three product types, unlike flash_state.
             */
            private int privilege_status;
            private String title;

            public String getBooking_num() {
                return booking_num;
            }

            public void setBooking_num(String booking_num) {
                this.booking_num = booking_num;
            }

            public String getCurrent_price() {
                return current_price;
            }

            public void setCurrent_price(String current_price) {
                this.current_price = current_price;
            }

            public int getFlash_percentage() {
                return flash_percentage;
            }

            public void setFlash_percentage(int flash_percentage) {
                this.flash_percentage = flash_percentage;
            }

            public int getFlash_state() {
                return flash_state;
            }

            public void setFlash_state(int flash_state) {
                this.flash_state = flash_state;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getIs_group() {
                return is_group;
            }

            public void setIs_group(int is_group) {
                this.is_group = is_group;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }

            public int getPrivilege_status() {
                return privilege_status;
            }

            public void setPrivilege_status(int privilege_status) {
                this.privilege_status = privilege_status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Shares its field names and types with TikuBean. The two are separate classes with no
         * common supertype beyond Object and Serializable, so one cannot be passed where the other
         * is expected.
         */
        public static class LiveBean implements Serializable {

            private String current_price;
            private String date;
            /**
             * A String here, unlike the int flash_state in BookBean.
             */
            private String flash_state;
            private String id;
            private String image;
            /**
             * Kept as text, so ordering by it requires parsing.
             */
            private String play_count;
            private int privilege_status;
            private String teacher_app_person_img;
            private String title;

            public String getCurrent_price() {
                return current_price;
            }

            public void setCurrent_price(String current_price) {
                this.current_price = current_price;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getFlash_state() {
                return flash_state;
            }

            public void setFlash_state(String flash_state) {
                this.flash_state = flash_state;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getPlay_count() {
                return play_count;
            }

            public void setPlay_count(String play_count) {
                this.play_count = play_count;
            }

            public int getPrivilege_status() {
                return privilege_status;
            }

            public void setPrivilege_status(int privilege_status) {
                this.privilege_status = privilege_status;
            }

            public String getTeacher_app_person_img() {
                return teacher_app_person_img;
            }

            public void setTeacher_app_person_img(String teacher_app_person_img) {
                this.teacher_app_person_img = teacher_app_person_img;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Matches LiveBean field for field, and a change to one is not reflected in the other.
         */
        public static class TikuBean implements Serializable {

            private String current_price;
            private String date;
            private String flash_state;
            private String id;
            private String image;
            private String play_count;
            private int privilege_status;
            private String teacher_app_person_img;
            private String title;

            public String getCurrent_price() {
                return current_price;
            }

            public void setCurrent_price(String current_price) {
                this.current_price = current_price;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getFlash_state() {
                return flash_state;
            }

            public void setFlash_state(String flash_state) {
                this.flash_state = flash_state;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getPlay_count() {
                return play_count;
            }

            public void setPlay_count(String play_count) {
                this.play_count = play_count;
            }

            public int getPrivilege_status() {
                return privilege_status;
            }

            public void setPrivilege_status(int privilege_status) {
                this.privilege_status = privilege_status;
            }

            public String getTeacher_app_person_img() {
                return teacher_app_person_img;
            }

            public void setTeacher_app_person_img(String teacher_app_person_img) {
                this.teacher_app_person_img = teacher_app_person_img;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * Top-level type used by ExpressListBean.tid_item. Its item list holds
     * ExpressListBean.TidItemBean.ItemBean, which is nested two levels deep, so a qualified name
     * is needed from here.
     */
    public static class Tid_itemBean implements Serializable {

        /**
         * Null until set. Reading from express_list through tid_item to item therefore needs a
         * null check at each step.
         */
        private List<OrderDetailE.ExpressListBean.TidItemBean.ItemBean> item;

        public List<OrderDetailE.ExpressListBean.TidItemBean.ItemBean> getItem() {
            return item;
        }

        public void setItem(List<OrderDetailE.ExpressListBean.TidItemBean.ItemBean> item) {
            this.item = item;
        }
    }

    /**
     * Empty top-level class. RecommendProduct.tiku holds RecommendProduct.TikuBean instead.
     */
    public static class TikuBean implements Serializable {
    }
}
