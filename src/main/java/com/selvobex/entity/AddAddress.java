/*
 * Holds a reply whose entity is a plain int, 0 when not set, and whose JSON key success is read by
 * Gson into the string field successX rather than a boolean.
 */
package com.selvobex.entity;

import com.google.gson.annotations.SerializedName;

public class AddAddress extends BaseEntity {

    private int entity;
    @SerializedName("success")
    private String successX;

    public String getSuccessX() {
        return successX;
    }

    public void setSuccessX(String successX) {
        this.successX = successX;
    }

    public int getEntity() {
        return entity;
    }

    public void setEntity(int entity) {
        this.entity = entity;
    }
}
