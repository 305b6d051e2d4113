/*
 * Holds an id, a name and a choosed flag, each field declared just above its accessors; choosed
 * starts false on every new instance and changes only through setChoosed.
 */
package com.selvobex.entity;

import java.io.Serializable;

public class BaseInfo implements Serializable {

    private boolean choosed;

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
