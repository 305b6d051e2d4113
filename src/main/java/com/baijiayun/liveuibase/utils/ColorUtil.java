package com.baijiayun.liveuibase.utils;

/** Colours of users without a picture. */
public class ColorUtil {

    /**
     * A colour (hue, saturation, value) of the user number: the same number always gives the same
     * hue, different numbers spread over the circle.
     */
    public static float[] getColor(String userNumber) {
        int hash = userNumber == null ? 0 : userNumber.hashCode();
        float hue = Math.floorMod(hash, 360);
        return new float[]{hue, 0.45f, 0.85f};
    }
}
