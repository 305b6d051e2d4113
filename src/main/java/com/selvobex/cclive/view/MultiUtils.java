package com.selvobex.cclive.view;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Small view helpers of the CC live screens. */
public class MultiUtils {

    /** Shows a video's cover picture from its address. */
    public static void showVideoCover(ImageView view, String url) {
        // Glide follows the lifecycle of the view's context, so the load stops when that screen is
        // destroyed.
        Glide.with(view.getContext()).load(url).into(view);
    }
}
