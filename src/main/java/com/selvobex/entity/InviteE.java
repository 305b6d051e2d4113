/*
 * Holds a success flag and one EntityBean carrying three strings: code, name and qrcode.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class InviteE implements Serializable {

    private EntityBean entity;
    /**
     * Reads false until set, since it is a primitive boolean.
     */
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

        private String code;
        private String name;
        /**
         * Kept as a plain string; this class neither generates nor decodes any image and stores
         * exactly what the setter receives, returning that same value from the getter.
         */
        private String qrcode;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }
    }
}
