/*
 * Shows a bottom-anchored, full-width dialog offering take photo, choose photo and cancel, and
 * routes taps to the registered callbacks. show builds the dialog on its first call and simply
 * reshows it while the reference is kept. Any of the three taps runs cancelDialog, which clears
 * the reference, so the next show inflates a fresh dialog.
 */
package com.selvobex.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selvobex.jinyingjie.R;

/**
 * 选择拍照方式
 */
public class SelectPhoto implements View.OnClickListener{
    private Context context;
    private Dialog dialog;
    private Button select_photo_cancel;
    private LinearLayout to_take_photo,to_photo;

    private OnTakePhotoListener onTakePhotoListener;
    private OnSelectPhotoListener onSelectPhotoListener;

    public void show(Context context){
        // The context is captured only while building, so a reshown dialog keeps the context from
        // its first show.
        if (dialog==null){
            this.context=context;
            dialog = new Dialog(context, R.style.loading_dialog);
            View viewQ = LayoutInflater.from(context).inflate(R.layout.select_photo_layout, null);
            select_photo_cancel=viewQ.findViewById(R.id.select_photo_cancel);
            to_take_photo=viewQ.findViewById(R.id.to_take_photo);
            to_photo=viewQ.findViewById(R.id.to_photo);

            select_photo_cancel.setOnClickListener(this);
            to_take_photo.setOnClickListener(this);
            to_photo.setOnClickListener(this);

            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            //设置弹出动画
            window.setWindowAnimations(R.style.dialogStyle);
            //设置对话框大小
            window.getDecorView().setPadding(0, 0, 0, 0);
            // Full width and wrapped height, together with the cleared decor padding, make the
            // sheet span edge to edge at the bottom.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.setContentView(viewQ);
            // Back key and outside taps do not dismiss it, so it closes through the buttons'
            // handler calling cancelDialog.
            dialog.setCancelable(false);
            dialog.show();
        }else{
            dialog.show();
        }
    }
    private void cancelDialog(){
        if (dialog!=null){
            dialog.cancel();
            // Dropping the reference makes the next show rebuild the dialog and rebind its views.
            dialog=null;
        }
    }

    public void setOnTakePhotoListener(OnTakePhotoListener onTakePhotoListener) {
        this.onTakePhotoListener = onTakePhotoListener;
    }
    public interface OnTakePhotoListener {
        void onTakePhoto();
    }

    public void setOnSelectPhotoListener(OnSelectPhotoListener onSelectPhotoListener){
        this.onSelectPhotoListener=onSelectPhotoListener;
    }

    public interface OnSelectPhotoListener{
        void  onSelectPhoto();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.select_photo_cancel:
                cancelDialog();
                break;
            case R.id.to_take_photo:
                // The matching listener must be set before this tap, or the call throws
                // NullPointerException; the dialog closes only after the callback returns.
                onTakePhotoListener.onTakePhoto();
                cancelDialog();
                break;
            case R.id.to_photo:
                onSelectPhotoListener.onSelectPhoto();
                cancelDialog();
                break;
        }

    }
}
