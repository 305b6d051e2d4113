/*
 * Reads a response holding only the "success" key, bound to successX through @SerializedName and
 * kept as a string.
 */
package com.selvobex.entity;

import com.google.gson.annotations.SerializedName;

public class DelBean extends BaseEntity {
    @SerializedName("success")
    private String successX;

    public String getSuccessX() {
        return successX;
    }

    public void setSuccessX(String successX) {
        this.successX = successX;
    }
}
