/*
 * Shows the payment-complete screen with two actions. ClickUtils registers the activity for both
 * text views, so taps arrive in onClick: one opens OrderListA and closes this screen, the other
 * opens a bottom dialog. That dialog is built once on first use and kept in the field. Its own
 * save button downloads a fixed image through ImgDonwloads and then dismisses the dialog.
 */
package com.selvobex.jinyingjie;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selvobex.application.BaseActivity;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ImgDonwloads;

public class PaySuccessActivity extends BaseActivity {

    private TextView tv_LookOrder;
    private TextView tv_save;
    private Dialog dialog;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_pay_success, "支付完成");
        tv_LookOrder = findViewById(R.id.tv_LookOrder);
        tv_save = findViewById(R.id.tv_save);
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, tv_LookOrder, tv_save);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One intent is created per click, though only the order-list branch uses it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_LookOrder:
                intent.setClass(this, OrderListA.class);
                startActivity(intent);
                // Closing after the jump keeps this screen out of the back stack.
                finish();
                break;
            case R.id.tv_save:
                initSave();
                break;
        }
    }
    private void initSave() {
        // Only the first tap builds the dialog and attaches its listener; later taps reuse the
        // same instance through the else branch.
        if (dialog == null) {
            dialog = new Dialog(this,
                    R.style.loading_dialog);// 创建自定义样式dialog
            View view = LayoutInflater.from(this).inflate(
                    R.layout.save, null);// 得到加载view
            // This looks up the id in the inflated dialog layout, so it finds the dialog's own
            // save button, not the activity field of the same id.
            TextView tvSave = (TextView) view.findViewById(R.id.tv_save);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogStyle);
            // Zero decor padding together with MATCH_PARENT width below lets the sheet span the
            // full screen width at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);// 设置边距
            // 获得window窗口的属性
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            // 设置窗口宽度为充满全屏
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 设置窗口高度为包裹内容
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // 将属性设置给窗口
            window.setAttributes(lp);
            dialog.setContentView(view);// 设置布局
            // With back-key cancelling off, the shown code closes the dialog only through the save
            // button below.
            dialog.setCancelable(false);// 不可以用“返回键”取消
            dialog.show();
            tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The download starts before dismissing, and the image address is fixed rather
                    // than taken from the order.
                    ImgDonwloads.donwloadImg(PaySuccessActivity.this, "http://testapi.example//Public//qrcode//MsCourseQrCode.png");
                    dialog.dismiss();
                }
            });

        } else {
            dialog.show();
        }
    }
}
