// Stand-in for com.baijiayun.glide.request.target.SimpleTarget (a target that takes the loaded resource; RequestBuilder hands the served Glide's result to it).
package com.baijiayun.glide.request.target;

import android.graphics.drawable.Drawable;

import com.baijiayun.glide.request.transition.Transition;

public abstract class SimpleTarget<Z> {
    private final int width;
    private final int height;

    public SimpleTarget() {
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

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
