/*
 * Holds a reply that adds only successX, read by Gson from the JSON key success as a string.
 */
package com.selvobex.entity;

import com.google.gson.annotations.SerializedName;

public class Community_futieE extends BaseEntity {

    @SerializedName("success")
    private String successX;

    public String getSuccessX() {
        return successX;
    }

    public void setSuccessX(String successX) {
        this.successX = successX;
    }

}
