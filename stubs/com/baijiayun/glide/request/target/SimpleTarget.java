// Stand-in for Glide's SimpleTarget under the baijiayun package (RequestBuilder.into hands it on to the served Glide).
package com.baijiayun.glide.request.target;

import android.graphics.drawable.Drawable;

import com.baijiayun.glide.request.transition.Transition;

public abstract class SimpleTarget<T> {
    public int getWidth() { return -1; }
    public int getHeight() { return -1; }
    public abstract void onResourceReady(T resource, Transition<? super T> transition);
    public void onLoadFailed(Drawable errorDrawable) { }
    public void onLoadCleared(Drawable placeholder) { }
}
