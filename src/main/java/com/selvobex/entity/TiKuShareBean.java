/*
 * Holds one int code with plain accessors; it reads 0 until setCode is called.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class TiKuShareBean implements Serializable {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
