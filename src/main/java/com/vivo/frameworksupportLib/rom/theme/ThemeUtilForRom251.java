package com.vivo.frameworksupportLib.rom.theme;

import android.content.Context;

import com.vivo.frameworksupportLib.SupportLog;

/**
 * Theme values for ROM 2.5.1: the ROM 2.5 values, with the newer dialog theme that this ROM
 * carries instead of Theme.bbk.AlertDialog.
 */
public class ThemeUtilForRom251 extends ThemeUtilForRom25 {

    ThemeUtilForRom251(Context context) {
        super(context);
    }

    @Override
    public int getAlertDialogTheme() {
        // The name is looked up on every call and the result is not cached.
        SupportLog.init(context);
        // The name is fully qualified as package:type/entry, so the type and package arguments can
        // be null. It returns 0 when the ROM has no such style.
        return context.getResources().getIdentifier("vivo:style/Theme.Vigour.Light.Dialog.Alert", null, null);
    }
}
