/*
 * Pairs a list of EntityPublic items with a boolean success flag and no message; the list starts
 * null and the flag false until their setters run.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class PublicStringList implements Serializable {

    private List<EntityPublic> entity;
    private boolean success;

    public List<EntityPublic> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityPublic> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Has no fields; the entity list above holds EntityPublic, not this type.
     */
    public static class EntityBean implements Serializable {
    }
}
