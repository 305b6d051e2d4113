/*
 * Reads a reply whose only field is the status under the JSON key "success", stored in successX.
 */
package com.selvobex.entity;

import com.google.gson.annotations.SerializedName;

//判断有无网络实体类
public class IsHasNetE extends  BaseEntity {

    @SerializedName("success")
    private String successX;

    public String getSuccessX() {
        return successX;
    }

    public void setSuccessX(String successX) {
        this.successX = successX;
    }
}
