package com.baijiayun.liveuibase.utils;

/**
 * A user's avatar colour: the same user number always gives the same colour (HSV: hue from the
 * number, fixed saturation and value).
 */
public class ColorUtil {

    public static float[] getColor(String userNumber) {
        int hash = userNumber == null ? 0 : userNumber.hashCode();
        // floorMod keeps negative hashes within 0..359, so -1 gives 359. A null number gives hue
        // 0.
        return new float[]{Math.floorMod(hash, 360), 0.45f, 0.85f};
    }
}
