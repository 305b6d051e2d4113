/*
 * Holds a success flag and a list of Entity records, each with text fields for ctime, sendTitle,
 * sendContent, type, typeImage, typeName and url, plus an int flash_state. The list getter hands
 * back the stored list itself, so edits made through it change this object.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class MessageEntity implements Serializable {

    /**
     * Typed by the nested Entity class below; the field-less Collection and EntityBean classes
     * hold no data and play no part in this list.
     */
    private List<Entity> entity;
    private boolean success;

    public List<Entity> getEntity() {
        return entity;
    }

    public void setEntity(List<Entity> entity) {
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

    public static class Entity implements Serializable {

        /**
         * ctime is stored as plain text and never parsed here; comparing two values as Strings
         * orders them character by character, not as times.
         */
        private String ctime;
        /**
         * flash_state is the only int field here and reads as 0 until set, the same as an explicit
         * 0.
         */
        private int flash_state;
        private String sendContent;
        private String sendTitle;
        private String type;
        private String typeImage;
        private String typeName;
        private String url;

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public int getFlash_state() {
            return flash_state;
        }

        public void setFlash_state(int flash_state) {
            this.flash_state = flash_state;
        }

        public String getSendContent() {
            return sendContent;
        }

        public void setSendContent(String sendContent) {
            this.sendContent = sendContent;
        }

        public String getSendTitle() {
            return sendTitle;
        }

        public void setSendTitle(String sendTitle) {
            this.sendTitle = sendTitle;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeImage() {
            return typeImage;
        }

        public void setTypeImage(String typeImage) {
            this.typeImage = typeImage;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class EntityBean implements Serializable {
    }
}
