package com.selvobex.entity;

import com.selvobex.eunms.TKTypeEnum;
import java.io.Serializable;

public class TKTypeEnumE implements Serializable {

    private long id;
    private TKTypeEnum type;

    public TKTypeEnumE() {
    }

    public TKTypeEnumE(TKTypeEnum type, long id) {
        this.type = type;
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public TKTypeEnum getType() {
        return type;
    }

    public void setType(TKTypeEnum type) {
        this.type = type;
    }
}
