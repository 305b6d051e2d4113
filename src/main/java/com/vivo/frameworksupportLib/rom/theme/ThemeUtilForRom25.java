package com.vivo.frameworksupportLib.rom.theme;

import android.content.Context;

import com.vivo.frameworksupportLib.SupportLog;
import com.vivo.frameworksupportLib.rom.DensityUtil;

/**
 * Theme values for ROM 2.5 and for devices that are not recognised; resource ids come from the
 * "vivo" package and are 0 when it lacks the name.
 */
public class ThemeUtilForRom25 extends ThemeBase {

    ThemeUtilForRom25(Context context) {
        super(context);
    }

    @Override
    public int getAlertDialogTheme() {
        // Version info is logged the first time a dialog theme is requested.
        SupportLog.init(context);
        int id = context.getResources().getIdentifier("vivo:style/Theme.bbk.AlertDialog", null, null);
        return id;
    }

    @Override
    public int getIconPadding() {
        int padding = DensityUtil.dpToPx(context, 12);

        return padding;
    }

    @Override
    public int getPaddingTop() {
        int padding = DensityUtil.dpToPx(context, 8);

        return padding;
    }

    @Override
    public int getPaddingBottom() {
        int padding = DensityUtil.dpToPx(context, 8);

        return padding;
    }

    @Override
    public int getPaddingStart() {
        int padding = DensityUtil.dpToPx(context, 24);

        return padding;
    }

    @Override
    public int getPaddingEnd() {
        int padding = DensityUtil.dpToPx(context, 24);


        return padding;
    }

    @Override
    public float getMessageTextSize() {
        float size = DensityUtil.spToPx(context, 15.0f);
        return size;
    }

    @Override
    public int getMessageTextColor() {
        // Fallback color when the platform color is missing; as ARGB it is 0xFF343434, an opaque
        // dark grey.
        int color = -0xcbcbcc;
        int colorId = context.getResources().getIdentifier("vivo:color/bbk_primary_text_bright", null, null);
        if ((colorId != 0)) {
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
        int progressDrawableId = context.getResources().getIdentifier("vivo:drawable/vivo_progress", null, null);
        return progressDrawableId;
    }

    @Override
    public int getAccelerateInterpolator() {
        int accelerateInterpolatorId = context.getResources().getIdentifier("vivo:anim/accelerate_decelerate_interpolator", null, null);
        return accelerateInterpolatorId;
    }

    @Override
    public int getMoveButtonInterpolator() {
        // This ROM has no move-button interpolator, so 0 means none.
        return 0;
    }


    @Override
    public int getCheckDrawable() {
        int checkDrawableId = context.getResources().getIdentifier("vivo:drawable/btn_check", null, null);
        return checkDrawableId;
    }

    @Override
    public int getMoveBoolButtonStyle() {
        int checkDrawableId = context.getResources().getIdentifier("vivo:style/bbkMoveBoolButtonWhiteStyle", null, null);
        return checkDrawableId;
    }

    @Override
    public int getBoolBtnOnBackground() {
        int checkDrawableId = context.getResources().getIdentifier("vivo:drawable/bool_bt_bg_on_white", null, null);
        return checkDrawableId;

    }

    @Override
    public int getBoolBtnOffBackground() {
        int checkDrawableId = context.getResources().getIdentifier("vivo:drawable/bool_bt_bg_off_white", null, null);
        return checkDrawableId;

    }

    @Override
    public int getBoolBtnHand() {
        int checkDrawableId = context.getResources().getIdentifier("vivo:drawable/bool_bt_hand_white", null, null);
        return checkDrawableId;
    }

    @Override
    public int getBoolBtnHandDisabled() {
        int checkDrawableId = context.getResources().getIdentifier("vivo:drawable/bool_bt_hand_disabled_white", null, null);
        return checkDrawableId;
    }

    @Override
    public int getBoolBtnHandLeft() {
        int checkDrawableId = context.getResources().getIdentifier("vivo:drawable/bool_bt_handleft_white", null, null);
        return checkDrawableId;
    }

    @Override
    public int getBoolBtnHandRight() {
        int checkDrawableId = context.getResources().getIdentifier("vivo:drawable/bool_bt_handright_white", null, null);
        return checkDrawableId;
    }

    @Override
    public int getBoolBtnHandLeftDisabled() {

        int checkDrawableId = context.getResources().getIdentifier("vivo:drawable/bool_bt_handleft_disabled_white", null, null);
        return checkDrawableId;
    }

    @Override
    public int getBoolBtnHandRightDisabled() {

        int checkDrawableId = context.getResources().getIdentifier("vivo:drawable/bool_bt_handright_disabled_white", null, null);
        return checkDrawableId;
    }

    /**
     * The three bool-button sizes are 0 on this ROM; callers treat 0 as no value.
     */
    @Override
    public int getBoolBtnHandMaxWidth() {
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
        int progress = 0;
        progress = context.getResources().getIdentifier("vivo:color/vigour_progressloading_check_on_enable_focused_light", null, null);
        return progress;
    }

    @Override
    public int getPrimaryTextColorId() {
        int textColor = 0;
        textColor = context.getResources().getIdentifier("vivo:color/bbk_primary_text_bright", null, null);
        return textColor;
    }

}
