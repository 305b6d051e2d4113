/*
 * Wraps a list of LiveInfoEntity items together with a message string and a success flag. Each
 * item carries six strings: id, image, is_free, price, title and toastmaster_name. The accessors
 * hold no logic, so reads return the stored value as is and unset references come back null.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class TeacherLiveEntity implements Serializable {

    private List<TeacherLiveEntity.LiveInfoEntity> entity;
    private String message;
    /**
     * Primitive, so it reads false rather than null until setSuccess runs.
     */
    private boolean success;

    public List<TeacherLiveEntity.LiveInfoEntity> getEntity() {
        return entity;
    }

    public void setEntity(List<TeacherLiveEntity.LiveInfoEntity> entity) {
        this.entity = entity;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Every field here is a String, including is_free and price, so any numeric or yes/no reading
     * of them is left to the code that uses the item.
     */
    public static class LiveInfoEntity implements Serializable {

        private String id;
        private String image;
        private String is_free;
        private String price;
        private String title;
        private String toastmaster_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getIs_free() {
            return is_free;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getToastmaster_name() {
            return toastmaster_name;
        }

        public void setToastmaster_name(String toastmaster_name) {
            this.toastmaster_name = toastmaster_name;
        }
    }
}
