/*
 * Carries a success flag and an EntityBean made of three strings, img_url, title and url, each
 * stored and returned unchanged by its accessors.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class TiKuShareBeans implements Serializable {

    private EntityBean entity;
    /**
     * Defaults to false when never set.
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

    /**
     * No format check is made on img_url or url, so any string, empty or null, is kept as given.
     */
    public static class EntityBean implements Serializable {

        private String img_url;
        private String title;
        private String url;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
