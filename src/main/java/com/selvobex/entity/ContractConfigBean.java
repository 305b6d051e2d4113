/*
 * Holds an int code and a nested DataBean with one int contract_type, through plain getters and
 * setters; both ints read 0 when never set, so 0 cannot be told apart from an absent value.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class ContractConfigBean implements Serializable {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int contract_type;

        public int getContract_type() {
            return contract_type;
        }

        public void setContract_type(int contract_type) {
            this.contract_type = contract_type;
        }
    }
}
