/*
 * Encodes a Bitmap as PNG bytes and can recycle the bitmap once it is encoded.
 */
package com.selvobex.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXUtils {

    public static byte[] bmpToByteArray(final Bitmap bitmap, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        //将Bitmap对象转换为PNG字节数组
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress, when the pixels are already written to the stream.
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            //关闭字节数组流
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
