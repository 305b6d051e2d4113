// The pen drivers' byte helpers: packet heads and lengths are big-endian words, sample values (x, y, pressure) little-endian.
package com.jalnono.zxybbaselib;

public class ByteUtils {
    /** Big-endian unsigned word: (FE, FD) gives 0xFEFD. */
    public static int toWord(byte high, byte low) {
        return ((high & 0xff) << 8) | (low & 0xff);
    }

    public static int bytesToWord(byte high, byte low) {
        return toWord(high, low);
    }

    public static int toUnsignedShort(byte high, byte low) {
        return toWord(high, low);
    }

    /** Little-endian unsigned sample value: (0x08, 0x52) gives 0x5208. */
    public static int toDataValue(byte low, byte high) {
        return ((high & 0xff) << 8) | (low & 0xff);
    }

    public static int bytesToValue(byte low, byte high) {
        return toDataValue(low, high);
    }

    public static int toSampleValue(byte low, byte high) {
        return toDataValue(low, high);
    }

    /** A byte's decimal text as two hex digits, e.g. "171" gives "AB". */
    public static String formatByte(String decimal) {
        return String.format("%02X", Integer.parseInt(decimal));
    }
}
