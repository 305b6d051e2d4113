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
}
