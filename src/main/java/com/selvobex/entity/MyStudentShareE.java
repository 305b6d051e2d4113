/*
 * Holds entity and success as plain strings, so success is text to compare rather than a boolean
 * flag, and both read as null until set.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class MyStudentShareE implements Serializable {

    private String entity;
    private String success;

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
