/*
 * Holds a success flag and one nested EntityBean with four text fields, all set and read through
 * plain accessors. entity stays null until setEntity is called, so a caller reading
 * getEntity().getGoods_name() must check it first.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class ShopCarDetailBean implements Serializable {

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
     * Serializable so the outer bean can be serialized while entity is non-null.
     */
    public static class EntityBean implements Serializable {

        private String goods_cover;
        private String goods_image;
        private String goods_name;
        /**
         * Stored as a string like the other fields, so any numeric use needs parsing by the
         * caller.
         */
        private String point_reward;

        public String getGoods_cover() {
            return goods_cover;
        }

        public void setGoods_cover(String goods_cover) {
            this.goods_cover = goods_cover;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getPoint_reward() {
            return point_reward;
        }

        public void setPoint_reward(String point_reward) {
            this.point_reward = point_reward;
        }
    }
}
