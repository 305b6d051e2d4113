/*
 * A ViewPager whose pages shrink and fade in place while the next page slides over them, and which
 * ignores extra fingers touching down.
 */
package com.selvobex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AnimationViewpager extends ViewPager {

    /**
     * Unlike the attribute constructor, this one never calls setReadEffect, so no transformer or
     * touch filter is set.
     */
    public AnimationViewpager(Context context) {
        super(context);

    }


    public AnimationViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setReadEffect();
    }

    public void setReadEffect() {
        // Passing true reverses the drawing order, so the page on the left is drawn over the page
        // shrinking beneath it.
        setPageTransformer(true, new ViewPager.PageTransformer() {
            private float MIN_SCALE = 0.5f;

            @Override
            public void transformPage(View view, float position) {
                int pageWidth = view.getWidth();
                if (position <= 0) {
                    view.setTranslationX(0);
                    view.setScaleX(1);

                    view.setScaleY(1);
                } else if (position <= 1) {
                    // Scale and alpha fall from 1 at position 0 to 0.5 at position 1, and at
                    // position 0.5 both are 0.75. The translation cancels the pager's scroll, so
                    // the page stays put while it shrinks.
                    float scaleFactor = 0.5f - position / 2;
                    view.setScaleX(MIN_SCALE + scaleFactor);
                    view.setScaleY(MIN_SCALE + scaleFactor);
                    view.setAlpha(MIN_SCALE + scaleFactor);
                    view.setTranslationX(pageWidth * -position);
                } else {
                    view.setTranslationX(pageWidth);
                }
            }
        });
        this.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                // A second finger going down is consumed here; every other event returns false and
                // reaches the pager's own handling.
                if (action == MotionEvent.ACTION_POINTER_DOWN) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }
}
