/*
 * Builds "oldStr newStr" styled text. oldStr gets a RadiusBackgroundSpan built from two color
 * resources, the given radius and newStrSize in pixels, plus its own text size. spToPixels
 * converts sp sizes to pixels using the display's scaledDensity.
 */
package com.selvobex.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;

import com.selvobex.jinyingjie.R;
import com.selvobex.view.RadiusBackgroundSpan;

public class TitleTipUtils {
    /**
     * Builds "oldStr newStr" with a rounded background on oldStr and separate text sizes.
     */
    public static SpannableStringBuilder titleTipUtils(Context mContext, String oldStr, String newStr, float oldStrSize, int newStrSize, int radius) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(oldStr + " " + newStr);
        ssb.setSpan(new RadiusBackgroundSpan(mContext.getResources().getColor(R.color.color_FBE),
                        mContext.getResources().getColor(bokecc.sdk.R.color.colorPrimary),
                        radius, (int) spToPixels(mContext, newStrSize)), 0,
                oldStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan((int) spToPixels(mContext, oldStrSize)), 0, oldStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The span starts at oldStr.length(), so the separating space also takes the newStrSize
        // text size.
        ssb.setSpan(new AbsoluteSizeSpan((int) spToPixels(mContext, newStrSize)), oldStr.length(), ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        // The styled text is copied into a fresh builder, which is what the caller receives.
        spannableStringBuilder.append(ssb);

        return spannableStringBuilder;
    }

    /**
     * Example: 14sp at scaledDensity 3.0 gives 42.0, which callers truncate to the int 42.
     */
    public static float spToPixels(Context context, float sp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return sp * displayMetrics.scaledDensity;
    }
}
