/*
 * Holds a single EntityBean item together with a success flag, rather than a list of items.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class AdvertE implements Serializable {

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
     * Every field is a String except id, which is an int and reads 0 when never set.
     */
    public static class EntityBean implements Serializable {

        /**
         * A String id, separate from the int id below; the class does not relate the two.
         */
        private String activity_id;
        private int id;
        /**
         * imageUrl and url are independent strings; the class neither checks one nor derives it
         * from the other.
         */
        private String imageUrl;
        private String name;
        private String url;

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
