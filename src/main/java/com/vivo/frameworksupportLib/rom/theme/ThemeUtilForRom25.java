/*
 * Answers the theme questions for the older ROM line, using the older resource names. Most getters
 * return resource identifiers looked up by name. The padding and text size getters return fixed
 * numbers passed through DensityUtil. The color getters resolve a color, with a fixed fallback.
 * Identifier lookups yield 0 when the named resource is missing, so callers must treat 0 as
 * absent. Several getters return 0 outright, which callers cannot tell apart from a failed lookup.
 */
package com.vivo.frameworksupportLib.rom.theme;

import android.content.Context;

import com.vivo.frameworksupportLib.SupportLog;
import com.vivo.frameworksupportLib.rom.DensityUtil;

public class ThemeUtilForRom25 extends ThemeBase {

    ThemeUtilForRom25(Context context) {
        super(context);
    }

    @Override
    public int getAlertDialogTheme() {
        // The first call to this getter also runs SupportLog.init, which logs the version summary
        // once. Later calls skip it because init returns early.
        SupportLog.init(context);
        return context.getResources().getIdentifier("vivo:style/Theme.bbk.AlertDialog", null, null);
    }

    @Override
    public int getIconPadding() {
        // Fixed value: unlike the newer provider, no system dimension is consulted for any padding
        // here.
        return DensityUtil.dpToPx(context, 12);
    }

    @Override
    public int getPaddingTop() {
        return DensityUtil.dpToPx(context, 8);
    }

    @Override
    public int getPaddingBottom() {
        return DensityUtil.dpToPx(context, 8);
    }

    @Override
    public int getPaddingStart() {
        return DensityUtil.dpToPx(context, 24);
    }

    @Override
    public int getPaddingEnd() {
        return DensityUtil.dpToPx(context, 24);
    }

    @Override
    public float getMessageTextSize() {
        return DensityUtil.spToPx(context, 15.0f);
    }

    @Override
    public int getMessageTextColor() {
        // Fallback color kept when the named color resource is missing, that is, when its
        // identifier is 0.
        int color = -0xcbcbcc;
        int colorId = context.getResources().getIdentifier("vivo:color/bbk_primary_text_bright", null, null);
        if ((colorId != 0)) {
            // Resolves the resource to an actual color value, unlike getPrimaryTextColorId, which
            // returns only the identifier.
            color = context.getResources().getColor(colorId);
        }
        return color;
    }

    @Override
    public int getPrimaryTextColor() {
        int color = -0xcbcbcc;
        int colorId = context.getResources().getIdentifier("vivo:color/bbk_primary_text_bright", null, null);
        if ((colorId != 0)) {
            color = context.getResources().getColor(colorId);
        }
        return color;
    }

    @Override
    public int getProgressDrawable() {
        return context.getResources().getIdentifier("vivo:drawable/vivo_progress", null, null);
    }

    @Override
    public int getAccelerateInterpolator() {
        return context.getResources().getIdentifier("vivo:anim/accelerate_decelerate_interpolator", null, null);
    }

    @Override
    public int getMoveButtonInterpolator() {
        // 0 stands for no interpolator resource, the same value a failed getIdentifier lookup
        // gives.
        return 0;
    }


    @Override
    public int getCheckDrawable() {
        return context.getResources().getIdentifier("vivo:drawable/btn_check", null, null);
    }

    @Override
    public int getMoveBoolButtonStyle() {
        return context.getResources().getIdentifier("vivo:style/bbkMoveBoolButtonWhiteStyle", null, null);
    }

    @Override
    public int getBoolBtnOnBackground() {
        return context.getResources().getIdentifier("vivo:drawable/bool_bt_bg_on_white", null, null);

    }

    @Override
    public int getBoolBtnOffBackground() {
        return context.getResources().getIdentifier("vivo:drawable/bool_bt_bg_off_white", null, null);

    }

    @Override
    public int getBoolBtnHand() {
        return context.getResources().getIdentifier("vivo:drawable/bool_bt_hand_white", null, null);
    }

    @Override
    public int getBoolBtnHandDisabled() {
        return context.getResources().getIdentifier("vivo:drawable/bool_bt_hand_disabled_white", null, null);
    }

    @Override
    public int getBoolBtnHandLeft() {
        return context.getResources().getIdentifier("vivo:drawable/bool_bt_handleft_white", null, null);
    }

    @Override
    public int getBoolBtnHandRight() {
        return context.getResources().getIdentifier("vivo:drawable/bool_bt_handright_white", null, null);
    }

    @Override
    public int getBoolBtnHandLeftDisabled() {

        return context.getResources().getIdentifier("vivo:drawable/bool_bt_handleft_disabled_white", null, null);
    }

    @Override
    public int getBoolBtnHandRightDisabled() {

        return context.getResources().getIdentifier("vivo:drawable/bool_bt_handright_disabled_white", null, null);
    }

    @Override
    public int getBoolBtnHandMaxWidth() {
        // This getter and the two bool button padding getters return 0 rather than an identifier,
        // matching the not-found value of getIdentifier.
        return 0;
    }

    @Override
    public int getBoolButtonTopPadding() {
        return 0;
    }

    @Override
    public int getBoolButtonBottomPadding() {
        return 0;
    }

    @Override
    public int getProgressLoadingCheckOnFocused() {
        // Uses the same color resource name as the newer provider.
        return context.getResources().getIdentifier("vivo:color/vigour_progressloading_check_on_enable_focused_light", null, null);
    }

    @Override
    public int getPrimaryTextColorId() {
        return context.getResources().getIdentifier("vivo:color/bbk_primary_text_bright", null, null);
    }

}
