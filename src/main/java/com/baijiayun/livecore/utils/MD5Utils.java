/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as 32 lowercase hex characters;
 * getMD5Str joins each argument's toString() first and hashes the result.
 */
package com.baijiayun.livecore.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    private MD5Utils() {
    }

    public static String getMD5(String info) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(info.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        CommonUtils.checkNotNull(md5);
        byte[] encryption = md5.digest();

        StringBuilder strBuf = new StringBuilder();
        for (byte anEncryption : encryption) {
            // 0xff & widens the signed byte, so -1 becomes 255 ("ff"); single-digit values get a
            // leading zero, so byte 10 gives "a" and is written as "0a".
            if (Integer.toHexString(0xff & anEncryption).length() == 1) {
                strBuf.append("0").append(Integer.toHexString(0xff & anEncryption));
            } else {
                strBuf.append(Integer.toHexString(0xff & anEncryption));
            }
        }
        return strBuf.toString();
    }

    public static String getMD5Str(Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object o : args) {
            // No separator is added, so ("ab", "c") and ("a", "bc") give the same hash.
            sb.append(o.toString());
        }
        return getMD5(sb.toString());
    }
}
