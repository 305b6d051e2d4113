/*
 * Carries a success flag, an integer id, a remaining_times counter and a nested EntityBean of four
 * text fields. Every field can be read and written through getter and setter pairs, none of which
 * checks its input.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class ShareBean implements Serializable {

    private EntityBean entity;
    private int id;
    /**
     * Defaults to 0 until set, and the setter accepts any int, negative values included, since
     * nothing here bounds it.
     */
    private int remaining_times;
    private boolean success;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRemaining_times() {
        return remaining_times;
    }

    public void setRemaining_times(int remaining_times) {
        this.remaining_times = remaining_times;
    }

    /**
     * Reads false on a fresh instance, so an object that was never set looks the same as one set
     * to false on purpose.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Must stay Serializable, or serializing a ShareBean with a non-null entity fails with
     * NotSerializableException.
     */
    public static class EntityBean implements Serializable {

        private String content;
        private String photo;
        private String title;
        private String url;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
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
