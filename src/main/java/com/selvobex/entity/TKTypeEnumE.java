package com.selvobex.entity;

import java.io.Serializable;

public class TKTypeEnumE implements Serializable {

    private String id;
    private TypeBean type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public TypeBean getType() {
        return type;
    }

    public void setType(TypeBean type) {
        this.type = type;
    }

    public static class TypeBean implements Serializable {

        private String color;
        private int drawableId;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getDrawableId() {
            return drawableId;
        }

        public void setDrawableId(int drawableId) {
            this.drawableId = drawableId;
        }
    }
}
