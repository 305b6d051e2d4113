/*
 * Holds a message string and an integer status with plain getters and setters; status reads 0 and
 * msg null until set.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class SetLoginPassWordE implements Serializable {

    private String msg;
    private int status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
