/*
 * Encrypts a UTF-8 string with an RSA public key given as Base64 X.509 key text. It returns Base64
 * ciphertext, or null after printing the stack trace if any step fails.
 */
package com.selvobex.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加密工具类
 */

public class RSAEncryptUtils {
    public static String encryptWithPublicKey(String data, String publicKey){
        try {
            byte[] keyBytes = android.util.Base64.decode(publicKey,
                    android.util.Base64.DEFAULT);
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory;
            keyFactory = KeyFactory.getInstance("RSA");
            PublicKey pubKey = keyFactory.generatePublic(x509KeySpec);
            // PKCS#1 v1.5 padding encrypts a single block, so the input may be at most the key
            // size in bytes minus 11. A 2048-bit key accepts 245 bytes, and longer data makes
            // doFinal throw, so null is returned.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            byte[] enBytes = cipher.doFinal(data.getBytes("UTF-8"));
            // DEFAULT flags insert line breaks into longer output, so the receiver must accept
            // them.
            return android.util.Base64.encodeToString(enBytes, android.util.Base64.DEFAULT);
        }catch (Exception e) {
            e.printStackTrace();
            return null;
		}
    }
}
