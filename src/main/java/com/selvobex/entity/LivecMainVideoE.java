/*
 * Pairs a success flag with a list of EntityBean records that each hold image, name, new_live_id
 * and pay_status as Strings. Getters and setters pass references straight through, with no copying
 * or checks.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class LivecMainVideoE implements Serializable {

    /**
     * Defaults to null, and setEntity(null) is accepted as well.
     */
    private List<EntityBean> entity;
    private boolean success;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class Collection implements Serializable {
    }

    public static class EntityBean implements Serializable {

        private String image;
        private String name;
        private String new_live_id;
        /**
         * Kept as a String, so any test on it is a string comparison; use equals rather than ==,
         * since == compares references and can fail for equal text.
         */
        private String pay_status;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNew_live_id() {
            return new_live_id;
        }

        public void setNew_live_id(String new_live_id) {
            this.new_live_id = new_live_id;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }
    }
}
