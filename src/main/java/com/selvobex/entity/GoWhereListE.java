/*
 * Same wrapper shape as GoWhereEntityE, but holds a list of GoWhereE, which may be null.
 */
package com.selvobex.entity;

import java.util.List;

public class GoWhereListE extends BaseEntity {

    private List<GoWhereE> entity;

    public List<GoWhereE> getEntity() {
        return entity;
    }

    public void setEntity(List<GoWhereE> entity) {
        this.entity = entity;
    }

}
