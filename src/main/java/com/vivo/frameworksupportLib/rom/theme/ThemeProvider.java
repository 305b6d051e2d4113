package com.vivo.frameworksupportLib.rom.theme;

/**
 * The ROM's dialog and control theme values: resource ids of the "vivo" package (0 when the ROM
 * lacks the name) and sizes in pixels.
 */
public interface ThemeProvider {

    /**
     * This is a resource id. It is 0 when the ROM lacks the name, so a caller should treat 0 as
     * meaning no theme.
     */
    int getAlertDialogTheme();

    int getIconPadding();

    int getPaddingTop();

    int getPaddingBottom();

    int getPaddingStart();

    int getPaddingEnd();

    float getMessageTextSize();

    int getMessageTextColor();

    int getPrimaryTextColor();

    int getProgressDrawable();

    int getAccelerateInterpolator();

    int getMoveButtonInterpolator();

    int getCheckDrawable();

    int getMoveBoolButtonStyle();

    int getBoolBtnOnBackground();

    int getBoolBtnOffBackground();

    int getBoolBtnHand();

    int getBoolBtnHandDisabled();

    int getBoolBtnHandLeft();

    int getBoolBtnHandRight();

    int getBoolBtnHandLeftDisabled();

    int getBoolBtnHandRightDisabled();

    int getBoolBtnHandMaxWidth();

    int getBoolButtonTopPadding();

    int getBoolButtonBottomPadding();

    int getProgressLoadingCheckOnFocused();

    int getPrimaryTextColorId();
}
