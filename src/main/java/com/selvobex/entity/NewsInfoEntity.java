/*
 * Holds only a success value, stored as a String instead of the boolean used by NoReadEntity or
 * OpenCLassE.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class NewsInfoEntity implements Serializable {

    private String success;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
