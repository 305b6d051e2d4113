/*
 * Holds one list of Points as its entity, on top of what BaseEntity provides.
 */
package com.selvobex.entity;

import com.selvobex.dao.Points;

import java.util.List;

public class TKIndexEntity extends BaseEntity {
    /**
     * The same List<Points> type that the accessors name through imports.
     */
    private java.util.List<com.selvobex.dao.Points> entity;

    public List<Points> getEntity() {
        return entity;
    }

    public void setEntity(List<Points> entity) {
        this.entity = entity;
    }
}
