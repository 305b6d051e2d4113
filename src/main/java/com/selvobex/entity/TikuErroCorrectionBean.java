/*
 * Pairs a name string with an int type, settable either through the two-argument constructor or
 * the setters.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class TikuErroCorrectionBean implements Serializable {

    private String name;
    private int type;

    /**
     * Leaves name null and type 0 until the setters run.
     */
    public TikuErroCorrectionBean() {
    }

    public TikuErroCorrectionBean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
