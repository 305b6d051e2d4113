/*
 * Holds a success flag and one entity with four strings (a name, an image URL, a share URL and a
 * URL), each stored and returned unchanged by its accessors.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class NewYearEntity implements Serializable {

    /**
     * Null until setEntity is called, so getEntity().getUrl() throws NullPointerException on a
     * bean that was never filled.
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

    public static class EntityBean implements Serializable {

        private String imageUrl;
        private String name;
        private String shareUrl;
        private String url;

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

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
