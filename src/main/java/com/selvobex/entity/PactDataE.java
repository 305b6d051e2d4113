/*
 * Carries a numeric status, a message text and an idContent text as a serializable bean with plain
 * get/set pairs; status reads 0 when never set.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class PactDataE implements Serializable {

    private String idContent;
    private String msg;
    private int status;

    public String getIdContent() {
        return idContent;
    }

    public void setIdContent(String idContent) {
        this.idContent = idContent;
    }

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
