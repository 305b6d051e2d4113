/*
 * Models a VIP purchase response: one EntityBean bundling a price breakdown (DataInfoBean), the
 * item being bought (ShopInfoBean) and the discounts that may apply (UsablelistBean). Gson's
 * SerializedName maps two JSON keys onto differently named fields: success onto successX and new
 * onto newX. Every amount, id and flag is a String, so callers parse before any arithmetic or
 * comparison, and the class itself checks nothing.
 */
package com.selvobex.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VIPPayE extends BaseEntity{

    /**
     * entity : {"dataInfo":{"actual_required_amount":"0.35","offset_by_amount":"0.34","privilege_id":"12226","usable_by_amount":"0.35"},"shopInfo":{"tkImageUrl":"","tkMatchId":"631140736089","tkName":"示例商品","tkid":"","tkprice":"0.01"},"usablelist":[{"content":"有效期：2020-11-20 11:02:34 到 2020-11-21 11:02:34","date":"2020-11-20 11:02:34","discount":"0.35","discount_info":"VIP全年卡","isnew":"1","money_condition":"1021","money_info":"","new":"1","privilege_id":"12226","title":"VIP全年卡","usable":"1"},{"content":"有效期：2020-11-20 11:02:33 到 2020-11-21 11:02:33","date":"2020-11-20 11:02:33","discount":"0.25","discount_info":"VIP半年卡","isnew":"1","money_condition":"1018","money_info":"","new":"1","privilege_id":"12223","title":"VIP半年卡","usable":"1"}]}
     * success : true
     */

    private EntityBean entity;

    /**
     * Holds the success value as text, "true" in the sample, so tests must compare strings.
     */
    @SerializedName("success")
    private String successX;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public String getSuccessX() {
        return successX;
    }

    public void setSuccessX(String successX) {
        this.successX = successX;
    }

    /**
     * Groups the three parts, and any of them is null when its key is missing from the response.
     */
    public static class EntityBean {
        /**
         * dataInfo : {"actual_required_amount":"0.35","offset_by_amount":"0.34","privilege_id":"12226","usable_by_amount":"0.35"}
         * shopInfo : {"tkImageUrl":"","tkMatchId":"631140736089","tkName":"示例商品","tkid":"","tkprice":"0.01"}
         * usablelist : [{"content":"有效期：2020-11-20 11:02:34 到 2020-11-21 11:02:34","date":"2020-11-20 11:02:34","discount":"0.35","discount_info":"VIP全年卡","isnew":"1","money_condition":"1021","money_info":"","new":"1","privilege_id":"12226","title":"VIP全年卡","usable":"1"},{"content":"有效期：2020-11-20 11:02:33 到 2020-11-21 11:02:33","date":"2020-11-20 11:02:33","discount":"0.25","discount_info":"VIP半年卡","isnew":"1","money_condition":"1018","money_info":"","new":"1","privilege_id":"12223","title":"VIP半年卡","usable":"1"}]
         */

        private DataInfoBean dataInfo;
        private ShopInfoBean shopInfo;
        /**
         * Discount entries in the order received; usable and isnew are flags kept as text, "1" in
         * both sample entries.
         */
        private List<UsablelistBean> usablelist;

        public DataInfoBean getDataInfo() {
            return dataInfo;
        }

        public void setDataInfo(DataInfoBean dataInfo) {
            this.dataInfo = dataInfo;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public void setShopInfo(ShopInfoBean shopInfo) {
            this.shopInfo = shopInfo;
        }

        public List<UsablelistBean> getUsablelist() {
            return usablelist;
        }

        public void setUsablelist(List<UsablelistBean> usablelist) {
            this.usablelist = usablelist;
        }

        /**
         * Amounts are decimal strings such as "0.35". A binary float or double cannot hold 0.35
         * exactly, so exact money arithmetic needs a decimal type such as BigDecimal.
         */
        public static class DataInfoBean {
            /**
             * actual_required_amount : 0.35
             * offset_by_amount : 0.34
             * privilege_id : 12226
             * usable_by_amount : 0.35
             */

            private String actual_required_amount;
            private String offset_by_amount;
            /**
             * In the sample this equals the first usablelist entry's privilege_id, 12226. Nothing
             * in the class enforces or looks up that link, so finding the matching discount means
             * scanning usablelist for an equal id.
             */
            private String privilege_id;
            private String usable_by_amount;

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

            public String getUsable_by_amount() {
                return usable_by_amount;
            }

            public void setUsable_by_amount(String usable_by_amount) {
                this.usable_by_amount = usable_by_amount;
            }
        }

        public static class ShopInfoBean {
            /**
             * tkImageUrl :
             * tkMatchId : 631140736089
             * tkName : 示例商品
             * tkid :
             * tkprice : 0.01
             */

            private String tkImageUrl;
            /**
             * Kept as a String. The sample value 631140736089 is above the int maximum of
             * 2147483647, so Integer.parseInt would throw on it.
             */
            private String tkMatchId;
            private String tkName;
            private String tkid;
            /**
             * A decimal string, 0.01 in the sample. tkid and tkImageUrl arrive empty there, so
             * callers must treat empty the same as missing.
             */
            private String tkprice;

            public String getTkImageUrl() {
                return tkImageUrl;
            }

            public void setTkImageUrl(String tkImageUrl) {
                this.tkImageUrl = tkImageUrl;
            }

            public String getTkMatchId() {
                return tkMatchId;
            }

            public void setTkMatchId(String tkMatchId) {
                this.tkMatchId = tkMatchId;
            }

            public String getTkName() {
                return tkName;
            }

            public void setTkName(String tkName) {
                this.tkName = tkName;
            }

            public String getTkid() {
                return tkid;
            }

            public void setTkid(String tkid) {
                this.tkid = tkid;
            }

            public String getTkprice() {
                return tkprice;
            }

            public void setTkprice(String tkprice) {
                this.tkprice = tkprice;
            }
        }

        /**
         * One discount option. content, date, title and discount_info are plain text, while
         * discount and money_condition are numeric strings.
         */
        public static class UsablelistBean {
            /**
             * content : 有效期：2020-11-20 11:02:34 到 2020-11-21 11:02:34
             * date : 2020-11-20 11:02:34
             * discount : 0.35
             * discount_info : VIP全年卡
             * isnew : 1
             * money_condition : 1021
             * money_info :
             * new : 1
             * privilege_id : 12226
             * title : VIP全年卡
             * usable : 1
             */

            private String content;
            private String date;
            /**
             * Needs parsing before comparison: as text, "10.00" sorts before "9.00" because '1'
             * precedes '9'.
             */
            private String discount;
            private String discount_info;
            /**
             * Separate from the newX field below: both are "1" in each sample entry, and the class
             * keeps them independent.
             */
            private String isnew;
            private String money_condition;
            private String money_info;
            /**
             * new is a Java reserved word and cannot name a field, so the field is newX and
             * SerializedName binds it to the JSON key new; removing the annotation stops the value
             * from being read.
             */
            @SerializedName("new")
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

            public String getIsnew() {
                return isnew;
            }

            public void setIsnew(String isnew) {
                this.isnew = isnew;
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

            /**
             * Named after the field; Gson reads and writes the field directly, so renaming this
             * accessor does not change the JSON key.
             */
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
