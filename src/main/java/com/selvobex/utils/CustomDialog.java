/*
 * Builds two dialogs without showing them, so callers must call show() themselves. One is a
 * loading dialog that cannot be cancelled, with an image that spins without end. The other is a
 * notice with a title, a message and an OK button that closes it.
 */
package com.selvobex.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvobex.jinyingjie.R;

public class CustomDialog {
    /**
     * The field is static, so each new loading dialog replaces it; only the latest spin animation
     * is held.
     */
    private static Animation rotate;

    public static Dialog createLoadingDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context, R.style.loading_dialog);
        View v = View.inflate(context, R.layout.d_loading_layout, null);
        ImageView loadingImageView = v.findViewById(R.id.loading_img);
        // Pivoting at half the width and half the height turns the image about its own centre. It
        // makes one full turn per second at an even speed and repeats forever.
        rotate = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        LinearInterpolator lir = new LinearInterpolator();
        rotate.setInterpolator(lir);
        // The spin repeats forever, so its end state is never reached while the dialog is open.
        rotate.setFillAfter(false);
        loadingImageView.startAnimation(rotate);
        // With cancelling off, the back key and outside touches leave the dialog open, so the code
        // that shows it must also dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(v, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    /**
     * The notice shown instead of a course list that is not open: its kind (0 books, 1 online
     * courses, 2 live classes) as the title, the server's message, and a button that closes it.
     */
    public static Dialog createNoCourseDialog(Context context, String msg, int type) {
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        View v = View.inflate(context, R.layout.d_nocourse, null);
        TextView title = v.findViewById(R.id.tv_nocourse_title);
        // Any type other than 0 or 1 gets the live-class title; for example, 5 also shows 直播.
        title.setText(type == 0 ? "图书" : type == 1 ? "网课" : "直播");
        TextView content = v.findViewById(R.id.tv_nocourse_msg);
        content.setText(msg);
        // This dialog keeps the default cancelable setting, so the back key closes it as well as
        // the button.
        v.findViewById(R.id.tv_nocourse_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(v, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        return dialog;
    }
}
