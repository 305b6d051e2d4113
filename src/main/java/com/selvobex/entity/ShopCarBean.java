/*
 * Models a result with a success flag and an EntityBean that holds an integral text value and a
 * list of rows. Each row carries id, image, integral, name and num as strings. The outer object,
 * its entity and every row are plain mutable holders, linked only by references.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class ShopCarBean implements Serializable {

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

    public static class EntityBean implements Serializable {

        private String integral;
        /**
         * Inside EntityBean the simple name ListBean resolves to the member class declared below,
         * not to the empty top-level ShopCarBean.ListBean. Serialization succeeds only if the List
         * instance assigned here is itself Serializable, such as an ArrayList.
         */
        private List<ListBean> list;

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private String id;
            private String image;
            private String integral;
            private String name;
            /**
             * num and integral are text, so code that does arithmetic must parse them and handle
             * null or non-numeric values itself.
             */
            private String num;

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

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }

    public static class ListBean implements Serializable {
    }
}
