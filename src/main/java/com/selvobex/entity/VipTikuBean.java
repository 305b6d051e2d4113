/*
 * Carries a success flag and an EntityBean with two lists. buyList holds BuyListBean entries with
 * an image, expiry and sale flags, overdue and a product name, and liveList holds LiveListBean
 * entries with prices, flags, id, image, name and play count. Every value, prices and flags
 * included, is a String set and returned unchanged, so numeric or boolean use needs parsing by the
 * caller. The field-less BuyListBean and LiveListBean declared directly in VipTikuBean are
 * different types from the nested ones that carry data.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class VipTikuBean implements Serializable {

    private EntityBean entity;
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
     * Declares no fields, so an instance of this outer BuyListBean holds nothing.
     */
    public static class BuyListBean implements Serializable {
    }

    public static class EntityBean implements Serializable {

        /**
         * Inside EntityBean, BuyListBean and LiveListBean resolve to its own nested classes with
         * fields, which shadow the empty ones in VipTikuBean. Code outside must write
         * VipTikuBean.EntityBean.BuyListBean to reach the populated type.
         */
        private List<BuyListBean> buyList;
        private List<LiveListBean> liveList;

        /**
         * Returns the stored list itself, so a caller's changes to it alter this bean; it is null
         * until set.
         */
        public List<BuyListBean> getBuyList() {
            return buyList;
        }

        public void setBuyList(List<BuyListBean> buyList) {
            this.buyList = buyList;
        }

        public List<LiveListBean> getLiveList() {
            return liveList;
        }

        public void setLiveList(List<LiveListBean> liveList) {
            this.liveList = liveList;
        }

        public static class BuyListBean implements Serializable {

            private String image;
            /**
             * is_expire, is_on_sale and overdue are text, not booleans or dates, so tests on them
             * compare strings and must allow null.
             */
            private String is_expire;
            private String is_on_sale;
            private String overdue;
            private String product_name;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getIs_expire() {
                return is_expire;
            }

            public void setIs_expire(String is_expire) {
                this.is_expire = is_expire;
            }

            public String getIs_on_sale() {
                return is_on_sale;
            }

            public void setIs_on_sale(String is_on_sale) {
                this.is_on_sale = is_on_sale;
            }

            public String getOverdue() {
                return overdue;
            }

            public void setOverdue(String overdue) {
                this.overdue = overdue;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }
        }

        public static class LiveListBean implements Serializable {

            /**
             * Prices are Strings, and comparing them as text orders "100" before "99", so parse
             * them before any arithmetic or sort.
             */
            private String current_price;
            private String flash_state;
            private String id;
            private String image;
            /**
             * is_buy and flash_state are text flags read as given, with null when unset.
             */
            private String is_buy;
            private String name;
            private String original_price;
            private String play_count;

            public String getCurrent_price() {
                return current_price;
            }

            public void setCurrent_price(String current_price) {
                this.current_price = current_price;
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

            public String getIs_buy() {
                return is_buy;
            }

            public void setIs_buy(String is_buy) {
                this.is_buy = is_buy;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }

            public String getPlay_count() {
                return play_count;
            }

            public void setPlay_count(String play_count) {
                this.play_count = play_count;
            }
        }
    }

    /**
     * Field-less, like the outer BuyListBean.
     */
    public static class LiveListBean implements Serializable {
    }
}
