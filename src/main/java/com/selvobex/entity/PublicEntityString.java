/*
 * Carries one EntityPublicString together with a message and a success marker, each read and
 * replaced through plain accessors with no checks; unlike the sibling holders, success is kept as
 * a String.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class PublicEntityString implements Serializable {

    private EntityPublicString entity;
    private String message;
    private String success;

    public EntityPublicString getEntity() {
        return entity;
    }

    public void setEntity(EntityPublicString entity) {
        this.entity = entity;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
