/*
 * Holds a list of product entries as serializable data: RoomProductBean has a success flag and an
 * EntityBean whose data field is a list of EntityBean.DataBean records with flash_ price, id,
 * name, type and state strings plus image, is_explain, number and profession_id. PrivilegeBean
 * pairs a content string with a use_price string. All classes are plain holders with getters and
 * setters and no logic.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class RoomProductBean implements Serializable {

    /**
     * Null until setEntity is called; callers reach the list through getEntity().getData(),
     * checking each step for null.
     */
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
     * Top-level DataBean declares no fields; the data list inside EntityBean holds a different,
     * nested type.
     */
    public static class DataBean implements Serializable {
    }

    public static class EntityBean implements Serializable {

        /**
         * Inside EntityBean the simple name DataBean resolves to the nested EntityBean.DataBean,
         * which shadows the empty top-level DataBean, so each element carries the flash_ fields.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {

            /**
             * Prices and counts are strings, so a value such as "9.90" must be parsed, for example
             * with new BigDecimal, before arithmetic; null or non-numeric text makes parsing
             * throw.
             */
            private String flash_price;
            private String flash_product_id;
            private String flash_product_name;
            private String flash_product_type;
            /**
             * flash_state and is_explain are strings; this class attaches no meaning to their
             * values.
             */
            private String flash_state;
            private String image;
            private String is_explain;
            private String number;
            private String profession_id;

            public String getFlash_price() {
                return flash_price;
            }

            public void setFlash_price(String flash_price) {
                this.flash_price = flash_price;
            }

            public String getFlash_product_id() {
                return flash_product_id;
            }

            public void setFlash_product_id(String flash_product_id) {
                this.flash_product_id = flash_product_id;
            }

            public String getFlash_product_name() {
                return flash_product_name;
            }

            public void setFlash_product_name(String flash_product_name) {
                this.flash_product_name = flash_product_name;
            }

            public String getFlash_product_type() {
                return flash_product_type;
            }

            public void setFlash_product_type(String flash_product_type) {
                this.flash_product_type = flash_product_type;
            }

            public String getFlash_state() {
                return flash_state;
            }

            public void setFlash_state(String flash_state) {
                this.flash_state = flash_state;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getIs_explain() {
                return is_explain;
            }

            public void setIs_explain(String is_explain) {
                this.is_explain = is_explain;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getProfession_id() {
                return profession_id;
            }

            public void setProfession_id(String profession_id) {
                this.profession_id = profession_id;
            }
        }

        /**
         * Nested in EntityBean alongside DataBean; use_price is kept as text like the other price
         * fields and needs parsing before use in arithmetic.
         */
        public static class PrivilegeBean implements Serializable {

            private String content;
            private String use_price;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUse_price() {
                return use_price;
            }

            public void setUse_price(String use_price) {
                this.use_price = use_price;
            }
        }
    }
}
