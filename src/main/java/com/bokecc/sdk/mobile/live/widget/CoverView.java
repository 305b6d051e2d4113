package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The image shown over the document while it loads (the cover, or the current page's picture):
 * scale type 1 keeps the whole picture inside the view, 2 fills the view; fit width fills it across.
 */
public class CoverView extends ImageView {
    private boolean docFitWidth;

    public CoverView(Context context) {
        super(context);
        // The view starts with type 1, keeping the whole picture inside the view.
        setScaleType(1);
    }

    public void setScaleType(int type) {
        // Fit width overrides the type: while it is set, every type crops to fill.
        setScaleType(type == 2 || docFitWidth ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
    }

    public void setDocFitWidth(boolean docFitWidth) {
        this.docFitWidth = docFitWidth;
        // Turning fit width off leaves the current scale type until the next setScaleType(int).
        if (docFitWidth) {
            setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * Loads the picture at url, sized width by height, without changing whether the view shows.
     */
    public void loadImage(String url, int width, int height) {
        // override makes Glide size the loaded picture to width by height pixels.
        Glide.with(getContext()).load(url).override(width, height).into(this);
    }

    /**
     * Loads the picture and shows the view.
     */
    public void showImage(String url, int width, int height) {
        loadImage(url, width, height);
        setVisibility(VISIBLE);
    }

    /**
     * Clears the picture.
     */
    public void reset() {
        setImageDrawable(null);
    }
}
