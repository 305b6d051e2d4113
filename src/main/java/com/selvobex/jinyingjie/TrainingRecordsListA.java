/*
 * Shows the user's training records as a paged list with pull-to-refresh and load-more, fetching
 * ten records per request. The activity owns one list and hands it to the adapter, so each
 * response is appended to it and followed by notifyDataSetChanged. page holds the page to request
 * next. Refresh clears the list and resets page to 1 before fetching, while load-more increments
 * page first. Tapping a record opens its H5 report in WebViewActivity when the record has a
 * non-empty URL.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.TrainingRecordsListAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.TrainingRecordsBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TrainingRecordsListA extends BaseActivity {

    private RecyclerView rv_training;
    private RelativeLayout rl_null;
    private TrainingRecordsListAdapter trainingRecordsListAdapter;
    /**
     * 1-based page number sent with each request; two load-mores after the first fetch move it 1 →
     * 2 → 3, and a refresh sets it back to 1.
     */
    private int page = 1;
    private List<TrainingRecordsBean.EntityBean.ListBean> list;
    private SmartRefreshLayout refreshLayout;

    @Override
    public void initView() {
        setContentViewWhileBar(com.selvobex.jinyingjie.R.layout.trainingrecords_list, "训练记录");

        refreshLayout = (SmartRefreshLayout) findViewById(com.selvobex.jinyingjie.R.id.refreshLayout);
        rv_training = (RecyclerView) findViewById(com.selvobex.jinyingjie.R.id.rv_training);
        rl_null = findViewById(com.selvobex.jinyingjie.R.id.rl_null);

        // The adapter keeps this same list instance, so the later addAll and clear calls change
        // what it shows without handing it new data.
        list = new ArrayList<>();
        trainingRecordsListAdapter = new TrainingRecordsListAdapter(list);
        rv_training.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        rv_training.setAdapter(trainingRecordsListAdapter);




        //是否在刷新过程中禁止操作内容，默认为false(Content指用于与用户交互的View，不包括Header和Footer)
        refreshLayout.setDisableContentWhenRefresh(true);//刷新的时候禁止操作内容
        refreshLayout.setDisableContentWhenLoading(true);//加载的时候禁止操作内容
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The footer indicator is closed at once, not when the response arrives, so it
                // never waits on the network.
                refreshLayout.finishLoadMore();
                page++;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                // Clearing before the request makes list.isEmpty() true, so a refresh that returns
                // no records switches to the empty view.
                list.clear();
                trainingRecordsListAdapter.notifyDataSetChanged();
                page=1;
                initData();
            }
        });


        initData();

    }

    private void initData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("page",page);
        // num is the page size sent to the server along with the current page.
        requestParams.put("num",10);

        HH.init(Address.FUTUREDOCTOREXERCISELIST, requestParams).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String reslut) {
                TrainingRecordsBean trainingRecordsBean = JSON.parseObject(reslut, TrainingRecordsBean.class);
                if (trainingRecordsBean.isSuccess()) {
                    // A non-empty page is appended after the records already shown; for example,
                    // page 2's records follow page 1's.
                    if (trainingRecordsBean.getEntity().getList().size()!=0){
                        refreshLayout.setVisibility(View.VISIBLE);
                        rl_null.setVisibility(View.GONE);
                        list.addAll(trainingRecordsBean.getEntity().getList());
                        trainingRecordsListAdapter.notifyDataSetChanged();
                    }else if (list.isEmpty()) {
                        // an empty later page keeps the records already shown
                        refreshLayout.setVisibility(View.GONE);
                        rl_null.setVisibility(View.VISIBLE);
                    }

                }else {
                    // An unsuccessful response hides the whole list and shows the empty view, even
                    // when earlier pages were loaded.
                    refreshLayout.setVisibility(View.GONE);
                    rl_null.setVisibility(View.VISIBLE);
                }
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        trainingRecordsListAdapter.setmOnItemClickListener(new TrainingRecordsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the same list the adapter shows; records without a report URL
                // do nothing when tapped.
                if (!TextUtils.isEmpty(list.get(position).getReport_url_h5())){
                    Intent intent = new Intent(TrainingRecordsListA.this, WebViewActivity.class);
                    intent.putExtra("url",list.get(position).getReport_url_h5());
                    startActivity(intent);
                }


            }
        });
    }
}
