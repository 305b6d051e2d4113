/*
 * Holds a reply whose entity wraps a single badge string and whose JSON key success is read by
 * Gson into successX as a string.
 */
package com.selvobex.entity;

import com.google.gson.annotations.SerializedName;

public class BadgeE extends BaseEntity {

    /**
     * Null when the reply has no entity, so getEntity().getBadge() needs a null check first.
     */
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

    public static class EntityBean {

        private String badge;

        public String getBadge() {
            return badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }
    }
}
