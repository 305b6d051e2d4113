/*
 * Serializable holder for a success flag and a list of strings, with no logic beyond its
 * accessors.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class SearchCityInfo implements Serializable {

    private List<String> entity;
    private boolean success;

    public List<String> getEntity() {
        return entity;
    }

    public void setEntity(List<String> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns the flag as text: String.valueOf gives "true" for true and "false" for false, next
     * to the boolean form from isSuccess.
     */
    public String getSuccess() {
        return String.valueOf(success);
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
