/*
 * Holds a reply whose entity is a CouponE, null until set.
 */
package com.selvobex.entity;

public class CouponCodeE extends BaseEntity{

    private CouponE entity;

    public CouponE getEntity() {
        return entity;
    }

    public void setEntity(CouponE entity) {
        this.entity = entity;
    }


}
