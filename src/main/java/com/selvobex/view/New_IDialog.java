/*
 * Builds and shows modal dialogs from inflated layouts and hands button taps to two abstract
 * callbacks that a subclass supplies. Each show method creates a new Dialog in the loading_dialog
 * style and fills its text views. It wires each visible button to dismiss the dialog and then call
 * rightButton or leftButton, applies isCancelable, and shows the dialog. The one mDialog field
 * holds the most recently created dialog, and cancleDialog dismisses only that one.
 */
package com.selvobex.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvobex.jinyingjie.R;

public abstract class New_IDialog {

    /**
     * Every show method reassigns this, so it refers only to the latest dialog; cancleDialog sets
     * it back to null.
     */
    private Dialog mDialog;
    /**
     * Read only when a show method calls setCancelable, so set it before showing; with the default
     * false, the back key does not dismiss the dialog.
     */
    public boolean isCancelable = false;

    /**
     * Called after the dialog is dismissed, from the button that a show method fills with its
     * right text.
     */
    public abstract void rightButton();

    public abstract void leftButton();

    /**
     * Uses the d_dialog layout and takes left before right, the reverse of the other two-button
     * methods. The title id comes from the com.baijiayun.live.ui R class, while the other ids come
     * from the app's own R.
     */
    public void show(Context mContext, String title, String mDate, String left, String right) {
        mDialog = new Dialog(mContext, R.style.loading_dialog);
        View v = View.inflate(mContext, R.layout.d_dialog, null);
        TextView title1 = (TextView) v.findViewById(com.baijiayun.live.ui.R.id.tv_dialog_title);
        title1.setText(title);
        TextView mtv_date = (TextView) v.findViewById(R.id.tv_dialog_content);
        mtv_date.setText(mDate);
        TextView right1 = (TextView) v.findViewById(R.id.tv_dialog_right);
        right1.setText(right);
        TextView left1 = (TextView) v.findViewById(R.id.tv_dialog_left);
        left1.setText(left);

        right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener reads the field when tapped rather than keeping this dialog. The
                // null check covers an earlier cancleDialog call.
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                // Dismissing first matters because dismissal goes through the field. If the
                // callback opened a new dialog, dismissing afterwards would close that new dialog
                // instead.
                rightButton();
            }
        });
        left1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }


                leftButton();
            }
        });

        // Must come before show so that the flag already applies while the dialog is on screen.
        mDialog.setCancelable(isCancelable);
        // The layout params keep the content at its wrapped size rather than stretching it to the
        // window.
        mDialog.setContentView(v, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        mDialog.show();
    }

    /**
     * Uses the showdialog layout and takes right before left, so right labels tv_ok and triggers
     * rightButton, while left labels tv_no and triggers leftButton.
     */
    public void showDialog(Context mContext, String title, String mDate, String right, String left) {
        mDialog = new Dialog(mContext, R.style.loading_dialog);
        View v = View.inflate(mContext, R.layout.showdialog, null);
        TextView title1 = (TextView) v.findViewById(com.baijiayun.live.ui.R.id.tv_title);
        title1.setText(title);
        TextView name1 = (TextView) v.findViewById(com.baijiayun.live.ui.R.id.tv_name);
        name1.setText(mDate);
        TextView ok = (TextView) v.findViewById(R.id.tv_ok);
        ok.setText(right);
        TextView no = (TextView) v.findViewById(R.id.tv_no);
        no.setText(left);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mDialog != null) {
                    mDialog.dismiss();
                }
                rightButton();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }


                leftButton();
            }
        });

        mDialog.setCancelable(isCancelable);
        mDialog.setContentView(v, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        mDialog.show();
    }

    /**
     * Fills the same layout as showDialog but hides tv_no and dialog_view. The left text is still
     * set, yet only the ok button can be tapped.
     */
    public void showokdialog(Context mContext, String title, String mDate, String right, String left) {
        mDialog = new Dialog(mContext, R.style.loading_dialog);
        View v = View.inflate(mContext, R.layout.showdialog, null);
        TextView title1 = (TextView) v.findViewById(com.baijiayun.live.ui.R.id.tv_title);
        title1.setText(title);
        TextView name1 = (TextView) v.findViewById(com.baijiayun.live.ui.R.id.tv_name);
        name1.setText(mDate);
        TextView ok = (TextView) v.findViewById(R.id.tv_ok);
        ok.setText(right);
        TextView no = (TextView) v.findViewById(R.id.tv_no);
        View view = v.findViewById(R.id.dialog_view);
        no.setText(left);
        // A view set to GONE takes no space and receives no clicks, so the listener attached below
        // to no never fires here.
        no.setVisibility(View.GONE);
        view.setVisibility(View.GONE);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mDialog != null) {
                    mDialog.dismiss();
                }
                rightButton();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }


                leftButton();
            }
        });

        mDialog.setCancelable(isCancelable);
        mDialog.setContentView(v, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        mDialog.show();
    }

    /**
     * Fills the showdialog layout with a message and two buttons but no title; the caller passes
     * no title.
     */
    public void showMessageDialog(Context mContext, String mDate, String right, String left) {
        mDialog = new Dialog(mContext, R.style.loading_dialog);
        View v = View.inflate(mContext, R.layout.showdialog, null);
        TextView title1 = (TextView) v.findViewById(com.baijiayun.live.ui.R.id.tv_title);
        // INVISIBLE keeps the title's space in the layout, unlike GONE, so the message stays in
        // the same place as in showDialog.
        title1.setVisibility(View.INVISIBLE);
        TextView name1 = (TextView) v.findViewById(com.baijiayun.live.ui.R.id.tv_name);
        name1.setText(mDate);
        TextView ok = (TextView) v.findViewById(R.id.tv_ok);
        ok.setText(right);
        TextView no = (TextView) v.findViewById(R.id.tv_no);
        no.setText(left);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mDialog != null) {
                    mDialog.dismiss();
                }
                rightButton();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                leftButton();
            }
        });

        mDialog.setCancelable(isCancelable);
        mDialog.setContentView(v, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        mDialog.show();
    }

    /**
     * Shows the message with only the ok button and no title; tv_no gets no listener and
     * leftButton is never called.
     */
    public void showokMessageDialog(Context mContext, String mDate, String right) {
        mDialog = new Dialog(mContext, R.style.loading_dialog);
        View v = View.inflate(mContext, R.layout.showdialog, null);
        TextView title1 = (TextView) v.findViewById(com.baijiayun.live.ui.R.id.tv_title);
        title1.setVisibility(View.INVISIBLE);
        TextView name1 = (TextView) v.findViewById(com.baijiayun.live.ui.R.id.tv_name);
        name1.setText(mDate);
        TextView ok = (TextView) v.findViewById(R.id.tv_ok);
        ok.setText(right);
        TextView no = (TextView) v.findViewById(R.id.tv_no);
        View view = v.findViewById(R.id.dialog_view);
        view.setVisibility(View.GONE);
        no.setVisibility(View.GONE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mDialog != null) {
                    mDialog.dismiss();
                }
                rightButton();
            }
        });

        mDialog.setCancelable(isCancelable);
        mDialog.setContentView(v, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        mDialog.show();
    }


    /**
     * Dismisses only the dialog the field currently holds and calls neither callback. Setting the
     * field to null makes a second call do nothing.
     */
    public void cancleDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

}
