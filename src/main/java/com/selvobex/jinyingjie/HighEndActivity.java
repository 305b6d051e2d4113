/*
 * Shows a pull-to-refresh list of high-end classes fetched from the server and opens a detail
 * screen for a tapped row. Each resume empties the shown list and requests it again, and a pull
 * gesture repeats the same request through myData. The response refills dataList, which the
 * adapter shares, while the field entity keeps the latest server list for click lookups. An empty
 * or unsuccessful response swaps the list for a "no classes" text view.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selvobex.adapter.F2Adapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.HighListE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class HighEndActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private TextView no_highclass;// 没有高端班次
    private ListView highclass_xlv;
    /**
     * Latest list from a successful response; item clicks read from it, so it is null until the
     * first request succeeds.
     */
    private List<HighListE.EntityBean> entity;
    /**
     * Backing list owned by the activity and handed to the adapter once; later refreshes change it
     * in place and notify rather than creating a new adapter.
     */
    private List<HighListE.EntityBean> dataList;
    private F2Adapter f2Adapter;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_high_end, "高端班次");
        refreshLayout = findViewById(R.id.refreshLayout);
        no_highclass = findViewById(R.id.no_highclass);
        highclass_xlv = findViewById(R.id.highclass_xlv);
        dataList = new ArrayList<>();
        // Blocks touches on the content while a refresh runs, so rows cannot be tapped mid-reload.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                myData();
            }
        });
        highclass_xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HighEndActivity.this, DetailsActivity.class);
                intent.putExtra("source", "高端班次导航列表");
                // Indexes entity rather than dataList; both hold the same rows after a successful
                // load, so position 2 maps to the third class of the latest response.
                intent.putExtra("id", entity.get(position).getId());
                // Appending an empty string turns the flag into a String extra, so the receiver
                // has to read it as a string.
                intent.putExtra("flash_state", entity.get(position).getFlash_state() + "");
                startActivity(intent);
            }
        });
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the refresh header; the header is closed again in both the success and failure
        // callbacks.
        refreshLayout.autoRefresh();
        // Clears the rows and notifies first so data from the previous visit is not shown while
        // the new request runs.
        if (dataList != null) {
            dataList.clear();
            if (f2Adapter != null) {
                f2Adapter.notifyDataSetChanged();
            }
        }
        myData();
    }

    /**
     * 页面数据请求
     */
    private void myData() {
        RequestParams params = new RequestParams();
        // Fixed query filters sent with every list request.
        params.put("type", 1);
        params.put("ms_type", 3);
        HH.init(Address.HIGHLIST, params).
                call(new EntityHttpResponseHandler(this, true) {
                    @Override
                    public void callBack(String json) {
                        // Finishes the refresh before parsing, so the indicator stops even for an
                        // unsuccessful response.
                        refreshLayout.finishRefresh();
                        HighListE highListE = JSONObject.parseObject(json, HighListE.class);
                        if (highListE.isSuccess()) {
                            entity = highListE.getEntity();
                            if (entity.size() != 0) {
                                no_highclass.setVisibility(View.GONE);
                                highclass_xlv.setVisibility(View.VISIBLE);
                                // The adapter is created on the first non-empty response; later
                                // responses clear and refill the shared list and notify it.
                                if (f2Adapter == null) {
                                    dataList.addAll(entity);
                                    f2Adapter = new F2Adapter(HighEndActivity.this, dataList);
                                    highclass_xlv.setAdapter(f2Adapter);
                                } else {
                                    if (dataList.size() != 0) {
                                        dataList.clear();
                                    }
                                    dataList.addAll(entity);
                                    f2Adapter.notifyDataSetChanged();
                                }
                            } else {
                                // Both an empty list and an unsuccessful response show the
                                // placeholder; rows already in dataList stay, but the list view is
                                // hidden.
                                no_highclass.setVisibility(View.VISIBLE);
                                highclass_xlv.setVisibility(View.GONE);
                            }
                        } else {
                            no_highclass.setVisibility(View.VISIBLE);
                            highclass_xlv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String
                            responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        // Stops the refresh header after a network failure, since callBack is not
                        // reached in that case.
                        refreshLayout.finishRefresh();
                    }
                }).post();
    }
}
