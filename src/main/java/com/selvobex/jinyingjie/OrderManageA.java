/*
 * Shows a menu screen with three text entries, and each entry starts another activity through one
 * reused Intent. In initView it registers a receiver for the "changePage" action, and when that
 * broadcast arrives the screen finishes itself. The receiver is unregistered in onDestroy.
 */
package com.selvobex.jinyingjie;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.selvobex.application.BaseActivity;

public class OrderManageA extends BaseActivity {

    private TextView my_order;
    private TextView my_address;
    private TextView my_shopping;

    /**
     * One Intent is shared by all three entries; only its target class changes before each start,
     * so no extras are carried.
     */
    private Intent intent;
    private BroadCast broadCast;

    @Override
    public void initView() {

        setContentViewWhileBar(R.layout.activity_order_manage, "订单管理");
        intent = new Intent();
        // The null check keeps the receiver from being registered a second time if initView runs
        // again on the same instance.
        if (null == broadCast) {
            broadCast = new BroadCast();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("changePage");
            registerReceiver(broadCast, intentFilter);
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
                intent.setClass(OrderManageA.this, OrderListA.class);
                startActivity(intent);
                break;
            case R.id.my_address:
                intent.setClass(OrderManageA.this, AddressManageActivity.class);
                startActivity(intent);
                break;
            case R.id.my_shopping:
                intent.setClass(OrderManageA.this, ShoppingCarActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Closes this screen when a "changePage" broadcast arrives; the action is checked again even
     * though the filter already limits delivery to that action.
     */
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
        // Unregisters only when a receiver was created, since unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        if (null != broadCast) {
            unregisterReceiver(broadCast);
        }
    }
}
