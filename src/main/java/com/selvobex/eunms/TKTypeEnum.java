/*
 * Maps each question type code to an icon drawable and an ARGB color. Every A variant shares one
 * icon and color, both B variants share another, and C and X each have their own.
 */
package com.selvobex.eunms;

import com.selvobex.jinyingjie.R;

/**
 * 题目类型及其对应的图标和颜色
 */
public enum TKTypeEnum {

    /**
     * Colors are Android color ints: the leading 0xFF is full alpha, and the remaining six hex
     * digits are RGB.
     */
    A(R.drawable.tk_typea, 0xFF3A6DD8),
    A1(R.drawable.tk_typea, 0xFF3A6DD8),
    A2(R.drawable.tk_typea, 0xFF3A6DD8),
    A3(R.drawable.tk_typea, 0xFF3A6DD8),
    A4(R.drawable.tk_typea, 0xFF3A6DD8),
    A3_A4(R.drawable.tk_typea, 0xFF3A6DD8),
    B(R.drawable.tk_typeb, 0xFFD37C00),
    B1(R.drawable.tk_typeb, 0xFFD37C00),
    B2(R.drawable.tk_typeb, 0xFFD37C00),
    C(R.drawable.tk_typec, 0xFFF33E36),
    X(R.drawable.tk_typex, 0xFF845CD4);

    TKTypeEnum(int drawableId, int color, int id) {
        this.drawableId = drawableId;
        this.color = color;
        this.id = id;
    }

    /**
     * Every constant uses this two-argument constructor, so id keeps its default of 0.
     */
    TKTypeEnum(int drawableId, int color) {
        this.drawableId = drawableId;
        this.color = color;
    }

    private int drawableId;

    private int color;

    private int id;

    public int getDrawableId() {
        return drawableId;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

}
