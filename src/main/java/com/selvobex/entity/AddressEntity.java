/*
 * Pairs a success flag with a list of EntityAddress items; the list is null until set, and nothing
 * here relates the two.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class AddressEntity implements Serializable {

    private List<EntityAddress> entity;
    private boolean success;

    public List<EntityAddress> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityAddress> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Declares no members, so an instance carries no data.
     */
    public static class EntityBean implements Serializable {
    }
}
