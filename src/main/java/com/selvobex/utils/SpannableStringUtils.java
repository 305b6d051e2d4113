/*
 * Builds a clickable SpannableString for a TextView. text plus num is cut with an end ellipsis to
 * fit about four lines of the screen width, less a 20dp margin on each side, and then text2 is
 * appended. cs1 is spanned over text and cs2 over text2, and the TextView gets a link movement
 * method so the spans receive taps. getDeviceWidth supplies the screen width and needs the Context
 * to be a FragmentActivity, or the cast fails.
 */
package com.selvobex.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.scwang.smart.refresh.layout.util.SmartUtil;

public class SpannableStringUtils {

    private SpannableStringUtils() {}

    /**
     * The holder class is loaded only on the first call, so the single instance is created lazily.
     */
    public static SpannableStringUtils getInstance() {
        return SpannableStringUtils.Singletons.singleton;
    }

    private static class Singletons {
        private static final SpannableStringUtils singleton = new SpannableStringUtils();
    }

    public SpannableString twoClickSpannable(Context context, TextView textView, String text, String num, String text2, ClickableSpan cs1, ClickableSpan cs2) {
        // Example: a 1080px screen at density 3 gives 1080 - 60 * 2 = 960px, so maxSize is 3840px,
        // measured with the TextView's own paint.
        int width = getDeviceWidth(context) - SmartUtil.dp2px(20) * 2;
        int maxSize = width * 4;
        String ellipsize = (String) TextUtils.ellipsize(text + num, textView.getPaint(), maxSize, TextUtils.TruncateAt.END);

        String msg = TextUtils.isEmpty(text2) ? ellipsize : ellipsize + text2;
        SpannableString spannableStr = new SpannableString(msg);

        if (!TextUtils.isEmpty(text2)) {
            // The span runs from the end of the shortened part to the end of msg, so text2 itself
            // is never cut by the ellipsis.
            spannableStr.setSpan(cs2, ellipsize.length() , msg.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (!TextUtils.isEmpty(text) && cs1 != null) {
            // The cs1 span covers text; if the ellipsis cut into text, its end is limited to the
            // shortened part.
            spannableStr.setSpan(cs1, 0, Math.min(text.length(), ellipsize.length()), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // Without a LinkMovementMethod the TextView does not pass taps to ClickableSpans, so the
        // caller must also set the returned text on this same view.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return spannableStr;
    }

    private int getDeviceWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        FragmentActivity activity = (FragmentActivity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }
}
