/*
 * Wraps one titleType string, set either through the one-argument constructor or through
 * setTitleType; the no-argument constructor leaves it null.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class MarketBookTypeEntity implements Serializable {

    private String titleType;

    public MarketBookTypeEntity() {
    }

    public MarketBookTypeEntity(String titleType) {
        this.titleType = titleType;
    }

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }
}
