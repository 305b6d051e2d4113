/*
 * Defines only nested types and no fields of its own: EntityBean encloses the ListBean entry type,
 * each entry keeps its prices, title and other values as Strings with a list of Head_photoBean
 * items, and Head_photoBean pairs an img String with a name.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class PurchaseListBean implements Serializable {

    public static class EntityBean implements Serializable {

        public static class ListBean implements Serializable {

            /**
             * Head_photoBean here resolves to the outer PurchaseListBean.Head_photoBean, because
             * neither ListBean nor EntityBean declares a type of that name.
             */
            private List<Head_photoBean> head_photo;
            /**
             * Prices are kept as Strings, so arithmetic or comparison on original_price and price
             * needs a parse at the call site, which fails on null or non-numeric text.
             */
            private String original_price;
            private String person_loot;
            private String price;
            private String time_stage;
            private String title;

            public List<Head_photoBean> getHead_photo() {
                return head_photo;
            }

            public void setHead_photo(List<Head_photoBean> head_photo) {
                this.head_photo = head_photo;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }

            public String getPerson_loot() {
                return person_loot;
            }

            public void setPerson_loot(String person_loot) {
                this.person_loot = person_loot;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTime_stage() {
                return time_stage;
            }

            public void setTime_stage(String time_stage) {
                this.time_stage = time_stage;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    public static class Head_photoBean implements Serializable {

        private String img;
        private String name;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
