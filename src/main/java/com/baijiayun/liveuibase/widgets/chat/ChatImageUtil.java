package com.baijiayun.liveuibase.widgets.chat;

/** Sizes of a chat picture. */
public class ChatImageUtil {

    /**
     * Scales size (width, height) in place, keeping its ratio, so that its longer side is at most
     * maxSize and its shorter side at least minSize (the longer one is then cut to maxSize).
     */
    public static void calculateImageSize(int[] size, int maxSize, int minSize) {
        int width = size[0];
        int height = size[1];
        if (width <= 0 || height <= 0) {
            size[0] = minSize;
            size[1] = minSize;
            return;
        }
        boolean wide = width >= height;
        int longer = wide ? width : height;
        int shorter = wide ? height : width;
        if (longer > maxSize) {
            // The shorter side is kept at 1 or more, so the division below never divides by zero.
            // For example, 2000 by 500 with a max of 1000 gives 1000 by 250.
            shorter = Math.max(1, shorter * maxSize / longer);
            longer = maxSize;
        }
        if (shorter < minSize) {
            // This is capped at maxSize, so the ratio can break. With a min of 300, 1000 by 250
            // ends as 1000 by 300.
            longer = Math.min(maxSize, longer * minSize / shorter);
            shorter = minSize;
        }
        size[0] = wide ? longer : shorter;
        size[1] = wide ? shorter : longer;
    }
}
