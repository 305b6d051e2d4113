/*
 * Holds a reply in which Gson reads the JSON key success into the string successX. Its entity
 * carries two int values, flash_state and flash_type, and a flash_msg string.
 */
package com.selvobex.entity;

import com.google.gson.annotations.SerializedName;

public class BuyVerificationBean extends BaseEntity {

    @SerializedName("success")
    private String successX;
    private EntityBean entity;

    public String getSuccessX() {
        return successX;
    }

    public void setSuccessX(String successX) {
        this.successX = successX;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }


    /**
     * flash_state and flash_type are plain ints that read 0 when not set, and flash_msg is null
     * then. A state of 0 is therefore the same as a missing one, and the message needs a null
     * check before display.
     */
    public static class EntityBean {

        private int flash_state;
        private int flash_type;
        private String flash_msg;

        public int getFlash_state() {
            return flash_state;
        }

        public void setFlash_state(int flash_state) {
            this.flash_state = flash_state;
        }

        public int getFlash_type() {
            return flash_type;
        }

        public void setFlash_type(int flash_type) {
            this.flash_type = flash_type;
        }

        public String getFlash_msg() {
            return flash_msg;
        }

        public void setFlash_msg(String flash_msg) {
            this.flash_msg = flash_msg;
        }
    }
}
