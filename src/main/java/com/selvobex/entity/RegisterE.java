/*
 * Carries a success flag and an EntityBean whose only field is the img string, as serializable
 * data with getters and setters and no logic.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class RegisterE implements Serializable {

    /**
     * Null until set, so getEntity().getImg() needs a null check first.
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

        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
