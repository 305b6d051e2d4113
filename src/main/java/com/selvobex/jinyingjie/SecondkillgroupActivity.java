/*
 * Lists group-buy and flash-sale offers for the profession id stored through SPManager in two
 * vertical lists, fetched once on start and again on each pull-to-refresh. The two adapters are
 * built once over groupInfoBeans and flashSaleBeans, so each response clears and refills those
 * same lists in place and then notifies both adapters. After a successful response, whether each
 * list is empty decides which of the two sections and the empty-state view are visible.
 */
package com.selvobex.jinyingjie;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.FlashAdapter;
import com.selvobex.adapter.GroupAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.GroupFlashBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Functions:
 * 1.拼团秒杀页面
 */

public class SecondkillgroupActivity extends BaseActivity {

    private RecyclerView GroupRecyclerview, FlashRecyclerview;
    private SmartRefreshLayout smartRefreshLayout_recommended;
    private LinearLayout ll_NoClass, ll_Flash, ll_Group;
    private GroupAdapter groupAdapter;
    private FlashAdapter flashAdapter;
    /**
     * Passed to groupAdapter at construction; the response clears and refills this same object
     * before notifyDataSetChanged, and flashSaleBeans below is handled the same way for
     * flashAdapter.
     */
    private List<GroupFlashBean.EntityBean.GroupInfoBean> groupInfoBeans = new ArrayList<>();
    private List<GroupFlashBean.EntityBean.FlashSaleBean> flashSaleBeans = new ArrayList<>();

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_secondkillgroup, "拼团秒杀");
        GroupRecyclerview = (RecyclerView) findViewById(R.id.GroupRecyclerview);
        FlashRecyclerview = (RecyclerView) findViewById(R.id.FlashRecyclerview);
        ll_NoClass = (LinearLayout) findViewById(R.id.ll_NoClass);
        ll_Flash = (LinearLayout) findViewById(R.id.ll_Flash);
        ll_Group = (LinearLayout) findViewById(R.id.ll_Group);
        smartRefreshLayout_recommended = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout_recommended);

        // Each RecyclerView gets its own LinearLayoutManager, since a layout manager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        //设置布局管理器
        GroupRecyclerview.setLayoutManager(linearLayoutManager);
        FlashRecyclerview.setLayoutManager(linearLayoutManager1);

        groupAdapter = new GroupAdapter(groupInfoBeans, this);
        flashAdapter = new FlashAdapter(flashSaleBeans, this);

        GroupRecyclerview.setAdapter(groupAdapter);
        FlashRecyclerview.setAdapter(flashAdapter);
        // The first load runs here; later loads come only from pull-to-refresh.
        initData();
    }

    @Override
    public void addOnClick() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        smartRefreshLayout_recommended.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        smartRefreshLayout_recommended.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作
        // The listener is installed on each resume; pulling down reruns initData.
        smartRefreshLayout_recommended.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // There is no paging: load-more is ended at once so its footer does not stay in
                // the loading state.
                smartRefreshLayout_recommended.finishLoadMore();
            }
        });
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.put("profession_id", SPManager.getProfessionId(this));
        // Sends the profession id stored through SPManager as profession_id.
        HH.init(Address.GETINDEXGROUPFLASHSALELIVE, params).call(new EntityHttpResponseHandler(this, false) {
            @Override
            public void callBack(String jsonStr) {
                GroupFlashBean groupFlashBean = JSON.parseObject(jsonStr, GroupFlashBean.class);
                // The refresh spinner is stopped for every response; a failed request stops it
                // in onFailure.
                smartRefreshLayout_recommended.finishRefresh();
                if (groupFlashBean.isSuccess()) {
                    // Both lists are emptied before refilling so a refresh replaces the rows
                    // rather than appending them after the old ones.
                    if (groupInfoBeans.size() > 0) {
                        groupInfoBeans.clear();
                    }
                    if (flashSaleBeans.size() > 0) {
                        flashSaleBeans.clear();
                    }
                    groupInfoBeans.addAll(groupFlashBean.getEntity().getGroup_info());
                    flashSaleBeans.addAll(groupFlashBean.getEntity().getFlash_sale());
                    //没有秒杀也没有拼团
                    if (flashSaleBeans.size() == 0 && groupInfoBeans.size() == 0) {
                        ll_NoClass.setVisibility(View.VISIBLE);
                        ll_Group.setVisibility(View.GONE);
                        ll_Flash.setVisibility(View.GONE);
                    } else {
                        //没有秒杀有拼团
                        if (flashSaleBeans.size() == 0 && groupInfoBeans.size() > 0) {
                            ll_NoClass.setVisibility(View.GONE);
                            ll_Group.setVisibility(View.VISIBLE);
                            ll_Flash.setVisibility(View.GONE);
                            //没有拼团有秒杀

                        } else if (flashSaleBeans.size() > 0 && groupInfoBeans.size() == 0) {
                            ll_NoClass.setVisibility(View.GONE);
                            ll_Group.setVisibility(View.GONE);
                            ll_Flash.setVisibility(View.VISIBLE);
                        } else {
                            ll_NoClass.setVisibility(View.GONE);
                            ll_Group.setVisibility(View.VISIBLE);
                            ll_Flash.setVisibility(View.VISIBLE);
                        }
                    }
                    // Both adapters are notified even when a section is hidden, so each list view
                    // matches its backing data.
                    groupAdapter.notifyDataSetChanged();
                    flashAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                smartRefreshLayout_recommended.finishRefresh();
            }
        }).post();
    }
}
