/*
 * Holds a list of id and name entries plus a message, each DataBean being one entry; the list is
 * stored and returned by reference.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class AreaBean implements Serializable {

    private List<AreaBean.DataBean> data;
    private String msg;

    public List<AreaBean.DataBean> getData() {
        return data;
    }

    public void setData(List<AreaBean.DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * DataBean does not override equals, so two entries with the same id and name are still
     * different objects to List.contains or indexOf.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
