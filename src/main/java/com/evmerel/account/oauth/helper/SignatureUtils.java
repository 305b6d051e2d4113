/*
 * Computes a hex digest of an installed package's signing certificate. getSignatures reads the
 * signatures from PackageManager, and digest hashes one of them with the named algorithm.
 */
package com.evmerel.account.oauth.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureUtils {

    /**
     * Returns the first non-empty digest among the signatures. It returns null when the package or
     * its signatures are missing, or when anything throws. An unknown algorithm makes digest
     * return "error!", which is non-empty and is therefore returned as is.
     */
    public static String getAppSignatureHash(Context context, String pkgName, String algorithm) {
        try {
            Signature[] signatures = getSignatures(context, pkgName);
            if (signatures == null || signatures.length < 1) {
                return null;
            }
            String sign = null;
            for (Signature signature : signatures) {
                sign = digest(signature, algorithm);
                if (!TextUtils.isEmpty(sign)) {
                    return sign;
                }
            }
            return sign;
        } catch (Throwable t) {

        }
        return null;
    }


    public static Signature[] getSignatures(Context context, String pkgName) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String digest(Signature signature, String algorithm) {
        String result = "error!";
        byte[] sig = signature.toByteArray();
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            if (null != md) {
                byte[] digestBytes = md.digest(sig);
                StringBuilder sb = new StringBuilder();
                for (byte b : digestBytes) {
                    // OR-ing with 0x100 forces three hex digits, and substring(1, 3) keeps the
                    // last two, giving a zero-padded lowercase pair. For example, byte 0x0A gives
                    // "10a" and then "0a", and byte -1 gives "1ff" and then "ff".
                    sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
                }
                result = sb.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }
}
