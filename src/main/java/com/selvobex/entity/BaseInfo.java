package com.selvobex.entity;

import java.io.Serializable;

public class BaseInfo implements Serializable {

    private boolean choosed;
    private String id;
    private String name;

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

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
