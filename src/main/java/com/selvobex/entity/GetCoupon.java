/*
 * Holds a success flag and a message, with two readers for the flag.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class GetCoupon implements Serializable {

    private String message;
    private boolean success;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns the flag as text via String.valueOf, so the result is always "true" or "false" and
     * never null.
     */
    public String getSuccess() {
        return String.valueOf(success);
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
