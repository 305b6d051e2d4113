/*
 * Sizes the image view from its drawable's shape, and the constructors and onMeasure share one
 * rule: taller-than-wide images get the MATRIX scale type and a height that keeps the aspect ratio
 * at the offered width. Other images get FIT_CENTER and the offered height. Without a drawable,
 * the standard measurement is used.
 */
package com.baijiayun.liveuibase.widgets.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class FullWidthImageView extends AppCompatImageView {

    public FullWidthImageView(Context context) {
        super(context);
        // Each constructor starts in MATRIX mode, but onMeasure resets the scale type on every
        // pass once a drawable is present.
        this.setScaleType(ScaleType.MATRIX);
    }

    public FullWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setScaleType(ScaleType.MATRIX);
    }

    public FullWidthImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            // Spec sizes are taken as they are, whatever the spec mode, so an AT_MOST or
            // UNSPECIFIED spec is treated like an exact size.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (d.getIntrinsicHeight() > d.getIntrinsicWidth()) {
                this.setScaleType(ScaleType.MATRIX);
                // Example: width 1080 with a 300x600 drawable gives ceil(1080 * 600 / 300) = 2160,
                // so the view grows taller than the offered height.
                height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
            } else {
                // Square and landscape drawables keep the offered height and are fitted inside it.
                this.setScaleType(ScaleType.FIT_CENTER);
            }
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
