/*
 * Bundles an integer code, a success flag and a nested EntityBean with two text fields, each of
 * which can be read and written with no validation.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class ShareUnlockBean implements Serializable {

    /**
     * Stored apart from success, and both take whatever value is given, so nothing keeps code and
     * success consistent with each other.
     */
    private int code;
    private EntityBean entity;
    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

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
     * Serializable so the enclosing bean can still be serialized while entity is set.
     */
    public static class EntityBean implements Serializable {

        private String logo_url;
        private String url;

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
