/*
 * Answers the theme questions for ROM 3.0 and above, using the newer resource names. Dimension and
 * color getters first compute a fallback from a fixed number or color. They replace it with the
 * system resource value when its identifier is nonzero, so they still return something on builds
 * lacking that resource. The remaining getters return raw resource identifiers, 0 when the name is
 * not found. Unlike the older provider, the bool button width and padding getters here return
 * identifiers of dimension resources, so callers must resolve them.
 */
package com.vivo.frameworksupportLib.rom.theme;

import android.content.Context;

import com.vivo.frameworksupportLib.SupportLog;
import com.vivo.frameworksupportLib.rom.DensityUtil;

public class ThemeUtilForRom30Above extends ThemeBase {

    ThemeUtilForRom30Above(Context context) {
        super(context);
    }

    @Override
    public int getAlertDialogTheme() {
        // As in the older provider, the first dialog theme request triggers the one-time
        // SupportLog.init.
        SupportLog.init(context);
        return context.getResources().getIdentifier("vivo:style/Theme.Vigour.Light.Dialog.Alert", null, null);
    }

    @Override
    public int getIconPadding() {
        // Starts from the same value subtracted below, so a missing resource gives a result of 0.
        int padding = DensityUtil.dpToPx(context, 12);
        int paddingId = context.getResources().getIdentifier("vivo:dimen/dialog_center_content_padding_start", null, null);
        if ((paddingId != 0)) {
            padding = context.getResources().getDimensionPixelSize(paddingId);
        }

        // The result is the start padding minus the base value. For example, if the dimension
        // resolves to 60 px and dpToPx(context, 12) gives 36, the icon padding is 24.
        return padding - DensityUtil.dpToPx(context, 12);
    }

    @Override
    public float getMessageTextSize() {
        // The size stays a float because getDimension is used instead of getDimensionPixelSize, so
        // the value is not rounded to whole pixels.
        float size = DensityUtil.spToPx(context, 15.0f);
        int paddingId = context.getResources().getIdentifier("vivo:dimen/dialog_message_textSize", null, null);
        if ((paddingId != 0)) {
            size = context.getResources().getDimension(paddingId);
        }
        return size;
    }

    @Override
    public int getMessageTextColor() {
        // Same fallback constant as the older provider, but the color is read from the dialog
        // message color resource rather than the primary text color.
        int color = -0xcbcbcc;
        int colorId = context.getResources().getIdentifier("vivo:color/dialog_message_text_color", null, null);
        if ((colorId != 0)) {
            color = context.getResources().getColor(colorId);
        }
        return color;
    }

    @Override
    public int getPaddingTop() {
        // Each padding getter follows this pattern: a fixed fallback, replaced by the pixel size
        // of the named dimension when it exists. getDimensionPixelSize rounds to an int.
        int padding = DensityUtil.dpToPx(context, 8);
        int paddingId = context.getResources().getIdentifier("vivo:dimen/dialog_center_content_padding_top", null, null);
        if ((paddingId != 0)) {
            padding = context.getResources().getDimensionPixelSize(paddingId);
        }

        return padding;
    }

    @Override
    public int getPaddingBottom() {
        int padding = DensityUtil.dpToPx(context, 8);
        int paddingId = context.getResources().getIdentifier("vivo:dimen/dialog_center_content_padding_bottom", null, null);
        if ((paddingId != 0)) {
            padding = context.getResources().getDimensionPixelSize(paddingId);
        }

        return padding;
    }

    @Override
    public int getPaddingStart() {
        // The start dimension here is the same one getIconPadding reads.
        int padding = DensityUtil.dpToPx(context, 24);
        int paddingId = context.getResources().getIdentifier("vivo:dimen/dialog_center_content_padding_start", null, null);
        if ((paddingId != 0)) {
            padding = context.getResources().getDimensionPixelSize(paddingId);
        }

        return padding;
    }

    @Override
    public int getPaddingEnd() {
        int padding = DensityUtil.dpToPx(context, 24);
        int paddingId = context.getResources().getIdentifier("vivo:dimen/dialog_center_content_padding_end", null, null);
        if ((paddingId != 0)) {
            padding = context.getResources().getDimensionPixelSize(paddingId);
        }

        return padding;
    }

    @Override
    public int getPrimaryTextColor() {
        // Fallback kept when the primary text color resource is absent.
        int color = -0xcbcbcc;
        int colorId = context.getResources().getIdentifier("vivo:color/primary_text_normal_light", null, null);
        if ((colorId != 0)) {
            color = context.getResources().getColor(colorId);
        }
        return color;
    }

    @Override
    public int getCheckDrawable() {
        return context.getResources().getIdentifier("vivo:drawable/vigour_btn_check_light", null, null);
    }

    @Override
    public int getProgressDrawable() {
        return context.getResources().getIdentifier("vivo:drawable/vigour_progress_light", null, null);
    }

    @Override
    public int getAccelerateInterpolator() {
        return context.getResources().getIdentifier("vivo:anim/vigour_progressbar_accelerate_decelerate_interpolator", null, null);
    }

    @Override
    public int getMoveButtonInterpolator() {
        return context.getResources().getIdentifier("vivo:anim/vigour_move_button_interpolator", null, null);
    }

    @Override
    public int getMoveBoolButtonStyle() {
        return context.getResources().getIdentifier("vivo:style/Vigour.MoveBoolButton", null, null);
    }

    @Override
    public int getBoolBtnOnBackground() {
        return context.getResources().getIdentifier("vivo:drawable/vigour_bool_btn_bg_on_light", null, null);

    }

    @Override
    public int getBoolBtnOffBackground() {
        return context.getResources().getIdentifier("vivo:drawable/vigour_bool_btn_bg_off_light", null, null);

    }

    @Override
    public int getBoolBtnHand() {
        return context.getResources().getIdentifier("vivo:drawable/vigour_bool_btn_hand_normal_light", null, null);
    }

    @Override
    public int getBoolBtnHandDisabled() {
        return context.getResources().getIdentifier("vivo:drawable/vigour_bool_btn_hand_disabled_light", null, null);
    }

    @Override
    public int getBoolBtnHandLeft() {
        return context.getResources().getIdentifier("vivo:drawable/vigour_bool_btn_handleft_normal_light", null, null);
    }

    @Override
    public int getBoolBtnHandRight() {
        return context.getResources().getIdentifier("vivo:drawable/vigour_bool_btn_handright_normal_light", null, null);
    }

    @Override
    public int getBoolBtnHandLeftDisabled() {
        return context.getResources().getIdentifier("vivo:drawable/vigour_bool_btn_handleft_disabled_light", null, null);
    }

    @Override
    public int getBoolBtnHandRightDisabled() {
        return context.getResources().getIdentifier("vivo:drawable/vigour_bool_btn_handright_disabled_light", null, null);
    }

    @Override
    public int getBoolBtnHandMaxWidth() {
        // Returns the dimension identifier, not a pixel size, so it must be resolved through
        // Resources before use. The two padding getters below work the same way.
        return context.getResources().getIdentifier("vivo:dimen/vigour_bool_btn_hand_maxwidth", null, null);
    }

    @Override
    public int getBoolButtonTopPadding() {
        return context.getResources().getIdentifier("vivo:dimen/vigour_boolbutton_toppadding", null, null);
    }

    @Override
    public int getBoolButtonBottomPadding() {
        return context.getResources().getIdentifier("vivo:dimen/vigour_boolbutton_bottompadding", null, null);
    }

    @Override
    public int getProgressLoadingCheckOnFocused() {
        return context.getResources().getIdentifier("vivo:color/vigour_progressloading_check_on_enable_focused_light", null, null);
    }

    @Override
    public int getPrimaryTextColorId() {
        // Returns only the identifier, which callers resolve themselves.
        return context.getResources().getIdentifier("vivo:color/vigour_text_color_primary_light", null, null);
    }

}
