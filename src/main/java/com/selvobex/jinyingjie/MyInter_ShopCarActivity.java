/*
 * Shows the points shop. onResume calls Mydata every time the screen comes to the front, so points
 * and items reload after returning from another screen. The callback sets the points text; if the
 * item list is empty it returns early, otherwise it replaces the items and installs a two-column
 * grid with a new ShopCardAdapter.
 */
package com.selvobex.jinyingjie;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.ShopCardAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.ShopCarBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MyInter_ShopCarActivity extends BaseActivity {

    private RecyclerView recyclerview;
    private TextView tv_number;//我的积分
    private List<ShopCarBean.EntityBean.ListBean> list;

    /**
     * Loading here instead of in initView refreshes the data on each return to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Mydata();
    }

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_my_inter__shop_car, "积分商城");
        list = new ArrayList<>();
        initId();
    }

    private void initId() {
        recyclerview = findViewById(R.id.recyclerview);
        tv_number = findViewById(R.id.tv_number);
    }

    @Override
    public void addOnClick() {
    }

    //积分商城
    private void Mydata() {
        HH.init(Address.POINTREWARDLIST).call(new EntityHttpResponseHandler(this) {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }

            @Override
            public void callBack(String json) {
                ShopCarBean ShopCarBean = JSON.parseObject(json, ShopCarBean.class);
                if (ShopCarBean.isSuccess()) {
                    tv_number.setText(ShopCarBean.getEntity().getIntegral());
                    // An empty list returns before clear, so any items from an earlier load stay
                    // on screen.
                    if (ShopCarBean.getEntity().getList().isEmpty()) {
                        return;
                    }
                    // Clear first, so repeated loads from onResume do not add the same items
                    // again.
                    list.clear();
                    list.addAll(ShopCarBean.getEntity().getList());

                    // The layout manager and adapter are rebuilt on each non-empty load, two items
                    // per row.
                    GridLayoutManager layout = new GridLayoutManager(MyInter_ShopCarActivity.this, 2);
                    recyclerview.setLayoutManager(layout);
                    ShopCardAdapter leranAdapter = new ShopCardAdapter(MyInter_ShopCarActivity.this, list);
                    recyclerview.setAdapter(leranAdapter);
                }
            }
        }).post();

    }
}
