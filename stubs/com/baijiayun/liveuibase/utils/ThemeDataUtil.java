// Stand-in for the live room UI's theme helper: colours from the context theme's attributes, window and tag backgrounds drawn from them.
package com.baijiayun.liveuibase.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import com.baijiayun.liveuibase.R;

public class ThemeDataUtil {

    /** The colour that the theme gives the attribute; grey when the theme sets none. */
    public static int getColorFromThemeConfigByAttrId(Context context, int attrId) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attrId, value, true)) {
            if (value.resourceId != 0) return context.getResources().getColor(value.resourceId, context.getTheme());
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) return value.data;
        }
        return Color.GRAY;
    }

    private static Drawable rounded(Context context, int attrId, float radiusDp, boolean topOnly) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getColorFromThemeConfigByAttrId(context, attrId));
        float r = radiusDp * context.getResources().getDisplayMetrics().density;
        if (topOnly) drawable.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        else drawable.setCornerRadius(r);
        return drawable;
    }

    public static Drawable getCommonWindowBg(Context context) {
        return rounded(context, R.attr.base_theme_window_bg_color, 4, false);
    }

    public static Drawable getBiggerHalfCornerWindowBg(Context context) {
        return rounded(context, R.attr.base_theme_window_bg_color, 12, true);
    }

    public static Drawable getUserTagBg(Context context) {
        return rounded(context, R.attr.base_theme_live_product_color, 2, false);
    }
}
