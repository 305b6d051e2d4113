/*
 * A serializable pair of an int code, 0 when unset, and a message text, with plain get/set pairs.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class PactLookE implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
