/*
 * Wraps a success flag and an EntitySearch value in a serializable holder with getters and setters
 * only.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class SearchEntity implements Serializable {

    private EntitySearch entity;
    private boolean success;

    public EntitySearch getEntity() {
        return entity;
    }

    public void setEntity(EntitySearch entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * The entity field is typed EntitySearch, not this nested EntityBean, which declares no
     * fields.
     */
    public static class EntityBean implements Serializable {
    }
}
