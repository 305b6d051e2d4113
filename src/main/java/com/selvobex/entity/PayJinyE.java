/*
 * Maps a JSON response describing an order's prices, a discount order, bundled items, group
 * bookings and a live-course block with an address and a list of offers onto plain Java objects
 * through Gson. The top level holds one entity object and a success value, and each nested static
 * class mirrors one nested JSON object or array element inside it. Gson reads and writes the
 * private fields directly, so a field's name, or its @SerializedName value, is the JSON key it
 * takes, and the getters and setters serve only the app's own code. Nothing here validates or
 * converts values: amounts stay as text and flags arrive as either ints or Strings, so callers
 * parse and null-check what they read.
 */
package com.selvobex.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayJinyE extends BaseEntity {

    /**
     * Stays null when the response has no entity key or sends it as JSON null, so a chain such as
     * getEntity().getPackage_info() needs a null check on each step.
     */
    private EntityBean entity;

    /**
     * The annotation pins the JSON key to success even if the field is renamed; the accessors are
     * named getSuccessX and setSuccessX, so code reading this value must use those names.
     */
    @SerializedName("success")
    private String success;

    /**
     * Returns the object Gson stored, not a copy, so changes made through it alter this response's
     * own state.
     */
    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public String getSuccessX() {
        return success;
    }

    public void setSuccessX(String success) {
        this.success = success;
    }

    /**
     * Mirrors the entity object; a key missing from the JSON leaves a String, List or nested
     * object field null and an int field at 0, so no field here is guaranteed to be present.
     */
    public static class EntityBean {

        /**
         * The price fields are Strings holding the server's text as sent, so no floating-point
         * rounding happens during parsing; convert them to a number type before any arithmetic,
         * and expect null when a key is absent.
         */
        private String original_price;
        private String total_original_price;
        private String instant_reduction_price;
        /**
         * An int flag: a missing key and an explicit 0 both read as 0, so 0 cannot tell them
         * apart. Gson also accepts a quoted number here, but a non-numeric string makes parsing
         * fail.
         */
        private int is_discount_order;
        /**
         * Filled independently of is_discount_order: nothing in this class ties the two together,
         * so a caller that checks the flag must still null-check this object.
         */
        private Discount_order discount_order;
        /**
         * Each list is null, not empty, when its key is absent, while an empty JSON array gives an
         * empty list, so loops over these fields need both cases handled.
         */
        private List<Package_infoBean> package_info;//普通课程
        private List<Giving_liveBean> giving_live;
        private List<GroupBookingInfoBean> groupBookingInfo;//拼团
        private List<Giving_Book> giving_book;//附加书籍
        private LiveInfoBean liveInfo;//直播课
        /**
         * Shares its key with the offset_by_amount field inside LiveInfoBean, but the two are
         * separate fields filled from different levels of the JSON and can hold different values.
         */
        private String offset_by_amount;
        /**
         * A camelCase key among snake_case ones; Gson matches keys exactly, so the JSON must spell
         * it joinBookingId for this field to be set.
         */
        private String joinBookingId;

        public String getOffset_by_amount() {
            return offset_by_amount;
        }

        public void setOffset_by_amount(String offset_by_amount) {
            this.offset_by_amount = offset_by_amount;
        }

        public List<Giving_Book> getGiving_book() {
            return giving_book;
        }

        public void setGiving_book(List<Giving_Book> giving_book) {
            this.giving_book = giving_book;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public String getTotal_original_price() {
            return total_original_price;
        }

        public void setTotal_original_price(String total_original_price) {
            this.total_original_price = total_original_price;
        }

        public String getInstant_reduction_price() {
            return instant_reduction_price;
        }

        public void setInstant_reduction_price(String instant_reduction_price) {
            this.instant_reduction_price = instant_reduction_price;
        }

        public int getIs_discount_order() {
            return is_discount_order;
        }

        public void setIs_discount_order(int is_discount_order) {
            this.is_discount_order = is_discount_order;
        }

        public Discount_order getDiscount_order() {
            return discount_order;
        }

        public void setDiscount_order(Discount_order discount_order) {
            this.discount_order = discount_order;
        }

        /**
         * Returns the same list instance Gson built, so adding or removing elements through it
         * changes the entity itself.
         */
        public List<Package_infoBean> getPackage_info() {
            return package_info;
        }

        public void setPackage_info(List<Package_infoBean> package_info) {
            this.package_info = package_info;
        }

        public List<Giving_liveBean> getGiving_live() {
            return giving_live;
        }

        public void setGiving_live(List<Giving_liveBean> giving_live) {
            this.giving_live = giving_live;
        }

        public List<GroupBookingInfoBean> getGroupBookingInfo() {
            return groupBookingInfo;
        }

        public void setGroupBookingInfo(List<GroupBookingInfoBean> groupBookingInfo) {
            this.groupBookingInfo = groupBookingInfo;
        }

        public String getJoinBookingId() {
            return joinBookingId;
        }

        public void setJoinBookingId(String joinBookingId) {
            this.joinBookingId = joinBookingId;
        }

        public LiveInfoBean getLiveInfo() {
            return liveInfo;
        }

        public void setLiveInfo(LiveInfoBean liveInfo) {
            this.liveInfo = liveInfo;
        }

        /**
         * Mirrors the discount_order object. is_sign_contract and is_show_preview are ints while
         * is_show_contract is a String, so the String flag is compared by its text with equals
         * rather than as a number, and it accepts both quoted and unquoted values from the JSON.
         */
        public static class Discount_order {
            private String order_id;
            private String create_time;
            private String actual_required_amount;
            /**
             * expired_time is an int while create_time is kept as text; neither is converted here,
             * so any date or duration handling is left to the code that reads them.
             */
            private int expired_time;
            private int is_sign_contract;
            private int is_show_preview;
            private String is_show_contract;

            public String getIs_show_contract() {
                return is_show_contract;
            }

            public void setIs_show_contract(String is_show_contract) {
                this.is_show_contract = is_show_contract;
            }

            public int getIs_sign_contract() {
                return is_sign_contract;
            }

            public void setIs_sign_contract(int is_sign_contract) {
                this.is_sign_contract = is_sign_contract;
            }

            public int getIs_show_preview() {
                return is_show_preview;
            }

            public void setIs_show_preview(int is_show_preview) {
                this.is_show_preview = is_show_preview;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getActual_required_amount() {
                return actual_required_amount;
            }

            public void setActual_required_amount(String actual_required_amount) {
                this.actual_required_amount = actual_required_amount;
            }

            public int getExpired_time() {
                return expired_time;
            }

            public void setExpired_time(int expired_time) {
                this.expired_time = expired_time;
            }
        }

        /**
         * One element of the package_info array; count and original_price are text, so a total
         * over the list needs each element parsed, for example count "2" with original_price
         * "99.00" gives 198.00 only after both are converted.
         */
        public static class Package_infoBean {

            private String id;
            private String name;
            private String count;
            private String original_price;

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

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }
        }

        /**
         * Same fields as Package_infoBean plus type, but a distinct class, so a List of one cannot
         * be passed where a List of the other is expected.
         */
        public static class Giving_Book {
            private String id;
            private String name;
            private String count;
            private String type;
            private String original_price;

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

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }
        }

        /**
         * Uses camelCase keys such as itemId and originalPrice, except item_child_ids, so each
         * field name must match the JSON spelling exactly.
         */
        public static class Giving_liveBean {
            private String itemId;
            private String itemType;
            private String itemName;
            private String itemPicture;
            /**
             * itemCount is an int and reads 0 when the key is missing, while the two price fields
             * beside it stay null in that case.
             */
            private int itemCount;
            private String originalPrice;
            private String currentPrice;
            private String source;
            /**
             * Arrives as one String rather than a list, so any splitting into separate ids happens
             * in the code that reads it.
             */
            private String item_child_ids;

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getItemType() {
                return itemType;
            }

            public void setItemType(String itemType) {
                this.itemType = itemType;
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

            public int getItemCount() {
                return itemCount;
            }

            public void setItemCount(int itemCount) {
                this.itemCount = itemCount;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public String getCurrentPrice() {
                return currentPrice;
            }

            public void setCurrentPrice(String currentPrice) {
                this.currentPrice = currentPrice;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getItem_child_ids() {
                return item_child_ids;
            }

            public void setItem_child_ids(String item_child_ids) {
                this.item_child_ids = item_child_ids;
            }
        }

        /**
         * Every field here, counts, prices and times included, is a String, so comparisons must
         * parse first: comparing booking_num with booking_restrict_num as text orders "10" before
         * "9".
         */
        public static class GroupBookingInfoBean {

            private String id;
            private String booking_product_type;
            private String booking_product_id;
            private String booking_num;
            private String booking_valid_time;
            private String booking_end_time;
            private String booking_price;
            private String booking_restrict_num;
            /**
             * Arrives in the same payload as booking_end_time and booking_valid_time, so time
             * comparisons can use values from one source rather than the device clock.
             */
            private String now_time;

            public String getBooking_end_time() {
                return booking_end_time;
            }

            public void setBooking_end_time(String booking_end_time) {
                this.booking_end_time = booking_end_time;
            }

            public String getBooking_num() {
                return booking_num;
            }

            public void setBooking_num(String booking_num) {
                this.booking_num = booking_num;
            }

            public String getBooking_price() {
                return booking_price;
            }

            public void setBooking_price(String booking_price) {
                this.booking_price = booking_price;
            }

            public String getBooking_product_id() {
                return booking_product_id;
            }

            public void setBooking_product_id(String booking_product_id) {
                this.booking_product_id = booking_product_id;
            }

            public String getBooking_product_type() {
                return booking_product_type;
            }

            public void setBooking_product_type(String booking_product_type) {
                this.booking_product_type = booking_product_type;
            }

            public String getBooking_restrict_num() {
                return booking_restrict_num;
            }

            public void setBooking_restrict_num(String booking_restrict_num) {
                this.booking_restrict_num = booking_restrict_num;
            }

            public String getBooking_valid_time() {
                return booking_valid_time;
            }

            public void setBooking_valid_time(String booking_valid_time) {
                this.booking_valid_time = booking_valid_time;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNow_time() {
                return now_time;
            }

            public void setNow_time(String now_time) {
                this.now_time = now_time;
            }
        }

        /**
         * Mirrors the liveInfo object with its own amounts, address, offer list and protocol
         * fields; its actual_required_amount and offset_by_amount are separate from the same-named
         * keys elsewhere in the response.
         */
        public static class LiveInfoBean {

            private String actual_required_amount;
            /**
             * is_address is an int flag while is_show_protocol is a String, so each is tested in
             * its own type: 1 for the int, and a text comparison with equals for the String.
             */
            private int is_address;
            private String goodsSn;
            private String name;
            private String image;
            /**
             * Null when the response omits addressInfo, whatever is_address holds; this class does
             * not link the two, so the address is null-checked on its own.
             */
            private AddressInfoBean addressInfo;
            private String offset_by_amount;
            private String price;
            private String itemType;
            private String is_show_protocol;
            private String protocol_url;
            private String privilege_id;
            private String yunfei;
            private String title;
            /**
             * Null when the key is absent; each element is one UsablelistBean taken from the JSON
             * array in order.
             */
            private List<UsablelistBean> usablelist;

            public String getGoodsSn() {
                return goodsSn;
            }

            public void setGoodsSn(String goodsSn) {
                this.goodsSn = goodsSn;
            }

            public String getIs_show_protocol() {
                return is_show_protocol;
            }

            public void setIs_show_protocol(String is_show_protocol) {
                this.is_show_protocol = is_show_protocol;
            }

            public String getProtocol_url() {
                return protocol_url;
            }

            public void setProtocol_url(String protocol_url) {
                this.protocol_url = protocol_url;
            }

            public int getIs_address() {
                return is_address;
            }

            public void setIs_address(int is_address) {
                this.is_address = is_address;
            }

            public String getActual_required_amount() {
                return actual_required_amount;
            }

            public void setActual_required_amount(String actual_required_amount) {
                this.actual_required_amount = actual_required_amount;
            }

            public AddressInfoBean getAddressInfo() {
                return addressInfo;
            }

            public void setAddressInfo(AddressInfoBean addressInfo) {
                this.addressInfo = addressInfo;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getItemType() {
                return itemType;
            }

            public void setItemType(String itemType) {
                this.itemType = itemType;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOffset_by_amount() {
                return offset_by_amount;
            }

            public void setOffset_by_amount(String offset_by_amount) {
                this.offset_by_amount = offset_by_amount;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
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

            public String getYunfei() {
                return yunfei;
            }

            public void setYunfei(String yunfei) {
                this.yunfei = yunfei;
            }

            public List<UsablelistBean> getUsablelist() {
                return usablelist;
            }

            public void setUsablelist(List<UsablelistBean> usablelist) {
                this.usablelist = usablelist;
            }

            /**
             * All fields are text, including id and province_id, so ids are compared with equals
             * on their String value.
             */
            public static class AddressInfoBean {

                private String receiver_name;
                private String contact_telephone;
                private String receipt_address;
                private String province_id;
                private String id;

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

                public String getProvince_id() {
                    return province_id;
                }

                public void setProvince_id(String province_id) {
                    this.province_id = province_id;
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
             * Every field is a String, including usable and discount, so flag checks and numeric
             * conditions go through text comparison or parsing by the caller.
             */
            public static class UsablelistBean {

                private String content;
                private String discount;
                private String discount_info;
                private String money_condition;
                private String date;
                private String money_info;
                /**
                 * Uses the same key name as privilege_id in LiveInfoBean; nothing in this class
                 * matches an offer to that value.
                 */
                private String privilege_id;
                /**
                 * "new" is a Java keyword and cannot name a field, so this annotation maps that
                 * JSON key onto newValue, reached through getNewX and setNewX; without it Gson
                 * would look for a key named newValue and leave the field null.
                 */
                @SerializedName("new")
                private String newValue;
                private String usable;
                private String title;

                public String getUsable() {
                    return usable;
                }

                public void setUsable(String usable) {
                    this.usable = usable;
                }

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
                    return newValue;
                }

                public void setNewX(String newValue) {
                    this.newValue = newValue;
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
    }
}
