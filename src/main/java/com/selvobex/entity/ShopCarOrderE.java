/*
 * Maps a nested JSON response onto plain Java objects for Gson. The top level keeps a success
 * string and one EntityBean. That EntityBean groups order amounts, integer flags, an
 * AddressInfoBean, a list of UsablelistBean entries, a list of ShopInfoBean entries (each with its
 * own MonthInfoBean list) and a Discount_order block. Data moves one way, from the parser into the
 * fields and out through the getters, and nothing here computes, checks or links values between
 * the nested types. No call order is needed, and a getter returns null for an absent object,
 * string or list key and 0 for an absent integer key.
 */
package com.selvobex.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills entity and successX by reflecting on the fields directly rather than through the
 * setters. Any check or conversion added to a setter would therefore not run on objects produced
 * by parsing.
 */
public class ShopCarOrderE extends BaseEntity{

    /**
     * Null when the response has no entity key or carries it as JSON null, so callers must test it
     * before reaching into the nested amounts.
     */
    private EntityBean entity;
    /**
     * The annotation binds the JSON key success to successX, so the Java field can be renamed
     * while the key read stays the same; changing the annotation value changes which key is read.
     * Gson turns a JSON boolean or number here into its text, so true is stored as "true" and 1 as
     * "1".
     */
    @SerializedName("success")
    private String successX;

    /**
     * Returns the raw text or null, so callers must compare it as a string rather than treat it as
     * a boolean.
     */
    public String getSuccessX() {
        return successX;
    }

    public void setSuccessX(String successX) {
        this.successX = successX;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Order-level body whose money amounts stay strings exactly as received, so arithmetic or
     * ordering needs parsing first. As text, "9.00" sorts after "10.00" because '9' is greater
     * than '1', whereas parsed as numbers 9.00 is less than 10.00.
     */
    public static class EntityBean {

        private String totalPrice;
        private String freight;
        private String actual_required_amount;
        private String offset_by_amount;
        /**
         * Unlike the neighbouring amounts this is an int, so Gson accepts only a JSON whole number
         * or a numeric string here. A value such as 2.5 or non-numeric text makes the whole parse
         * fail with a JsonSyntaxException, while an absent key leaves 0.
         */
        private int usable_by_amount;
        /**
         * Held apart from the privilege_id of every UsablelistBean entry, and nothing here ties
         * them together. A caller that looks for the matching entry must compare the strings
         * itself and guard against null on either side.
         */
        private String privilege_id;
        private String goodsid;
        /**
         * Null when the response carries no address object. The integer is_address is filled from
         * its own key and is not kept in step with this field, so each must be checked on its own.
         */
        private AddressInfoBean addressInfo;
        /**
         * Null, not empty, when the key is absent; an empty JSON array gives an empty list, and
         * entries keep the array's order.
         */
        private List<UsablelistBean> usablelist;
        /**
         * Each entry carries its own prices. Nothing here sums the entries into totalPrice or
         * original_price, so the order-level figures are whatever the response sent.
         */
        private List<ShopInfoBean> shopInfo;
        private String original_price;
        private String instant_reduction_price;
        /**
         * Integer flags read 0 when their key is absent, so after parsing an absent key and an
         * explicit 0 cannot be told apart.
         */
        private int is_address;
        /**
         * Read independently of discount_order: Gson fills each from its own key, so the object
         * may be null while this flag is non-zero, and the reverse.
         */
        private int is_discount_order;
        private Discount_order discount_order;

        private String goods_sn_str;

        public String getGoods_sn_str() {
            return goods_sn_str;
        }

        public void setGoods_sn_str(String goods_sn_str) {
            this.goods_sn_str = goods_sn_str;
        }

        public Discount_order getDiscount_order() {
            return discount_order;
        }

        public void setDiscount_order(Discount_order discount_order) {
            this.discount_order = discount_order;
        }

        public int getIs_discount_order() {
            return is_discount_order;
        }

        public void setIs_discount_order(int is_discount_order) {
            this.is_discount_order = is_discount_order;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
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

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getActual_required_amount() {
            return actual_required_amount;
        }

        public void setActual_required_amount(String actual_required_amount) {
            this.actual_required_amount = actual_required_amount;
        }

        public String getOffset_by_amount() {
            return offset_by_amount;
        }

        public void setOffset_by_amount(String offset_by_amount) {
            this.offset_by_amount = offset_by_amount;
        }

        public int getUsable_by_amount() {
            return usable_by_amount;
        }

        public void setUsable_by_amount(int usable_by_amount) {
            this.usable_by_amount = usable_by_amount;
        }

        public String getPrivilege_id() {
            return privilege_id;
        }

        public void setPrivilege_id(String privilege_id) {
            this.privilege_id = privilege_id;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        /**
         * Returns the nested object held in the field, not a copy, so changes made through its
         * setters are seen by every holder of this EntityBean.
         */
        public AddressInfoBean getAddressInfo() {
            return addressInfo;
        }

        public void setAddressInfo(AddressInfoBean addressInfo) {
            this.addressInfo = addressInfo;
        }

        /**
         * Returns the list held in the field itself; adding, removing or reordering entries
         * through it changes this EntityBean's content.
         */
        public List<UsablelistBean> getUsablelist() {
            return usablelist;
        }

        public void setUsablelist(List<UsablelistBean> usablelist) {
            this.usablelist = usablelist;
        }

        public List<ShopInfoBean> getShopInfo() {
            return shopInfo;
        }

        public void setShopInfo(List<ShopInfoBean> shopInfo) {
            this.shopInfo = shopInfo;
        }

        /**
         * All five values are strings, identifiers included, so an id keeps any leading zeros and
         * must be compared with equals rather than ==. A JSON number here is stored as its text,
         * so 7 becomes "7".
         */
        public static class AddressInfoBean {
            private String id;
            private String province_id;
            private String receiver_name;
            private String contact_telephone;
            private String receipt_address;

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

            public String getReceiver_name() {
                return receiver_name;
            }

            public void setReceiver_name(String receiver_name) {
                this.receiver_name = receiver_name;
            }

            public String getContact_telephone() {
                return contact_telephone;
            }

            public void setContact_telephone(String contact_telephone) {
                this.contact_telephone = contact_telephone;
            }

            public String getReceipt_address() {
                return receipt_address;
            }

            public void setReceipt_address(String receipt_address) {
                this.receipt_address = receipt_address;
            }
        }

        /**
         * One entry of the usable list in which every field is a string. Flags such as usable,
         * overdue and isnew are read as text, and amounts such as discount and money_condition
         * need parsing before any numeric comparison.
         */
        public static class UsablelistBean {
            private String privilege_id;
            private String title;
            private String content;
            private String discount_info;
            private String discount;
            private String money_condition;
            private String money_info;
            /**
             * Kept as the raw string; no format is assumed or checked here, so parsing it is left
             * to the caller.
             */
            private String date;
            private String usable;
            /**
             * new is a Java keyword and cannot name a field, so the annotation maps the JSON key
             * new onto newX. The isnew field below is a different key read into its own field.
             */
            @SerializedName("new")
            private String newX;
            private String overdue;
            private String isnew;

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

            public String getOverdue() {
                return overdue;
            }

            public void setOverdue(String overdue) {
                this.overdue = overdue;
            }

            public String getIsnew() {
                return isnew;
            }

            public void setIsnew(String isnew) {
                this.isnew = isnew;
            }
        }

        /**
         * Mixes string and int flags. is_show_contract is a string and must be compared as text,
         * while is_sign_contract and is_show_preview are ints compared as numbers that read 0 when
         * their key is absent.
         */
        public static class Discount_order{
            private String is_show_contract;
            private int is_sign_contract;

            private int is_show_preview;
            private String order_id;
            private String create_time;

            /**
             * Separate from EntityBean's field of the same name. The two are read from different
             * levels of the response, and nothing copies one into the other or checks that they
             * agree.
             */
            private String actual_required_amount;
            /**
             * An int, so an absent key reads as 0. Gson cannot fit a value above 2147483647 or one
             * with a fractional part into it, and either fails the whole parse. The unit of the
             * number is not fixed by this class.
             */
            private int expired_time;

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
         * One line item in which nearly every field is a string, counts and flags such as
         * itemCount, is_on_sale and is_delete included, so numeric use needs parsing. For example,
         * Integer.parseInt("3") gives 3 for an itemCount of "3", and the same call throws on null
         * or non-numeric text.
         */
        public static class ShopInfoBean {

            private String unit_price;
            private String id;
            private String name;
            private String image;
            private String original_price;
            private String preferential_price;
            private String if_on_sale;
            private String if_discount;
            private String if_specific_discount;
            private String specific_discount_value;
            private String type;
            private String itemCount;
            private String is_on_sale;
            private String is_conceal;
            private String is_delete;
            private String iszhekou;
            private String zhekou;
            private String privi_starttime;
            private String privi_endtime;
            private String product_img_url;
            private String product_img_combition_url;
            private String price;
            private String discount_price;
            private String profession_id;
            private String saveState;
            private String is_open;
            private String month;
            private String product_category;
            private String discount;
            private String combination_discint_price;
            private String combination_price;
            private String images;
            private String place;
            private String msstate;
            /**
             * The only int in this type, so an absent key leaves 0, the same as an explicit 0;
             * every other flag here is text.
             */
            private int is_efficacy;
            private String method;
            private String itemId;
            /**
             * Each ShopInfoBean owns its own list. The single month string above is held
             * independently, and nothing here selects the monthInfo entry that matches it.
             */
            private List<MonthInfoBean> monthInfo;
            /**
             * Declared with a wildcard, so Gson's default object handling builds the elements from
             * JSON shape alone: objects become maps, arrays become lists, numbers become Double
             * and text becomes String. For example, [1] yields a list holding 1.0, so callers must
             * check each element's type before casting.
             */
            private List<?> studypackage;

            public String getUnit_price() {
                return unit_price;
            }

            public void setUnit_price(String unit_price) {
                this.unit_price = unit_price;
            }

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

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }

            public String getPreferential_price() {
                return preferential_price;
            }

            public void setPreferential_price(String preferential_price) {
                this.preferential_price = preferential_price;
            }

            public String getIf_on_sale() {
                return if_on_sale;
            }

            public void setIf_on_sale(String if_on_sale) {
                this.if_on_sale = if_on_sale;
            }

            public String getIf_discount() {
                return if_discount;
            }

            public void setIf_discount(String if_discount) {
                this.if_discount = if_discount;
            }

            public String getIf_specific_discount() {
                return if_specific_discount;
            }

            public void setIf_specific_discount(String if_specific_discount) {
                this.if_specific_discount = if_specific_discount;
            }

            public String getSpecific_discount_value() {
                return specific_discount_value;
            }

            public void setSpecific_discount_value(String specific_discount_value) {
                this.specific_discount_value = specific_discount_value;
            }

            public int getIs_efficacy() {
                return is_efficacy;
            }

            public void setIs_efficacy(int is_efficacy) {
                this.is_efficacy = is_efficacy;
            }

            public String getSaveState() {
                return saveState;
            }

            public void setSaveState(String saveState) {
                this.saveState = saveState;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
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

            public String getProfession_id() {
                return profession_id;
            }

            public void setProfession_id(String profession_id) {
                this.profession_id = profession_id;
            }

            public String getIs_on_sale() {
                return is_on_sale;
            }

            public void setIs_on_sale(String is_on_sale) {
                this.is_on_sale = is_on_sale;
            }

            public String getIs_conceal() {
                return is_conceal;
            }

            public void setIs_conceal(String is_conceal) {
                this.is_conceal = is_conceal;
            }

            public String getIs_delete() {
                return is_delete;
            }

            public void setIs_delete(String is_delete) {
                this.is_delete = is_delete;
            }

            public String getIszhekou() {
                return iszhekou;
            }

            public void setIszhekou(String iszhekou) {
                this.iszhekou = iszhekou;
            }

            public String getZhekou() {
                return zhekou;
            }

            public void setZhekou(String zhekou) {
                this.zhekou = zhekou;
            }

            public String getPrivi_starttime() {
                return privi_starttime;
            }

            public void setPrivi_starttime(String privi_starttime) {
                this.privi_starttime = privi_starttime;
            }

            public String getPrivi_endtime() {
                return privi_endtime;
            }

            public void setPrivi_endtime(String privi_endtime) {
                this.privi_endtime = privi_endtime;
            }

            public String getMethod() {
                return method;
            }

            public void setMethod(String method) {
                this.method = method;
            }

            public String getMsstate() {
                return msstate;
            }

            public void setMsstate(String msstate) {
                this.msstate = msstate;
            }

            public String getPlace() {
                return place;
            }

            public void setPlace(String place) {
                this.place = place;
            }

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getIs_open() {
                return is_open;
            }

            public void setIs_open(String is_open) {
                this.is_open = is_open;
            }

            public String getProduct_img_combition_url() {
                return product_img_combition_url;
            }

            public void setProduct_img_combition_url(String product_img_combition_url) {
                this.product_img_combition_url = product_img_combition_url;
            }

            public String getProduct_img_url() {
                return product_img_url;
            }

            public void setProduct_img_url(String product_img_url) {
                this.product_img_url = product_img_url;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getDiscount_price() {
                return discount_price;
            }

            public void setDiscount_price(String discount_price) {
                this.discount_price = discount_price;
            }

            public String getProduct_category() {
                return product_category;
            }

            public void setProduct_category(String product_category) {
                this.product_category = product_category;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getCombination_discint_price() {
                return combination_discint_price;
            }

            public void setCombination_discint_price(String combination_discint_price) {
                this.combination_discint_price = combination_discint_price;
            }

            public String getCombination_price() {
                return combination_price;
            }

            public void setCombination_price(String combination_price) {
                this.combination_price = combination_price;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            /**
             * Returned as List<?>, so reads come back as Object and nothing except null can be
             * added through this reference without a cast.
             */
            public List<?> getStudypackage() {
                return studypackage;
            }

            public void setStudypackage(List<?> studypackage) {
                this.studypackage = studypackage;
            }

            public List<MonthInfoBean> getMonthInfo() {
                return monthInfo;
            }

            public void setMonthInfo(List<MonthInfoBean> monthInfo) {
                this.monthInfo = monthInfo;
            }

            /**
             * One priced month entry of its parent item. product_id is a separate string and
             * nothing here checks that it equals the parent's id, so an entry is tied to its item
             * only by the list that holds it.
             */
            public static class MonthInfoBean {

                private String id;
                private String product_id;
                private String month;
                /**
                 * Prices here are strings, and parsing them with BigDecimal needs compareTo rather
                 * than equals for value checks. new BigDecimal("99.00").equals(new
                 * BigDecimal("99.0")) is false because the scales differ, while compareTo returns
                 * 0.
                 */
                private String price;
                private String discount;
                private String discount_price;
                private String category;
                private String combination_discint_price;
                private String combination_price;
                private String create_time;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getProduct_id() {
                    return product_id;
                }

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }

                public String getMonth() {
                    return month;
                }

                public void setMonth(String month) {
                    this.month = month;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getDiscount() {
                    return discount;
                }

                public void setDiscount(String discount) {
                    this.discount = discount;
                }

                public String getDiscount_price() {
                    return discount_price;
                }

                public void setDiscount_price(String discount_price) {
                    this.discount_price = discount_price;
                }

                public String getCategory() {
                    return category;
                }

                public void setCategory(String category) {
                    this.category = category;
                }

                public String getCombination_price() {
                    return combination_price;
                }

                public void setCombination_price(String combination_price) {
                    this.combination_price = combination_price;
                }

                public String getCombination_discint_price() {
                    return combination_discint_price;
                }

                public void setCombination_discint_price(String combination_discint_price) {
                    this.combination_discint_price = combination_discint_price;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }
            }
        }
    }
}
