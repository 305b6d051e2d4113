/*
 * Pairs a success flag with a message string as a serializable holder; success defaults to false
 * and message to null when never set.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class RemoveErrorQuestionBean implements Serializable {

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

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
