/*
 * Serializable holder of one openid string, read and written only through its getter and setter.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class WeiXinBean implements Serializable {

    private String openid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
