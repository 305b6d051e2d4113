/*
 * Puts the given picture on the window's decor view at the start point, then moves it to the end
 * point over time milliseconds (1000 unless setTime is called) and takes it off the decor view
 * when it lands. The listener, if set, hears the start and the end.
 */
package com.selvobex.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Flies a picture from one point of the window to another (into the cart), over the activity's
 * content, and removes it when it lands.
 */
public class ShopAnimationA {

    public interface AnimListener {
        void setAnimBegin(ShopAnimationA shopAnim);

        void setAnimEnd(ShopAnimationA shopAnim);
    }

    private long time = 1000;
    private AnimListener listener;

    public void setTime(long time) {
        this.time = time;
    }

    public void setOnAnimListener(AnimListener listener) {
        this.listener = listener;
    }

    public void setAnim(Activity activity, final ImageView view, int[] start_location, int[] end_location) {
        // FrameLayout margins place the picture at the start point on the decor view. The picture
        // must have no parent yet, or addView throws.
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = start_location[0];
        lp.topMargin = start_location[1];
        root.addView(view, lp);
        // The horizontal and vertical moves run together, each with its own interpolator, since
        // the set shares none (false). The horizontal move runs at even speed and the vertical one
        // speeds up, which bends the path into a falling curve. For example, from (100, 200) to
        // (400, 900) the picture moves 300 right and 700 down.
        TranslateAnimation x = new TranslateAnimation(0, end_location[0] - start_location[0], 0, 0);
        x.setInterpolator(new LinearInterpolator());
        TranslateAnimation y = new TranslateAnimation(0, 0, 0, end_location[1] - start_location[1]);
        y.setInterpolator(new AccelerateInterpolator());
        AnimationSet set = new AnimationSet(false);
        // The picture is not kept drawn at the end point once the set ends.
        set.setFillAfter(false);
        set.addAnimation(x);
        set.addAnimation(y);
        set.setDuration(time);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (listener != null) {
                    listener.setAnimBegin(ShopAnimationA.this);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The picture is hidden at once. Its removal is posted to run after the current
                // drawing pass, since onAnimationEnd is called while the parent draws its
                // children.
                view.setVisibility(View.GONE);
                root.post(new Runnable() {
                    @Override
                    public void run() {
                        root.removeView(view);
                    }
                });
                if (listener != null) {
                    listener.setAnimEnd(ShopAnimationA.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(set);
    }
}
