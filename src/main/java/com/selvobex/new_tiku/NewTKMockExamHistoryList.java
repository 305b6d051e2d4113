/*
 * Shows the user's mock-exam history for the profession and subject saved in SPManager, and opens
 * one attempt's report when a row is tapped. initView builds the screen and starts a single POST
 * request. The response callback appends the entries to mList, which the activity and its inner
 * adapter share by reference. The callback then switches between the list and an empty-state
 * layout. addOnClick reads mList directly to find the practice record id of the tapped row and
 * hands it to NewTKMockExamPresentation.
 */
package com.selvobex.new_tiku;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.TKMockExamHistoryBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class NewTKMockExamHistoryList extends BaseActivity {
    private LinearLayout lin_null;
    private XListView xlist;
    /**
     * Rows shown by the list, owned by the activity; the adapter holds this same list object, so
     * adding to it and calling notifyDataSetChanged is enough to refresh the list.
     */
    private List<TKMockExamHistoryBean.EntityBean> mList;
    private TKMockExamHistoryAdaper tkMockExamHistoryAdaper;

    @Override
    public void initView() {
        this.setContentViewWhileBar(R.layout.tk_historylist, "模考历史");
        lin_null = (LinearLayout) findViewById(R.id.lin_null);
        xlist = (XListView) findViewById(R.id.xlist);
        mList = new ArrayList<>();
        // The history is loaded once with no paging or refresh, so both pull gestures are turned
        // off.
        xlist.setPullLoadEnable(false);
        xlist.setPullRefreshEnable(false);
        // Runs after every view lookup, because the response callback touches lin_null and xlist.
        initData();
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.put("profession_id", SPManager.getProfessionId(this));
        params.put("subject_id", SPManager.getKemuId(this));
        HH.init(Address.TKMOCKEXAMHISTORY, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String json) {
                TKMockExamHistoryBean mockExamHistoryBean = JSON.parseObject(json, TKMockExamHistoryBean.class);
                if (mockExamHistoryBean.isSuccess()) {
                    List<TKMockExamHistoryBean.EntityBean> list = mockExamHistoryBean.getEntity();
                    // A successful response with no entity list adds nothing and falls through to
                    // the empty state.
                    if (list != null) {
                        mList.addAll(list);
                    }
                    // The adapter is created on the first response and only notified on later
                    // ones, so mList is never bound twice.
                    if (tkMockExamHistoryAdaper == null) {
                        tkMockExamHistoryAdaper = new TKMockExamHistoryAdaper(mList, NewTKMockExamHistoryList.this);
                        xlist.setAdapter(tkMockExamHistoryAdaper);
                    } else {
                        tkMockExamHistoryAdaper.notifyDataSetChanged();
                    }

                    // With rows, the list is shown and the empty layout is hidden; with none, the
                    // reverse.
                    if (mList.size() > 0) {
                        lin_null.setVisibility(View.GONE);
                        xlist.setVisibility(View.VISIBLE);
                    } else {
                        lin_null.setVisibility(View.VISIBLE);
                        xlist.setVisibility(View.GONE);
                    }
                } else {
                    // On a failed response, the visibility still follows whatever mList already
                    // holds, so earlier rows stay visible.
                    if (mList.size() > 0) {
                        lin_null.setVisibility(View.GONE);
                        xlist.setVisibility(View.VISIBLE);
                    } else {
                        lin_null.setVisibility(View.VISIBLE);
                        xlist.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                ToastUtil.show(NewTKMockExamHistoryList.this, "请求超时！", 2);
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NewTKMockExamHistoryList.this, NewTKMockExamPresentation.class);
                // The list position is shifted down by one, so tapping position 1 opens mList
                // entry 0. The record id goes out under the extra "id", which the report screen
                // reads.
                intent.putExtra("id", mList.get(position - 1).getPractice_record_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Adapter over the shared history list; the click handler reads mList directly, so getItem and
     * getItemId are not used for navigation.
     */
    class TKMockExamHistoryAdaper extends BaseAdapter {
        private List<TKMockExamHistoryBean.EntityBean> mList;
        private Context context;

        public TKMockExamHistoryAdaper(List<TKMockExamHistoryBean.EntityBean> mList, Context context) {
            this.mList = mList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Standard view-holder reuse: the three TextViews are looked up only when a row is
            // first inflated, then cached on the view's tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(context, R.layout.history_adapter, null);
                viewHolder.historytitle = (TextView) convertView.findViewById(R.id.historytitle);
                viewHolder.historytime = (TextView) convertView.findViewById(R.id.historytime);
                viewHolder.historysum = (TextView) convertView.findViewById(R.id.historysum);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Title is "name - subtitle", the time line is "start-end", and the last line shows
            // the sign-up count.
            viewHolder.historytitle.setText(mList.get(position).getName() + " - " + mList.get(position).getSubtitle());
            viewHolder.historytime.setText("模考时间：" + mList.get(position).getStart_time() + "-" + mList.get(position).getEnd_time());
            viewHolder.historysum.setText("报名人数：" + mList.get(position).getSignUpCount());
            return convertView;
        }

        class ViewHolder {
            TextView historytitle, historytime, historysum;
        }
    }
}
