/*
 * Keeps entity, message and success all as strings, unlike the other beans, whose success is a
 * boolean. Callers must therefore compare success as text, and it is null when unset.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class StringEntity implements Serializable {

    private String entity;
    private String message;
    private String success;

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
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
