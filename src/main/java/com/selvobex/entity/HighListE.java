/*
 * Holds a success flag and a list of product rows, where each row pairs regular price fields with
 * flash-sale fields (price, percentage and state). All access is plain get and set with no derived
 * values, so unset references stay null and unset ints stay 0.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class HighListE implements Serializable {

    /**
     * Here the entity is itself a list, not an object that wraps lists as in GroupFlashBean. The
     * qualified HighListE.EntityBean names this file's own nested class.
     */
    private List<HighListE.EntityBean> entity;
    private boolean success;

    public List<HighListE.EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<HighListE.EntityBean> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class EntityBean implements Serializable {

        /**
         * flash_percentage and flash_state are ints that default to 0 when unset. flash_price,
         * price and sale_price are Strings, so any arithmetic on them needs parsing first.
         */
        private int flash_percentage;
        private String flash_price;
        private int flash_state;
        private String id;
        private String image;
        /**
         * Stored as a String rather than a boolean, so callers compare it against the stored text
         * instead of testing it as true or false.
         */
        private String isGaoDuan;
        private String name;
        private String number;
        private String price;
        private String sale_price;

        public int getFlash_percentage() {
            return flash_percentage;
        }

        public void setFlash_percentage(int flash_percentage) {
            this.flash_percentage = flash_percentage;
        }

        public String getFlash_price() {
            return flash_price;
        }

        public void setFlash_price(String flash_price) {
            this.flash_price = flash_price;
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

        public String getIsGaoDuan() {
            return isGaoDuan;
        }

        public void setIsGaoDuan(String isGaoDuan) {
            this.isGaoDuan = isGaoDuan;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }
    }
}
