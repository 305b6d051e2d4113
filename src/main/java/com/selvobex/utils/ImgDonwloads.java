package com.selvobex.utils;

import android.content.Context;

import com.selvobex.view.SaveNetPhotoUtils;

/**
 * Saves a network picture (a QR code) into the phone's pictures, under the name of its address.
 */
public class ImgDonwloads {
    public static void donwloadImg(Context context, String url) {
        // The name is the text after the last slash. An empty name, or one without a dot, becomes
        // a time-based .jpg name.
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (name.isEmpty() || !name.contains(".")) {
            name = System.currentTimeMillis() + ".jpg";
        }
        SaveNetPhotoUtils.savePhoto(context, url, name);
    }
}
