// Stand-in for com.baijiayun.glide.RequestManager: hands on to the served Glide's RequestManager.
package com.baijiayun.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.baijiayun.glide.load.resource.gif.GifDrawable;

import java.io.File;

public class RequestManager {
    private final com.bumptech.glide.RequestManager manager;

    RequestManager(com.bumptech.glide.RequestManager manager) {
        this.manager = manager;
    }

    public RequestBuilder<Drawable> asDrawable() {
        return new RequestBuilder<>(manager.asDrawable(), r -> (Drawable) r);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(manager.asBitmap(), r -> (Bitmap) r);
    }

    public RequestBuilder<GifDrawable> asGif() {
        // Each delivered GIF is wrapped in a new GifDrawable, so callers get a fresh wrapper
        // rather than Glide's own resource object.
        return new RequestBuilder<>(manager.asGif(),
                r -> new GifDrawable((com.bumptech.glide.load.resource.gif.GifDrawable) r));
    }

    public RequestBuilder<Drawable> load(String url) {
        return asDrawable().load(url);
    }

    public RequestBuilder<Drawable> load(Uri uri) {
        return asDrawable().load(uri);
    }

    public RequestBuilder<Drawable> load(File file) {
        return asDrawable().load(file);
    }

    public RequestBuilder<Drawable> load(Integer resourceId) {
        return asDrawable().load(resourceId);
    }

    public RequestBuilder<Drawable> load(Bitmap bitmap) {
        return asDrawable().load(bitmap);
    }

    public RequestBuilder<Drawable> load(Drawable drawable) {
        return asDrawable().load(drawable);
    }

    public RequestBuilder<Drawable> load(byte[] bytes) {
        return asDrawable().load(bytes);
    }

    public RequestBuilder<Drawable> load(Object model) {
        return asDrawable().load(model);
    }

    public void clear(View view) {
        manager.clear(view);
    }
}
