/*
 * Wraps a result as a list of EntityPublicString items plus a message and a success flag, all read
 * and written through plain accessors; success reads false and the others null until set.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class EntityList implements Serializable {

    private List<EntityPublicString> entity;
    private String message;
    private boolean success;

    public List<EntityPublicString> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityPublicString> entity) {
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
