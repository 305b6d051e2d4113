// Stand-in for the player SDK UI's base of the builders that wrap one drawable (scale, rotate).
package com.baijiayun.videoplayer.ui.utils.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;

public abstract class DrawableWrapperBuilder<T extends DrawableWrapperBuilder<T>> {
    protected Drawable drawable;

    @SuppressWarnings("unchecked")
    public T drawable(Drawable drawable) {
        this.drawable = drawable;
        return (T) this;
    }

    public abstract Drawable build();

    protected void setDrawable(RotateDrawable rotate, Drawable drawable) { rotate.setDrawable(drawable); }
    protected void setPivotX(RotateDrawable rotate, float pivotX) { rotate.setPivotX(pivotX); }
    protected void setPivotY(RotateDrawable rotate, float pivotY) { rotate.setPivotY(pivotY); }
    protected void setFromDegrees(RotateDrawable rotate, float degrees) { rotate.setFromDegrees(degrees); }
    protected void setToDegrees(RotateDrawable rotate, float degrees) { rotate.setToDegrees(degrees); }
}
