/*
 * Carries a list of EntityPublic items with a message and a boolean success flag; the accessors
 * store and return the same references without copying, and nothing here validates or derives
 * values.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class PublicList implements Serializable {

    private List<EntityPublic> entity;
    private String message;
    private boolean success;

    public List<EntityPublic> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityPublic> entity) {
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
}
