// Stand-in for com.baijiayun.glide.RequestBuilder: hands on to the served Glide's RequestBuilder.
package com.baijiayun.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.baijiayun.glide.request.RequestOptions;
import com.baijiayun.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.CustomTarget;

import java.io.File;

public class RequestBuilder<T> {
    /** Turns what the served Glide delivers into what this builder's callers expect. */
    interface Converter<T> {
        T convert(Object resource);
    }

    private com.bumptech.glide.RequestBuilder<Object> builder;
    private final Converter<T> converter;

    @SuppressWarnings("unchecked")
    RequestBuilder(com.bumptech.glide.RequestBuilder<?> builder, Converter<T> converter) {
        this.builder = (com.bumptech.glide.RequestBuilder<Object>) builder;
        this.converter = converter;
    }

    public RequestBuilder<T> load(String url) {
        builder = builder.load(url);
        return this;
    }

    public RequestBuilder<T> load(Uri uri) {
        builder = builder.load(uri);
        return this;
    }

    public RequestBuilder<T> load(File file) {
        builder = builder.load(file);
        return this;
    }

    public RequestBuilder<T> load(Integer resourceId) {
        builder = builder.load(resourceId);
        return this;
    }

    public RequestBuilder<T> load(Bitmap bitmap) {
        builder = builder.load(bitmap);
        return this;
    }

    public RequestBuilder<T> load(Drawable drawable) {
        builder = builder.load(drawable);
        return this;
    }

    public RequestBuilder<T> load(byte[] bytes) {
        builder = builder.load(bytes);
        return this;
    }

    public RequestBuilder<T> load(Object model) {
        builder = builder.load(model);
        return this;
    }

    public RequestBuilder<T> apply(RequestOptions options) {
        builder = builder.apply(options.toGlide());
        return this;
    }

    public RequestBuilder<T> placeholder(int resourceId) {
        return apply(new RequestOptions().placeholder(resourceId));
    }

    public RequestBuilder<T> error(int resourceId) {
        return apply(new RequestOptions().error(resourceId));
    }

    public RequestBuilder<T> placeholder(Drawable drawable) {
        return apply(new RequestOptions().placeholder(drawable));
    }

    public RequestBuilder<T> error(Drawable drawable) {
        return apply(new RequestOptions().error(drawable));
    }

    public RequestBuilder<T> fallback(int resourceId) {
        return apply(new RequestOptions().fallback(resourceId));
    }

    public RequestBuilder<T> transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return apply(new RequestOptions().transform(transformation));
    }

    public RequestBuilder<T> override(int width, int height) {
        return apply(new RequestOptions().override(width, height));
    }

    public RequestBuilder<T> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return apply(new RequestOptions().diskCacheStrategy(strategy));
    }

    public RequestBuilder<T> skipMemoryCache(boolean skip) {
        return apply(new RequestOptions().skipMemoryCache(skip));
    }

    public RequestBuilder<T> circleCrop() {
        return apply(new RequestOptions().circleCrop());
    }

    public RequestBuilder<T> centerCrop() {
        return apply(new RequestOptions().centerCrop());
    }

    public void into(ImageView view) {
        // Glide returns the ViewTarget it loads into here; this stub returns nothing.
        builder.into(view);
    }

    public <Y extends SimpleTarget<T>> Y into(final Y target) {
        // Unlike Glide, which loads into the given target and stores its request on it, this loads
        // into a new CustomTarget of the target's fixed size, so the target never gets its request
        // or size callbacks.
        builder.into(new CustomTarget<Object>(target.getWidth(), target.getHeight()) {
            @Override
            public void onResourceReady(Object resource,
                                        com.bumptech.glide.request.transition.Transition<? super Object> transition) {
                // Null is passed for the transition, unlike Glide, which hands the target its
                // transition; the resource goes through the converter first.
                target.onResourceReady(converter.convert(resource), null);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                target.onLoadFailed(errorDrawable);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                target.onLoadCleared(placeholder);
            }
        });
        return target;
    }
}
