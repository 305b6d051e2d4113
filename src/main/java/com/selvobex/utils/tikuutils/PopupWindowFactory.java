package com.selvobex.utils.tikuutils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The pop-up of the recording's microphone: the given view, wrapping its content.
 */
public class PopupWindowFactory {
    private final PopupWindow mPop;

    public PopupWindowFactory(Context context, View view) {
        mPop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the back key and the keyboard stay with the window below.
        mPop.setFocusable(false);
    }
}
