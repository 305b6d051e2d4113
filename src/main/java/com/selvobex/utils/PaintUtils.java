/*
 * Measures how wide a string draws with a given Paint by adding up the width of each character.
 */
package com.selvobex.utils;

import android.graphics.Paint;

/**
 * 设置paint的工具类
 */

public class PaintUtils {

    /**
     * 获取相应文本大小，按每个字符的宽度累加
     */
    public static int getTheTextNeedWidth(Paint paint, String content) {
        float[] widths = new float[content.length()];
        paint.getTextWidths(content, widths);
        int textWidth = 0;
        for (float w : widths) {
            // The compound assignment casts back to int on every step, so fractions drop per
            // character: widths 2.6 and 2.6 give 4, not 5.
            textWidth += w;
        }
        return textWidth;
    }
}
