/*
 * Supplies drawables for the pictures of HTML shown in a TextView. getDrawable returns a two-level
 * drawable at once, with the placeholder at level 0. When Universal Image Loader delivers the
 * bitmap, it becomes level 1, the bounds are resized, and the text is set again.
 */
package com.selvobex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.view.View;

/**
 * Pictures of an HTML text in a TextView: each shows the default drawable until its network
 * picture has loaded, scaled to the text's width, and the text is laid out again.
 */
public class HtmlImageGetter implements Html.ImageGetter {
    private final Context context;
    private final TextView textView;
    private final String imgDir;
    private final Drawable defaultDrawable;

    public HtmlImageGetter(Context context, TextView textView, String imgDir, Drawable defaultDrawable) {
        this.context = context;
        this.textView = textView;
        this.imgDir = imgDir;
        this.defaultDrawable = defaultDrawable;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        drawable.addLevel(0, 0, defaultDrawable);
        drawable.setBounds(0, 0, defaultDrawable.getIntrinsicWidth(), defaultDrawable.getIntrinsicHeight());
        String url = source.startsWith("/") && !source.startsWith("//") ? imgDir + source : source;
        ImageLoader loader = ImageLoader.getInstance();
        // The loader gets a default configuration on first use, so loadImage works when nothing
        // else has configured it.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        loader.loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                if (bitmap == null) {
                    return;
                }
                int width = textView.getWidth() > 0 ? textView.getWidth() : bitmap.getWidth();
                // The scaling keeps the aspect ratio. For example, a 400x300 bitmap in an
                // 800-pixel-wide view gets 800x600. Before layout, the bitmap's own width is used.
                int height = bitmap.getHeight() * width / bitmap.getWidth();
                drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
                drawable.setBounds(0, 0, width, height);
                drawable.setLevel(1);
                // Setting the same text again makes the TextView lay out and redraw with the new
                // picture's bounds.
                textView.setText(textView.getText());
            }
        });
        return drawable;
    }
}
