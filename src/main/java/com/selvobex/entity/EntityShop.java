/*
 * Holds two time values, nowTime and time, as raw strings with plain accessors; nothing parses,
 * compares or fills them in.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class EntityShop implements Serializable {

    private String nowTime;
    private String time;

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
