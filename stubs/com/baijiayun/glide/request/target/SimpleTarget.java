// Stand-in for com.baijiayun.glide.request.target.SimpleTarget: a callback target that the served Glide fills (see RequestBuilder).
package com.baijiayun.glide.request.target;

import android.graphics.drawable.Drawable;

import com.baijiayun.glide.request.transition.Transition;

public abstract class SimpleTarget<Z> {
    private final int width;
    private final int height;

    public SimpleTarget() {
        this(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL,
                com.bumptech.glide.request.target.Target.SIZE_ORIGINAL);
    }

    /**
     * Any width and height are kept as given; Glide's SimpleTarget throws, when asked for its
     * size, if either is neither positive nor SIZE_ORIGINAL.
     */
    public SimpleTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public abstract void onResourceReady(Z resource, Transition<? super Z> transition);

    public void onLoadFailed(Drawable errorDrawable) {
    }

    public void onLoadCleared(Drawable placeholder) {
    }
}
