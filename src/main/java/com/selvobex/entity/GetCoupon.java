package com.selvobex.entity;

import java.io.Serializable;

public class GetCoupon implements Serializable {

    private String message;
    private String success;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String isSuccess() {
        return success;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
