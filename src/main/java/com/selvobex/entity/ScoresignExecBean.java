/*
 * Carries a success flag and an entity that is a plain string rather than a nested object, in a
 * serializable holder with no logic.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class ScoresignExecBean implements Serializable {

    private String entity;
    private boolean success;

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
