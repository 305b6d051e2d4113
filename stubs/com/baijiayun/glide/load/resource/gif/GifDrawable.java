// Stand-in for com.baijiayun.glide.load.resource.gif.GifDrawable: wraps the served Glide's GifDrawable.
package com.baijiayun.glide.load.resource.gif;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Glide's GifDrawable also offers frame count, first frame and recycle; this wrapper does not.
 */
public class GifDrawable extends Drawable implements Animatable, Drawable.Callback {
    public static final int LOOP_FOREVER = com.bumptech.glide.load.resource.gif.GifDrawable.LOOP_FOREVER;
    public static final int LOOP_INTRINSIC = com.bumptech.glide.load.resource.gif.GifDrawable.LOOP_INTRINSIC;

    private final com.bumptech.glide.load.resource.gif.GifDrawable gif;

    public GifDrawable(com.bumptech.glide.load.resource.gif.GifDrawable gif) {
        this.gif = gif;
        gif.setCallback(this);
    }

    public void setLoopCount(int loopCount) {
        gif.setLoopCount(loopCount);
    }

    @Override
    public void start() {
        gif.start();
    }

    @Override
    public void stop() {
        gif.stop();
    }

    @Override
    public boolean isRunning() {
        return gif.isRunning();
    }

    @Override
    public void draw(Canvas canvas) {
        gif.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        gif.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return gif.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return gif.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        gif.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        gif.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return gif.getOpacity();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
