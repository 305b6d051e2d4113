/*
 * Builds view animations. Two of them are 200 ms vertical slides, one in from a pixel offset and
 * one out to it, and both hold their end position. The third is a two-second translation that
 * starts and ends at the view's own place.
 */
package com.selvobex.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {
    public static final int ANIMATION_IN_TIME = 200;

    /**
     * The offsets are absolute pixels, so a positive buttomHeight slides the view up from that far
     * below into its laid-out place.
     */
    public static Animation inY(Context context, int buttomHeight) {
        ILog.d(buttomHeight + "--");
        AnimationSet animationSet = new AnimationSet(context, null);
        animationSet.setFillAfter(true);
        TranslateAnimation translate_y = new TranslateAnimation(0,0,buttomHeight,0);
        translate_y.setDuration(ANIMATION_IN_TIME);
        animationSet.addAnimation(translate_y);
        return animationSet;
    }

    /**
     * This is the reverse of inY. With fill-after set, the view stays buttomHeight pixels below
     * its place once the slide ends.
     */
    public static Animation outY(Context context, int buttomHeight) {
        AnimationSet animationSet = new AnimationSet(context, null);
        animationSet.setFillAfter(true);
        TranslateAnimation translate_y = new TranslateAnimation(0,0,0,buttomHeight);
        translate_y.setDuration(ANIMATION_IN_TIME);
        animationSet.addAnimation(translate_y);
        return animationSet;
    }

    /**
     * All four values are 0 relative to the view's own size, so the view never moves; the
     * animation only lasts 2000 ms.
     */
    public static TranslateAnimation moveToViewLocation() {
        TranslateAnimation mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                0.0f);
        mHiddenAction.setDuration(2000);
        return mHiddenAction;
    }
}
