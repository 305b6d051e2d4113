/*
 * Shows the delivery-tracking entries for one order in a list. initView reads the order id from
 * the launching intent, binds the list view, then posts the id to the order-state address. The
 * response callback parses the JSON into OrderidStateEntity and, only when it reports success,
 * wraps its entity list in an OrderStaterB adapter on the list view.
 */
package com.selvobex.jinyingjie;

import android.util.Log;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.selvobex.adapter.OrderStaterB;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.OrderidStateEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class OrderStateActivity extends BaseActivity {
    private String orderid;
    private List<OrderidStateEntity.EntityBean> list;
    private OrderStaterB mOrderStaterB;
    private ListView mXListView;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.orderstate, "物流信息");
        orderid = getIntent().getStringExtra("orderid");
        mXListView = findViewById(R.id.orderlistview);
        // Called last so that mXListView is already found when the asynchronous callback sets its
        // adapter.
        orderstate();
    }

    @Override
    public void addOnClick() {

    }

    private void orderstate() {
        RequestParams params = new RequestParams();
        // If the intent had no "orderid" extra, this value is null and is still posted.
        params.put("orderid", orderid);
        HH.init(Address.ORDERSTATE, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String s) {
                OrderidStateEntity orderidStateEntity = JSONObject.parseObject(s, OrderidStateEntity.class);
                Log.e("data快递信息", s);
                // On an unsuccessful reply no adapter is set, so the list stays empty and only the
                // log line above records the response.
                if (orderidStateEntity.isSuccess()) {
                    list = orderidStateEntity.getEntity();
                    // Each reply builds a fresh adapter over the returned list instead of
                    // refreshing an existing one.
                    mOrderStaterB = new OrderStaterB(list, OrderStateActivity.this);
                    mXListView.setAdapter(mOrderStaterB);
                }
            }
        }).post();

    }
}
