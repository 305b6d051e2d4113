/*
 * Shows a menu page whose three entries open the order list, address management and the shopping
 * cart. initView registers a receiver for the "changePage" broadcast that finishes this page, and
 * onDestroy unregisters it. Every menu click reuses one Intent and only changes its target class.
 */
package com.selvobex.jinyingjie;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvobex.application.BaseActivity;

public class OrderManageActivity extends BaseActivity {

    private TextView my_order;
    private TextView my_address;
    private TextView my_shopping;
    // 收到 changePage 广播时关闭本页面
    private BroadCast broadCast;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentViewWhileBar(R.layout.activity_order_manage,
                "订单管理");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // The same Intent is reused for each click; setClass replaces the target component each
        // time, so no earlier target carries over.
        intent = new Intent();
        // The null check keeps the receiver from being registered twice if initView runs again on
        // the same instance.
        if (broadCast == null) {
            broadCast = new BroadCast();
            IntentFilter filter = new IntentFilter();
            filter.addAction("changePage");
            registerReceiver(broadCast, filter);
        }
        my_order = (TextView) findViewById(R.id.my_order);
        my_address = (TextView) findViewById(R.id.my_address);
        my_shopping = (TextView) findViewById(R.id.my_shopping);
    }

    @Override
    public void addOnClick() {
        my_order.setOnClickListener(this);
        my_address.setOnClickListener(this);
        my_shopping.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.my_order:
                intent.setClass(this,OrderListA.class);
                startActivity(intent);
                break;
            case R.id.my_address:
                intent.setClass(this,AddressManageActivity.class);
                startActivity(intent);
                break;
            case R.id.my_shopping:
                intent.setClass(this,ShoppingCarActivity.class);
                startActivity(intent);
                break;
        }
    }

    class BroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("changePage".equals(action)) {
                finish();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only if initView created it, which avoids an
        // IllegalArgumentException from unregisterReceiver.
        if (broadCast != null) {
            unregisterReceiver(broadCast);
        }
    }
}
