// Stand-in for the live room UI's shape builder: a GradientDrawable with fill, stroke and corners.
package com.baijiayun.liveuibase.utils.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableBuilder {
    private int shape = GradientDrawable.RECTANGLE;
    private int solidColor;
    private int strokeWidth;
    private int strokeColor;
    private float cornerRadius;
    private float[] cornerRadii;

    public DrawableBuilder rectangle() { shape = GradientDrawable.RECTANGLE; return this; }
    public DrawableBuilder oval() { shape = GradientDrawable.OVAL; return this; }
    public DrawableBuilder solidColor(int color) { solidColor = color; return this; }
    public DrawableBuilder strokeWidth(int width) { strokeWidth = width; return this; }
    public DrawableBuilder strokeColor(int color) { strokeColor = color; return this; }
    public DrawableBuilder cornerRadius(int radius) { cornerRadius = radius; cornerRadii = null; return this; }

    /** Top-left, top-right, bottom-right, bottom-left. */
    public DrawableBuilder cornerRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        cornerRadii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        return this;
    }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(solidColor);
        if (strokeWidth > 0) drawable.setStroke(strokeWidth, strokeColor);
        if (cornerRadii != null) drawable.setCornerRadii(cornerRadii);
        else drawable.setCornerRadius(cornerRadius);
        return drawable;
    }
}
