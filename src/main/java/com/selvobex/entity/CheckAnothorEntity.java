/*
 * Holds a reply whose entity is a single int, 0 when not set.
 */
package com.selvobex.entity;

public class CheckAnothorEntity extends BaseEntity {
    private int entity;

    public int getEntity() {
        return entity;
    }

    public void setEntity(int entity) {
        this.entity = entity;
    }
}
