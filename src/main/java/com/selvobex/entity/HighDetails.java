/*
 * Holds the parsed reply for one detail request as a tree of plain fields that Gson fills by field
 * name, or by @SerializedName where given. The top level carries a status string plus four parts:
 * a user record with delivery details, an item record, an amount summary, and a list of usable
 * offers. There is no logic here, so there is no call order and no shared state beyond the fields.
 * Any key absent from the JSON leaves its field null, or 0 for an int. A null list has to be
 * handled apart from an empty one.
 */
package com.selvobex.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HighDetails extends BaseEntity {


    /**
     * Gson reads the JSON key "success" into this field because of the annotation; renaming the
     * Java field does not change the key, but editing the annotation value does.
     */
    @SerializedName("success")
    private String successX;

    /**
     * Each nested part is filled only when its key is present and holds a JSON object, so callers
     * should null-check before reading through it.
     */
    private UserBean user;
    private EntityBean entity;
    private DataInfoBean dataInfo;
    /**
     * This stays null when the key is missing and is an empty list when the server sends []; code
     * that loops over it must treat the two cases apart.
     */
    private List<UsablelistBean> usablelist;

    public String getSuccessX() {
        return successX;
    }

    public void setSuccessX(String successX) {
        this.successX = successX;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public DataInfoBean getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(DataInfoBean dataInfo) {
        this.dataInfo = dataInfo;
    }

    public List<UsablelistBean> getUsablelist() {
        return usablelist;
    }

    public void setUsablelist(List<UsablelistBean> usablelist) {
        this.usablelist = usablelist;
    }

    /**
     * Delivery details arrive as flat strings, and the snake_case field names double as the JSON
     * keys. Renaming a field here silently stops it from being filled.
     */
    public static class UserBean {

        private String uid;

        private String addressid;
        private String receiver_name;
        private String contact_telephone;
        private String receipt_address;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAddressid() {
            return addressid;
        }

        public void setAddressid(String addressid) {
            this.addressid = addressid;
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
     * Money values are kept as strings. Gson's String adapter copies a JSON number as its literal
     * text, so a price of 12.5 becomes "12.5", and callers must parse it before doing arithmetic.
     */
    public static class EntityBean {


        private String id;
        private String image;
        private String price;
        private String bname;
        private String name;
        private String method;
        private String zhekou;
        private String privi_starttime;
        private String privi_endtime;
        private String is_face_show_protocol;
        private String is_face_show_protocol_url;
        private String goods_sn;
        /**
         * This is the only int in the item record. Gson also accepts a quoted number here, so "1"
         * reads as 1. An empty string such as "" throws a JsonSyntaxException and fails the whole
         * parse. A missing key leaves it at 0.
         */
        private int is_address;
        private String zprice;
        private String yunfei;
        /**
         * This is a JSON array of strings. An element that is a number is copied as its text, and
         * a missing key leaves the list null.
         */
        private List<String> place;

        public String getYunfei() {
            return yunfei;
        }

        public void setYunfei(String yunfei) {
            this.yunfei = yunfei;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public void setGoods_sn(String goods_sn) {
            this.goods_sn = goods_sn;
        }

        public int getIs_address() {
            return is_address;
        }

        public void setIs_address(int is_address) {
            this.is_address = is_address;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBname() {
            return bname;
        }

        public void setBname(String bname) {
            this.bname = bname;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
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

        public String getIs_face_show_protocol() {
            return is_face_show_protocol;
        }

        public void setIs_face_show_protocol(String is_face_show_protocol) {
            this.is_face_show_protocol = is_face_show_protocol;
        }

        public String getIs_face_show_protocol_url() {
            return is_face_show_protocol_url;
        }

        public void setIs_face_show_protocol_url(String is_face_show_protocol_url) {
            this.is_face_show_protocol_url = is_face_show_protocol_url;
        }

        public String getZprice() {
            return zprice;
        }

        public void setZprice(String zprice) {
            this.zprice = zprice;
        }

        public List<String> getPlace() {
            return place;
        }

        public void setPlace(List<String> place) {
            this.place = place;
        }
    }

    /**
     * All three values are strings, the two amounts included, so any sum or difference needs
     * parsing first. The privilege_id key has the same name as the one in each UsablelistBean.
     */
    public static class DataInfoBean {

        private String actual_required_amount;
        private String offset_by_amount;
        private String privilege_id;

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

        public String getPrivilege_id() {
            return privilege_id;
        }

        public void setPrivilege_id(String privilege_id) {
            this.privilege_id = privilege_id;
        }
    }

    /**
     * Each element of the offer list is one flat record of strings. None of these fields,
     * including usable, is converted to a number or boolean, so comparisons must be done on the
     * string values.
     */
    public static class UsablelistBean {

        private String privilege_id;
        private String title;
        private String content;
        private String discount_info;
        private String discount;
        private String money_condition;
        private String money_info;
        private String date;
        private String usable;
        /**
         * new is a reserved word in Java and cannot be a field name, so the JSON key "new" is
         * mapped onto newX. The separate key "isnew" goes to the isnew field below.
         */
        @SerializedName("new")
        private String newX;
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

        public String getIsnew() {
            return isnew;
        }

        public void setIsnew(String isnew) {
            this.isnew = isnew;
        }
    }
}
