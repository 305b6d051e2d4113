// Stand-in for the player SDK UI's shape builder: a GradientDrawable with a fill colour and round corners.
package com.baijiayun.videoplayer.ui.utils.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableBuilder {
    private int solidColor;
    private float cornerRadius;

    public DrawableBuilder solidColor(int color) { this.solidColor = color; return this; }
    public DrawableBuilder cornerRadius(int radius) { this.cornerRadius = radius; return this; }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }
}
