/*
 * Holds a code, a message and a nested DataBean carrying one url, all as plain properties whose
 * getters return the field and whose setters replace it with no checks, so anything unset stays
 * null.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class ContractBean implements Serializable {

    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Also Serializable, because serializing the outer object writes this nested object too.
     */
    public static class DataBean implements Serializable {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
