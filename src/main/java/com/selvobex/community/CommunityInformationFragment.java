/*
 * Shows a paged list of articles for the stored profession and opens a detail screen for the
 * tapped one. Each resume, and each call to refreshDate, triggers the refresh layout's onRefresh,
 * which clears dataList and reloads page 1; onLoadMore advances page. initData requests that page
 * with 10 items, appends a successful response to dataList and either creates the adapter over
 * that list or notifies it. The adapter, the click handler and the refresh callbacks share the
 * same dataList, so positions in the view match entries in it.
 */
package com.selvobex.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.InformationBean;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 社区资讯
 */
public class CommunityInformationFragment extends BaseFragment {

    private ListView informationList;
    /**
     * Root view kept from getLayoutView; initView finds its children in it, so getLayoutView must
     * run first.
     */
    private View view;
    private InformationAdapter informationAdapter;
    /**
     * Shared with the adapter and the click handler; onRefresh clears it and each successful
     * response appends to it.
     */
    private List<InformationBean.EntityBean.DataBean> dataList;
    /**
     * Page to request next: 1 on refresh, incremented on load-more and decremented again if that
     * load fails.
     */
    private int page = 1;
    private SmartRefreshLayout smartRefreshLayout_recommended;//刷新
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_community_information, container, false);
        return view;
    }

    @Override
    public void initView() {
        informationList = view.findViewById(R.id.information_list);
        smartRefreshLayout_recommended = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout_recommended);
        dataList = new ArrayList<>();

        //刷新
        smartRefreshLayout_recommended.setRefreshHeader(new ClassicsHeader(getActivity()).setSpinnerStyle(SpinnerStyle.FixedBehind));
        smartRefreshLayout_recommended.setDisableContentWhenRefresh(true);
        smartRefreshLayout_recommended.setDisableContentWhenLoading(true);
        smartRefreshLayout_recommended.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the list and notifying before the request keeps stale rows off screen
                // and keeps positions in step with dataList while loading.
                dataList.clear();
                if (informationAdapter != null) {
                    informationAdapter.notifyDataSetChanged();
                }
                page = 1;
                initData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-refresh on each resume reloads from page 1, so returning from the detail screen
        // fetches the list again.
        smartRefreshLayout_recommended.autoRefresh();
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.put("profession_id", SPManager.getProfessionId(getContext()));
        params.put("page", page);
        params.put("num", 10);
        HH.init(Address.GETCADETARTICLE,params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String s) {
                // The indicator is finished before parsing, so it stops even when the response is
                // unsuccessful.
                if (page == 1) {
                    smartRefreshLayout_recommended.finishRefresh();
                } else {
                    smartRefreshLayout_recommended.finishLoadMore();
                }
                InformationBean informationBean = JSON.parseObject(s, InformationBean.class);
                if (informationBean.isSuccess()) {
                    dataList.addAll(informationBean.getEntity().getData());
                    // The adapter is created once, on the first successful response; it holds a
                    // reference to dataList, so later appends need only a notify.
                    if (informationAdapter == null) {
                        //初始化适配器
                        informationAdapter = new InformationAdapter(dataList, getContext());
                        informationList.setAdapter(informationAdapter);
                    } else {
                        informationAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // A failed load-more restores the previous page so a retry asks for the same page;
                // e.g. failing on page 3 leaves page at 2.
                if (page == 1) {
                    smartRefreshLayout_recommended.finishRefresh();
                } else {
                    page--;
                    smartRefreshLayout_recommended.finishLoadMore();
                }
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        informationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen receives the tapped article's url and id as extras.
                Intent intent = new Intent(getContext(), InformationDetails.class);
                intent.putExtra("url",dataList.get(position).getUrl());
                intent.putExtra("id",dataList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    class InformationAdapter extends BaseAdapter {

        /**
         * The same list object as the fragment's dataList, passed in through the constructor.
         */
        private List<InformationBean.EntityBean.DataBean> dataList;
        private Context context;

        public InformationAdapter(List<InformationBean.EntityBean.DataBean> dataList, Context context) {
            this.dataList = dataList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            // Placeholders; the click handler reads dataList by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are inflated once and reused; the ViewHolder tag saves findViewById calls
            // on recycled rows.
            if (convertView == null) {
                ViewHolder viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.information_adapter, null);
                viewHolder.information_title = convertView.findViewById(R.id.information_title);
                viewHolder.information_sum = convertView.findViewById(R.id.information_sum);
                viewHolder.information_time = convertView.findViewById(R.id.information_time);
                convertView.setTag(viewHolder);
            }
            final ViewHolder viewHolder = (ViewHolder) convertView.getTag();

            viewHolder.information_title.setText(dataList.get(position).getTitle());
            // The read count is shown after the fixed "阅读 " label.
            viewHolder.information_sum.setText("阅读 " + dataList.get(position).getRead_num());
            viewHolder.information_time.setText(dataList.get(position).getTime());
            return convertView;
        }


        class ViewHolder {
            TextView information_title, information_sum, information_time;
        }
    }

    /**
     * 触发自动刷新
     */
    public void refreshDate(){
        // The refresh layout is assigned only in initView, so a call before that does nothing.
        if (smartRefreshLayout_recommended != null){
            smartRefreshLayout_recommended.autoRefresh();
        }
    }
}
