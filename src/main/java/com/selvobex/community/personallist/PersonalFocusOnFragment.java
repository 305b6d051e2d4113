/*
 * Shows a paged list fetched from the follow endpoint for the current user, with pull-to-refresh
 * and load-more, and opens a topic screen when a row is tapped. initView wires the views and loads
 * page one. Refresh and load-more move the shared page counter and call initData, whose handler
 * uses that counter to finish the right spinner and to choose between the adapter's refreshData
 * and loadMore.
 */
package com.selvobex.community.personallist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.community.TopicHomePageActivity;
import com.selvobex.community.adapter.PersonalFocusOnAdapter;
import com.selvobex.entity.PersonalFoucsOnBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import cz.msebera.android.httpclient.Header;

/**
 * 个人中心 关注
 */
public class PersonalFocusOnFragment extends BaseFragment {

    /**
     * Inflated root; initView finds the child views in it, so inflation must come first.
     */
    private View view;
    private LinearLayout linearLayout_personalDynamic;//没有数据
    private TextView textView_personalDynamic;//没有数据
    private RecyclerView recyclerView_personalDynamic;

    private PersonalFocusOnAdapter personalFocusOnAdapter;
    private SmartRefreshLayout smartRefreshLayout_personalDynamic;
    /**
     * Next page to fetch, from 1; moved by the refresh and load-more callbacks and read by the
     * response handlers.
     */
    private int page = 1;
    /**
     * Page size; any page shorter than this is treated as the last one.
     */
    private int num = 10;


    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The posts-list layout is inflated here too, which is why the fields use the
        // personalDynamic ids; only the empty-state text differs.
        view = inflater.inflate(R.layout.fragment_personal_dynamic, container, false);
        return view;
    }

    @Override
    public void initView() {
        smartRefreshLayout_personalDynamic = view.findViewById(R.id.smartRefreshLayout_personalDynamic);
        recyclerView_personalDynamic = view.findViewById(R.id.recyclerView_personalDynamic);
        textView_personalDynamic = view.findViewById(R.id.textView_personalDynamic);
        linearLayout_personalDynamic = view.findViewById(R.id.linearLayout_personalDynamic);
        textView_personalDynamic.setText("暂时还没有人关注您哦~");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_personalDynamic.setLayoutManager(linearLayoutManager);
        personalFocusOnAdapter = new PersonalFocusOnAdapter(getActivity(), R.layout.item_personal_foucs_on, null);
        recyclerView_personalDynamic.setAdapter(personalFocusOnAdapter);

        smartRefreshLayout_personalDynamic.setRefreshHeader(new ClassicsHeader(getActivity()).setSpinnerStyle(SpinnerStyle.FixedBehind));
        smartRefreshLayout_personalDynamic.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        smartRefreshLayout_personalDynamic.setDisableContentWhenLoading(true);//设置load的时候可不可以操作
        smartRefreshLayout_personalDynamic.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves before the request; onFailure steps it back so a failed
                // load-more retries the same page.
                page++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 and re-enabling load-more undoes a short page that may have
                // turned it off.
                page = 1;
                smartRefreshLayout_personalDynamic.setEnableLoadMore(true);
                initData();
            }
        });

        initData();
    }

    private void initData() {
        RequestParams params = new RequestParams();
        // Unlike the posts request, this sends user_id rather than list_user and has no type
        // field.
        params.put("user_id", SPManager.getUserId(getActivity()));
        params.put("profession_id", SPManager.getProfessionId(getActivity()));
        params.put("page", page);
        params.put("num", num);
        HH.init(Address.CADET_PERSONAL_CENTER_FOLLOW, params).call(new EntityHttpResponseHandler(getActivity()) {
            @Override
            public void callBack(String responseString) {
                // Finishing the spinner first means it stops even when the body does not parse
                // into a success.
                if (page == 1) {
                    smartRefreshLayout_personalDynamic.finishRefresh();
                } else {
                    smartRefreshLayout_personalDynamic.finishLoadMore();
                }
                PersonalFoucsOnBean personalFoucsOnBean = JSON.parseObject(responseString, PersonalFoucsOnBean.class);
                if (personalFoucsOnBean != null && personalFoucsOnBean.isSuccess()) {
                    if (page == 1) {
                        // Only an empty first page shows the no-data text and hides the refresh
                        // layout; an empty later page goes to loadMore.
                        if (personalFoucsOnBean.getEntity().getList().size() == 0) {
                            linearLayout_personalDynamic.setVisibility(View.VISIBLE);
                            smartRefreshLayout_personalDynamic.setVisibility(View.GONE);
                        } else {
                            linearLayout_personalDynamic.setVisibility(View.GONE);
                            smartRefreshLayout_personalDynamic.setVisibility(View.VISIBLE);

                            // Example: 4 items with num 10 disables load-more; exactly 10 keeps it
                            // on until a later page comes back short.
                            if(personalFoucsOnBean.getEntity().getList().size()<num){
                                smartRefreshLayout_personalDynamic.setEnableLoadMore(false);//禁用上拉加载事件
                            }

                            personalFocusOnAdapter.refreshData(personalFoucsOnBean.getEntity().getList());
                        }
                    } else {
                        if(personalFoucsOnBean.getEntity().getList().size()<num){
                            smartRefreshLayout_personalDynamic.setEnableLoadMore(false);//禁用上拉加载事件
                        }

                        personalFocusOnAdapter.loadMore(personalFoucsOnBean.getEntity().getList());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                if (page == 1) {
                    smartRefreshLayout_personalDynamic.finishRefresh();
                } else {
                    smartRefreshLayout_personalDynamic.finishLoadMore();
                    // Only a load-more is rolled back; a failed refresh stays on page 1.
                    page--;
                }
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        // Uses the adapter built in initView, so this must run after it; only the row tap does
        // anything.
        personalFocusOnAdapter.setImgOrBtnOnClickListener(new BaseAdapter.ImgOrBtnOnClickListener<PersonalFoucsOnBean.EntityBean.ListBean>() {
            @Override
            public void itemOnClickListener(PersonalFoucsOnBean.EntityBean.ListBean listBean, int position) {
                //话题详情
                Intent intent = new Intent(getActivity(), TopicHomePageActivity.class);
                // The topic screen receives the row's id under the topic_id key.
                intent.putExtra("topic_id", listBean.getId());
                startActivity(intent);
            }

            @Override
            public void imgOnClickListener(PersonalFoucsOnBean.EntityBean.ListBean listBean, int position) {

            }

            @Override
            public void btnOnClickListener(PersonalFoucsOnBean.EntityBean.ListBean listBean, int position) {

            }
        });
    }
}
