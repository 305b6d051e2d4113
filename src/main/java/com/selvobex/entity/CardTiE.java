/*
 * Holds a reply whose entity carries an int code and a complete string, with Gson reading the JSON
 * key success into successX as a string.
 */
package com.selvobex.entity;

import com.google.gson.annotations.SerializedName;

public class CardTiE extends BaseEntity{

    private EntityBean entity;
    @SerializedName("success")
    private String successX;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public String getSuccessX() {
        return successX;
    }

    public void setSuccessX(String successX) {
        this.successX = successX;
    }

    /**
     * complete is a string, so callers compare its text rather than read a boolean, and it is null
     * when not set; code reads 0 then.
     */
    public static class EntityBean {

        private int code;
        private String complete;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getComplete() {
            return complete;
        }

        public void setComplete(String complete) {
            this.complete = complete;
        }
    }
}
