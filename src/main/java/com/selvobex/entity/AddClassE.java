/*
 * Holds a numeric code, a message and a success flag, each read and written through a plain getter
 * and setter.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class AddClassE implements Serializable {

    /**
     * An Integer, so it stays null when never set, while success defaults to false.
     */
    private Integer code;
    private String message;
    private boolean success;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
