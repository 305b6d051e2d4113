/*
 * Holds a single int id, which reads as 0 until setId assigns another value.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class LoserListBean implements Serializable {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
