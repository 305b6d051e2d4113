/*
 * Holds one product record as plain mutable data. The outer object pairs a success flag with one
 * EntityBean. That EntityBean carries product text, image and share links, a list of per-month
 * InfoMonthBean price rows and a list of ProductNameArrBean id/name pairs. No method computes
 * anything: each getter returns the stored reference and each setter replaces it, so values read
 * back exactly as they were set. Every class here implements Serializable, so the whole graph can
 * go through Java serialization as long as the list instances placed in it are serializable too.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field changes it and stops older serialized forms from loading.
 */
public class TKBuyE implements Serializable {

    /**
     * Null until setEntity is called, and nothing here checks for it, so callers reading nested
     * fields must guard against null first.
     */
    private EntityBean entity;
    /**
     * A primitive boolean defaults to false, so an object whose flag was never set reads as
     * unsuccessful rather than as missing.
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
     * Its own nested InfoMonthBean and ProductNameArrBean shadow the same-named classes declared
     * directly in TKBuyE, so inside this class those simple names mean the inner versions.
     */
    public static class EntityBean implements Serializable {

        /**
         * Kept as a String with no format check, so a caller doing arithmetic must parse it and
         * handle null or non-numeric text.
         */
        private String comment_num;
        private String id;
        private List<InfoMonthBean> info_month;
        /**
         * Plain int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
         */
        private int is_already_share;
        private String product_description;
        private String product_img_combition_url;
        private String product_img_url;
        private String product_name;
        private List<ProductNameArrBean> product_name_arr;
        private String share_discount;
        private String share_url;

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through the result alter
         * this bean.
         */
        public List<InfoMonthBean> getInfo_month() {
            return info_month;
        }

        /**
         * Stores the given reference as is, including null; later changes to the caller's list
         * show up here too.
         */
        public void setInfo_month(List<InfoMonthBean> info_month) {
            this.info_month = info_month;
        }

        public int getIs_already_share() {
            return is_already_share;
        }

        public void setIs_already_share(int is_already_share) {
            this.is_already_share = is_already_share;
        }

        public String getProduct_description() {
            return product_description;
        }

        public void setProduct_description(String product_description) {
            this.product_description = product_description;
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

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public List<ProductNameArrBean> getProduct_name_arr() {
            return product_name_arr;
        }

        public void setProduct_name_arr(List<ProductNameArrBean> product_name_arr) {
            this.product_name_arr = product_name_arr;
        }

        public String getShare_discount() {
            return share_discount;
        }

        public void setShare_discount(String share_discount) {
            this.share_discount = share_discount;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        /**
         * One row of the info_month list; every price-like field is a String, so comparing or
         * summing rows needs parsing by the caller first.
         */
        public static class InfoMonthBean implements Serializable {

            private String combination_discint_price;
            private String combination_price;
            private String discount;
            private String discount_price;
            private String id;
            private String month;
            private String price;
            private String share_discount_price;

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

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getShare_discount_price() {
                return share_discount_price;
            }

            public void setShare_discount_price(String share_discount_price) {
                this.share_discount_price = share_discount_price;
            }
        }

        /**
         * Id and name pair held in product_name_arr; both stay null unless set.
         */
        public static class ProductNameArrBean implements Serializable {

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

    public static class InfoMonthBean implements Serializable {
    }

    public static class Info_monthBean implements Serializable {
    }

    /**
     * Outer-level type with only an id; it is a different class from
     * EntityBean.ProductNameArrBean, which also has a name, so values cannot be assigned between
     * them without copying.
     */
    public static class ProductNameArrBean implements Serializable {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Same two fields as EntityBean.ProductNameArrBean but a separate class, so a list of one type
     * cannot be passed where a list of the other is expected.
     */
    public static class Product_name_arrBean implements Serializable {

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
