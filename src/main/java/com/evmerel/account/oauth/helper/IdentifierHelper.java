/*
 * Wraps IdentifierManager calls so that no failure, including a missing library class, reaches the
 * caller. The support check answers false and each identifier getter answers an empty string.
 * AccountReportManager uses isVivoDevice and isOaidSupported to decide whether to read identifiers
 * from here.
 */
package com.evmerel.account.oauth.helper;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.identifier.IdentifierManager;
import com.vivo.utils.SystemUtils;
import com.vivo.utils.VALog;

public class IdentifierHelper {

    /**
     * Catches Throwable rather than Exception, so a NoClassDefFoundError from an absent library
     * also yields false.
     */
    public static boolean isOaidSupported(Context context){
        try {
            if (Build.VERSION.SDK_INT >= 29
                    && IdentifierManager.isSupported(context.getApplicationContext())){
                return true;
            }
        } catch (Throwable t) {
            VALog.e("IdentifierManagerHelper","", t);
        }
        return false;
    }

    /**
     * Null and empty results both come back as "", so callers never receive null.
     */
    public static String getOaid(Context context) {
        try {
            final String oaid = IdentifierManager.getOAID(context.getApplicationContext());
            if (TextUtils.isEmpty(oaid)) {
                return "";
            }
            return oaid;
        } catch (Throwable t) {
            VALog.e("IdentifierManagerHelper","", t);
        }
        return "";
    }

    public static String getVaid(Context context) {
        try {
            final String vaid = IdentifierManager.getVAID(context.getApplicationContext());
            if (TextUtils.isEmpty(vaid)) {
                return "";
            }
            return vaid;
        } catch (Throwable t) {
            VALog.e("IdentifierManagerHelper","", t);
        }

        return "";
    }

    public static String getAaid(Context context) {
        try {
            final String aaid = IdentifierManager.getAAID(context.getApplicationContext());
            if (TextUtils.isEmpty(aaid)) {
                return "";
            }
            return aaid;
        } catch (Throwable t) {
            VALog.e("IdentifierManagerHelper","", t);
        }
        return "";
    }

    public static boolean isVivoDevice() {
        // A missing manufacturer property reads as the default "", which never matches, so the
        // result is false.
        return TextUtils.equals(SystemUtils.getSystemProperties("ro.product.manufacturer", ""), "vivo");
    }

}
