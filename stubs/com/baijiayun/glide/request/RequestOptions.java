// Stand-in for com.baijiayun.glide.request.RequestOptions: collects options for the served Glide (com.bumptech.glide).
package com.baijiayun.glide.request;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestOptions {
    private com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();

    public static RequestOptions bitmapTransform(Transformation<Bitmap> transformation) {
        return new RequestOptions().transform(transformation);
    }

    public static RequestOptions circleCropTransform() {
        // This builds fresh options on each call, while Glide's circleCropTransform returns one
        // cached auto-cloning instance.
        return new RequestOptions().circleCrop();
    }

    public static RequestOptions placeholderOf(int resourceId) {
        return new RequestOptions().placeholder(resourceId);
    }

    public static RequestOptions errorOf(int resourceId) {
        return new RequestOptions().error(resourceId);
    }

    public static RequestOptions diskCacheStrategyOf(DiskCacheStrategy strategy) {
        return new RequestOptions().diskCacheStrategy(strategy);
    }

    /** The served Glide's options that these stand for. */
    public com.bumptech.glide.request.RequestOptions toGlide() {
        return options;
    }

    public RequestOptions apply(RequestOptions other) {
        options = options.apply(other.options);
        return this;
    }

    public RequestOptions placeholder(int resourceId) {
        options = options.placeholder(resourceId);
        return this;
    }

    public RequestOptions placeholder(Drawable drawable) {
        options = options.placeholder(drawable);
        return this;
    }

    public RequestOptions error(int resourceId) {
        options = options.error(resourceId);
        return this;
    }

    public RequestOptions error(Drawable drawable) {
        options = options.error(drawable);
        return this;
    }

    public RequestOptions fallback(int resourceId) {
        options = options.fallback(resourceId);
        return this;
    }

    public RequestOptions fallback(Drawable drawable) {
        options = options.fallback(drawable);
        return this;
    }

    public RequestOptions transform(Transformation<Bitmap> transformation) {
        options = options.transform(transformation);
        return this;
    }

    @SafeVarargs
    public final RequestOptions transforms(Transformation<Bitmap>... transformations) {
        options = options.transform(transformations);
        return this;
    }

    public RequestOptions override(int width, int height) {
        options = options.override(width, height);
        return this;
    }

    public RequestOptions override(int size) {
        options = options.override(size);
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        options = options.diskCacheStrategy(strategy);
        return this;
    }

    public RequestOptions skipMemoryCache(boolean skip) {
        options = options.skipMemoryCache(skip);
        return this;
    }

    public RequestOptions centerCrop() {
        options = options.centerCrop();
        return this;
    }

    public RequestOptions circleCrop() {
        options = options.circleCrop();
        return this;
    }
}
