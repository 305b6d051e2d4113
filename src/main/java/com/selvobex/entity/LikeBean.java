/*
 * Reads a reply whose only mapped field is the status under the JSON key "success", stored in
 * successX.
 */
package com.selvobex.entity;

import com.google.gson.annotations.SerializedName;

public class LikeBean extends BaseEntity {


    @SerializedName("success")
    private String successX;

    public String getSuccessX() {
        return successX;
    }

    public void setSuccessX(String successX) {
        this.successX = successX;
    }
}
