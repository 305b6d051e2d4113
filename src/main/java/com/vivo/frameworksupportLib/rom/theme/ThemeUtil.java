/*
 * Picks one ThemeProvider implementation from the ROM version. When the version alone is
 * inconclusive, it decides from which system dialog styles exist. It then returns that same object
 * to every caller. The choice is made once, under sLock, using the first caller's context.
 */
package com.vivo.frameworksupportLib.rom.theme;

import android.content.Context;

import com.vivo.frameworksupportLib.SupportLog;
import com.vivo.frameworksupportLib.rom.RomVersion;

public class ThemeUtil {

    private static ThemeProvider sInstance;
    private static byte[] sLock = new byte[0];

    public static ThemeProvider getInstance(Context context) {
        synchronized (sLock) {
            if (sInstance == null) {
                float sys_version = RomVersion.getRomVersion();
                SupportLog.logInfo("VivoThemeUtil", "system version = " + sys_version);
                // A negative version means the property was missing or unparsable, and the 2.5
                // provider is used as the default.
                if (sys_version < 0) {
                    SupportLog.logWarning("VivoThemeUtil", "no vivo phone!!!!!");
                    sInstance = new ThemeUtilForRom25(context);
                } else {
                    if (RomVersion.isRom30OrAbove()) {
                        SupportLog.logInfo("VivoThemeUtil", "new ThemeUtilForRom30Above()");
                        sInstance = new ThemeUtilForRom30Above(context);
                    } else {
                        if (RomVersion.isRom251()) {
                            SupportLog.logInfo("VivoThemeUtil", "ROM2.5.1, new ThemeUtilForRom251()");
                            sInstance = new ThemeUtilForRom251(context);
                        } else {
                            // getIdentifier returns 0 for a missing resource, so these two ids
                            // show which dialog themes the system ships.
                            int idBbk = context.getResources().getIdentifier("vivo:style"
                                            + "/Theme.bbk.AlertDialog",
                                    null, null);
                            int idVivo = context.getResources().getIdentifier("vivo:style"
                                            + "/Theme.Vigour.Light.Dialog.Alert",
                                    null, null);

                            // When the old style is absent but the new style is present, the
                            // system is treated as 2.51. setRomVersion makes later isRom251 and
                            // getRomVersion calls agree with this choice.
                            if ((idBbk <= 0) && (idVivo > 0)) {
                                RomVersion.setRomVersion(2.51f);
                                sInstance = new ThemeUtilForRom251(context);
                                SupportLog.logInfo("VivoThemeUtil", "2.5 resource not found, new ThemeUtilForRom251()");
                            } else {
                                sInstance = new ThemeUtilForRom25(context);
                                SupportLog.logInfo("VivoThemeUtil", "new ThemeUtilForRom25()");
                            }
                        }
                    }
                }
            }
            return sInstance;
        }
    }
}
