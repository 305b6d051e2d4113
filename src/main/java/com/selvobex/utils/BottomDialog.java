/*
 * Shows a bottom-anchored purchase dialog for one item, with plus and minus buttons that set a
 * quantity. The buy button either posts that quantity to the shopping cart or opens the pay screen
 * with the item and quantity, then dismisses. The dialog and its views are built on the first show
 * and reused until dismissDialog clears them. The num field carries the chosen quantity between
 * clicks and goes back to 1 on dismissal.
 */
package com.selvobex.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.entity.PublicEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.PayActivity;
import com.selvobex.jinyingjie.R;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class BottomDialog {
    private Context context;
    private Dialog dialog, loadingDialog;
    private ImageView goods_img;
    private TextView add_num, jian_num, buy_num, buy_btn, is_baoyou, goods_price;
    private double buy_price;
    /**
     * This is the chosen quantity. The minus button keeps it at 1 or more, and dismissDialog
     * resets it to 1.
     */
    private int num = 1;
    private Intent intent;

    /**
     * price and img are used only when the dialog is built. A second call before dismissal keeps
     * the earlier price and picture, but the buttons take this call's id, type and isAdd.
     */
    public void show(Context context, String price, String img, String id, String type, boolean isAdd) {
        if (dialog == null) {
            this.context = context;
            intent = new Intent();
            // price must be a decimal number string, or Double.valueOf throws while the dialog is
            // first built.
            buy_price = Double.valueOf(price);
            dialog = new Dialog(context, R.style.loading_dialog);
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.bottom_dialog, null);
            add_num = (TextView) v.findViewById(R.id.add_num);
            buy_num = (TextView) v.findViewById(R.id.buy_num);
            jian_num = (TextView) v.findViewById(R.id.jian_num);
            is_baoyou = (TextView) v.findViewById(R.id.is_baoyou);
            buy_btn = (TextView) v.findViewById(R.id.buy_btn);
            goods_price = (TextView) v.findViewById(R.id.goods_price);
            goods_img = (ImageView) v.findViewById(R.id.goods_img);
            goods_price.setText("¥ " + price);
            ImageUtils.showPicture(img, goods_img);
            Window window = dialog.getWindow();
            // The window is anchored to the bottom, spans the full width, wraps its content height
            // and has no decor padding, so the sheet spans the screen's bottom.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogStyle);
            View view = window.getDecorView();
            view.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.setContentView(v);
            dialog.show();
        } else {
            dialog.show();
        }

        // The listeners are replaced on every show, so the latest call's arguments decide what buy
        // does.
        buy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAdd) {
                    addShopCar(id, type, String.valueOf(num));
                    dismissDialog();
                } else {
                    // goodsType goes as the int 4, while itemCount goes as a string of num.
                    intent.setClass(context, PayActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("goodsid", id);
                    intent.putExtra("goodsType", 4);
                    intent.putExtra("itemCount", String.valueOf(num));
                    context.startActivity(intent);
                    dismissDialog();
                }
            }
        });

        add_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num++;
                buy_num.setText(String.valueOf(num));
            }
        });

        jian_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The minus button never takes the quantity below 1; at 1 a click leaves 1
                // showing.
                if (num > 1) {
                    num--;
                }
                buy_num.setText(String.valueOf(num));
            }
        });
    }

    /**
     * Posts the item id, type and count to the cart address. The reply is parsed as a
     * PublicEntity, and the code toasts a success text or the server's message. A failure goes
     * only to the base handler's onFailure.
     */
    private void addShopCar(String id, String type, String count) {
        RequestParams params = new RequestParams();
        params.put("itemId", id);
        params.put("itemType", type);
        params.put("itemCount", count);
        HH.init(Address.ADDSHOPCART, params).call(new EntityHttpResponseHandler(context) {
            @Override
            public void callBack(String response) {
                PublicEntity publicEntity = JSON.parseObject(response, PublicEntity.class);
                String msg = publicEntity.getMessage();
                if (publicEntity.isSuccess()) {
                    ToastUtil.show(BottomDialog.this.context, "添加成功", 0);
                } else {
                    ToastUtil.show(BottomDialog.this.context, msg, 1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            num = 1;
            // Clearing the reference makes the next show inflate a fresh layout instead of reusing
            // this dismissed dialog.
            dialog = null;
        }
    }
}
