/*
 * Wraps a single GoWhereE as the entity field, on top of what BaseEntity carries.
 */
package com.selvobex.entity;

public class GoWhereEntityE extends BaseEntity {

    private GoWhereE entity;

    public GoWhereE getEntity() {
        return entity;
    }

    public void setEntity(GoWhereE entity) {
        this.entity = entity;
    }

}
