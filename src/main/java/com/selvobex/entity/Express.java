/*
 * Holds one content string and one time string as an element of ExpressBean.data, with plain
 * accessors and no parsing of time.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class Express implements Serializable {

    private String content;
    private String time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
