/*
 * A serializable bean holding one data text behind a plain get/set pair.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class PayBean implements Serializable {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
