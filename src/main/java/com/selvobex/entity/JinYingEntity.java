/*
 * Holds a success flag and one EntityJinying object, stored and returned by reference without
 * checks.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class JinYingEntity implements Serializable {

    private EntityJinying entity;
    /**
     * Primitive boolean, so it reads false until set.
     */
    private boolean success;

    public EntityJinying getEntity() {
        return entity;
    }

    public void setEntity(EntityJinying entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class EntityBean implements Serializable {
    }
}
