package com.bokecc.sdk.mobile.live.util.base64;

/**
 * The Base64 alphabet and pad character that Base64OutputStream encodes with (RFC 4648).
 */
public class Base64Codec {
    /**
     * The index of a character is its 6-bit value: 0 is 'A', 62 is '+', 63 is '/'.
     */
    public static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    public static final char PAD = '=';
}
