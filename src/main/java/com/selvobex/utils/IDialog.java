package com.selvobex.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvobex.jinyingjie.R;

/**
 * Confirm dialog with a title, a text and a left and a right button; subclasses supply the two
 * button actions. Each button closes the dialog before its action runs.
 */
public abstract class IDialog {
    /** Whether back and a tap outside close the dialog. */
    public boolean isCancelable;

    /**
     * The dialog built last; dismiss closes only this one.
     */
    private Dialog mDialog;

    public abstract void rightButton();

    public abstract void leftButton();

    public void show(Context mContext, String title, String mDate, String left, String right) {
        build(mContext, title, mDate, left, right, Gravity.CENTER);
    }

    /** As show, with a longer text laid out from the start of the line. */
    public void showDetail(Context mContext, String title, String mDate, String left, String right) {
        build(mContext, title, mDate, left, right, Gravity.START);
    }

    /** One button only, which runs rightButton. */
    public void showOneBt(Context mContext, String title, String mDate, String bt) {
        // A null left label hides the left button.
        build(mContext, title, mDate, null, bt, Gravity.CENTER);
    }

    private void build(Context mContext, String title, String mDate, String left, String right, int gravity) {
        // Each call makes a new dialog and keeps only that one in mDialog.
        mDialog = new Dialog(mContext, R.style.loading_dialog);
        View v = View.inflate(mContext, R.layout.d_dialog, null);
        // This id is read from com.baijiayun.live.ui.R, so the d_dialog layout must hold a view
        // with that id.
        TextView title1 = (TextView) v.findViewById(com.baijiayun.live.ui.R.id.tv_dialog_title);
        title1.setText(title);
        TextView mtv_date = (TextView) v.findViewById(R.id.tv_dialog_content);
        mtv_date.setText(mDate);
        mtv_date.setGravity(gravity);
        TextView right1 = (TextView) v.findViewById(R.id.tv_dialog_right);
        right1.setText(right);
        TextView left1 = (TextView) v.findViewById(R.id.tv_dialog_left);
        if (left == null) {
            left1.setVisibility(View.GONE);
        } else {
            left1.setText(left);
        }
        right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed before the action, so a dialog that the action shows is not closed with
                // this one.
                dismiss();
                rightButton();
            }
        });
        // The listener is set even when the left button is gone; a gone view gets no taps.
        left1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                leftButton();
            }
        });
        // Read at each build, so isCancelable must be set before the dialog is shown.
        mDialog.setCancelable(isCancelable);
        mDialog.setContentView(v, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
