package com.baijiayun.liveuibase.widgets.chat;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.widget.TextView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.request.target.SimpleTarget;
import com.baijiayun.glide.request.transition.Transition;

/**
 * Makes a drawable of a picture's address for a text: empty at first, square at the text's size,
 * filled once the picture is loaded, and the text is drawn again.
 */
public class URLImageParser {
    private final TextView textView;
    private final int size;

    public URLImageParser(TextView textView, float textSize) {
        this.textView = textView;
        // Truncated, so a text size of 14.6 gives 14-pixel squares.
        this.size = (int) textSize;
    }

    public Drawable getDrawable(String url) {
        // A level list lets the drawable returned now take the bitmap later. Until then it has no
        // level and draws nothing.
        LevelListDrawable drawable = new LevelListDrawable();
        drawable.setBounds(0, 0, size, size);
        Glide.with(textView.getContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                drawable.addLevel(1, 1, new BitmapDrawable(textView.getResources(), resource));
                drawable.setLevel(1);
                // The bitmap is shown size by size, whatever its own ratio.
                drawable.setBounds(0, 0, size, size);
                // Setting the same text again lays out and draws the spans anew, now with the
                // bitmap.
                textView.setText(textView.getText());
            }
        });
        return drawable;
    }
}
