/*
 * Shows the practice records for the subject id stored in SPManager, as a paged list under a
 * header of totals, correct rate and a line chart. The header is filled once, from initDatas, by a
 * single request whose comma-separated strings getListFromDates turns into chart points. The list
 * pages through initData: pull-to-refresh resets page and clears mList, and load-more advances
 * page and appends. The activity and TiKuRecordAdapter share the same mList instance, so an append
 * followed by notifyDataSetChanged shows the new rows. Tapping a row opens a practice or result
 * screen chosen from the record's section type, completion flag and type.
 */
package com.selvobex.new_tiku;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.New_TKRecordBean;
import com.selvobex.entity.New_TkCurveTuBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.new_tiku.new_tiku_practice.New_TKSubjectiveA;
import com.selvobex.tiku.TikuFinishA;
import com.selvobex.tiku.TikuManyFinishA;
import com.selvobex.tiku.TikuRankA;
import com.selvobex.tiku.TikuTiA;
import com.selvobex.tiku.TikuTiNoSaveA;
import com.selvobex.tiku.practice.TiKuPracticeContinueA;
import com.selvobex.tiku.practice.TikuImageVoiceFinishA;
import com.selvobex.utils.ClickUtils;
import com.selvobex.view.LineView;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class New_TiKuRecord extends BaseActivity {
    private ListView course_list;
    private SmartRefreshLayout refreshLayout;
    /**
     * One-based page of records sent with the next initData request. Refresh resets it to 1,
     * load-more raises it, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * The same list object is handed to the adapter, so rows are added and cleared here and the
     * adapter is then notified rather than rebuilt.
     */
    private List<New_TKRecordBean.EntityBean> mList;
    private TiKuRecordAdapter tiKuRecordAdapter;
    private TextView tiku_record_total, tiku_record_oklv;
    private LinearLayout tiku_record_ranking;
    private TextView tv_null;
    private LineView lineView;
    /**
     * strs and dates are parallel chart lists: index i of each describes one chart point. They are
     * only appended to, never cleared.
     */
    private List<Integer> strs;
    private List<String> dates;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.new_tiku_record, "练习记录");
        refreshLayout = findViewById(R.id.tikurefreshLayout);
        course_list = findViewById(R.id.xlist);
        tv_null = findViewById(R.id.tv_null);

        strs = new ArrayList<>();
        dates = new ArrayList<>();
        mList = new ArrayList<>();
        // The header is inflated without a parent. It is added as a non-selectable header, which
        // is why item positions in the click listener are offset by one.
        View headerView = LayoutInflater.from(this).inflate(R.layout.record_header, null);
        tiku_record_total = headerView.findViewById(R.id.tiku_record_total);
        tiku_record_oklv = headerView.findViewById(R.id.tiku_record_oklv);
        tiku_record_ranking = headerView.findViewById(R.id.tiku_record_ranking);

        lineView = (LineView) headerView.findViewById(R.id.lineview);

        // Added here, before initData's first successful response sets the adapter.
        course_list.addHeaderView(headerView, null, false);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setSpinnerStyle(SpinnerStyle.FixedBehind));
        //禁止列表正在刷新时不允许上拉
        refreshLayout.setDisableContentWhenRefresh(true);
        // Content is also blocked while a load-more is running, not only during refresh.
        refreshLayout.setDisableContentWhenLoading(true);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is made. A failed load-more steps it
                // back, so that page is requested again on the next attempt.
                page++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // The callback appends to mList, so without this clear a refresh would show page 1
                // again below the rows already listed.
                mList.clear();
                initData();
            }
        });

        course_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position - 1 skips the list header
                String type2 = mList.get(position - 1).getSection_type();
                // Integer.valueOf throws NumberFormatException if the record's type is not
                // numeric.
                int type = Integer.valueOf(mList.get(position - 1).getType());
                Intent intent = new Intent();
                if (!TextUtils.isEmpty(type2)) {
                    int num = -1;
                    // Section types "1", "2" and "3" map to 0, 1 and 2. Any other value leaves num
                    // at -1, so the second switch does nothing and the tap is ignored, as it is
                    // when the section type is empty.
                    switch (type2) {
                        case "1":
                            num = 0;
                            break;
                        case "2":
                            num = 1;
                            break;
                        case "3":
                            num = 2;
                            break;
                        default:
                            break;
                    }
                    switch (num) {
                        case 0:
                            // An is_complete of "1" opens a practice screen with the section id,
                            // title, record id and cost time. Any other value opens a result
                            // screen that gets only the record id and type.
                            if (mList.get(position - 1).getIs_complete().equals("1")) {
                                // Only type 1 goes to TikuTiA; every other type in this section
                                // uses TikuTiNoSaveA.
                                if (type == 1) {
                                    intent.setClass(New_TiKuRecord.this, TikuTiA.class);
                                } else {
                                    intent.setClass(New_TiKuRecord.this, TikuTiNoSaveA.class);
                                }
                                // Only types 26, 4 and 5 get isAdd=false. For other types the
                                // extra is absent, and the target screen falls back to its own
                                // default.
                                if (type == 26 || type==4 || type==5) {
                                    intent.putExtra("isAdd", false);
                                }
                                intent.putExtra("id", Long.valueOf(mList.get(position - 1).getSectionid()));
                                intent.putExtra("type", type);
                                intent.putExtra("title", mList.get(position - 1).getExercise_name());
                                intent.putExtra("recordid", Long.valueOf(mList.get(position - 1).getId()));
                                intent.putExtra("dotime", Long.valueOf(mList.get(position - 1).getCost_time()));
                                startActivity(intent);
                            } else {
                                // Type 26 has a separate multi-result screen; all other types
                                // share TikuFinishA.
                                if (type == 26) {
                                    intent.setClass(New_TiKuRecord.this, TikuManyFinishA.class);
                                } else {
                                    intent.setClass(New_TiKuRecord.this, TikuFinishA.class);
                                }

                                intent.putExtra("recordid", Long.valueOf(mList.get(position - 1).getId()));
                                intent.putExtra("type", type);
                                startActivity(intent);
                            }
                            break;
                        // Section type "2" uses New_TKSubjectiveA to continue. Its result screen,
                        // TikuImageVoiceFinishA, is the same one section type "3" uses below.
                        case 1:
                            if (mList.get(position - 1).getIs_complete().equals("1")) {
                                intent.setClass(New_TiKuRecord.this, New_TKSubjectiveA.class);
                                intent.putExtra("id", Long.valueOf(mList.get(position - 1).getSectionid()));
                                intent.putExtra("type", type);
                                intent.putExtra("title", mList.get(position - 1).getExercise_name());
                                intent.putExtra("recordid", Long.valueOf(mList.get(position - 1).getId()));
                                intent.putExtra("dotime", Long.valueOf(mList.get(position - 1).getCost_time()));
                                startActivity(intent);
                            } else {
                                intent.setClass(New_TiKuRecord.this, TikuImageVoiceFinishA.class);
                                intent.putExtra("recordid", Long.valueOf(mList.get(position - 1).getId()));
                                intent.putExtra("type", type);
                                startActivity(intent);
                            }
                            break;
                        case 2:
                            if (mList.get(position - 1).getIs_complete().equals("1")) {
                                intent.setClass(New_TiKuRecord.this, TiKuPracticeContinueA.class);
                                intent.putExtra("id", Long.valueOf(mList.get(position - 1).getSectionid()));
                                intent.putExtra("type", type);
                                intent.putExtra("title", mList.get(position - 1).getExercise_name());
                                intent.putExtra("recordid", Long.valueOf(mList.get(position - 1).getId()));
                                intent.putExtra("dotime", Long.valueOf(mList.get(position - 1).getCost_time()));
                                startActivity(intent);
                            } else {
                                intent.setClass(New_TiKuRecord.this, TikuImageVoiceFinishA.class);
                                intent.putExtra("recordid", Long.valueOf(mList.get(position - 1).getId()));
                                intent.putExtra("type", type);
                                startActivity(intent);
                            }
                            break;
                        default:
                            break;
                    }
                }

            }
        });

        initDatas();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh may trigger onRefresh, which clears the list and fetches page 1. The direct
        // initData call only runs when autoRefresh does not start a refresh.
        if (!refreshLayout.autoRefresh()) {
            initData();
        }
    }

    /**
     * Loads the header data for the current subject. On success it sets the question total (e.g.
     * 120 becomes "120道") and the correct rate (e.g. 85 becomes "85%"), then builds the chart. A
     * failure is left to the base handler, so the header keeps whatever the layout shows.
     */
    private void initDatas() {
        RequestParams params = new RequestParams();
        params.put("subjectid", SPManager.getKemuId(this));
        HH.init(Address.NEWTIKUCURVETU, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String value) {
                New_TkCurveTuBean bean = JSON.parseObject(value, New_TkCurveTuBean.class);
                if (bean.isSuccess()) {
                    String t = bean.getEntity().getAttr().getT();
                    String c = bean.getEntity().getAttr().getC();
                    int correctRate = bean.getEntity().getStatistics().getCorrectRate();
                    int questionNum = bean.getEntity().getStatistics().getQuestionNum();

                    tiku_record_total.setText(questionNum + "道");
                    tiku_record_oklv.setText(correctRate + "%");

                    getListFromDates(t, c);
                }



            }

            @Override
            public void onFailure(int statusCode, Header[] headerArray, String responseString, Throwable error) {
                super.onFailure(statusCode, headerArray, responseString, error);

            }
        }).post();
    }

    @Override
    public void addOnClick() {
        // The ranking row lives in the list header, so its click is registered here and dispatched
        // by view id in onClick.
        ClickUtils.setClickListener(this, tiku_record_ranking);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the ranking id is acted on here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tiku_record_ranking:
                startActivity(new Intent(this, TikuRankA.class));
                break;
        }
    }

    /**
     * Posts the current page and subject id, then appends the returned entity list to mList. It
     * must be called with page already set: onRefresh sets it to 1, and onLoadMore raises it
     * first.
     */
    public void initData() {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("subjectid", SPManager.getKemuId(this));
        HH.init(Address.NEWTIKURECORD, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String value) {
                // A page of 1 means the request came from a refresh or onResume, so the refresh
                // indicator is closed. Any higher page came from load-more.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                New_TKRecordBean response = JSON.parseObject(value, New_TKRecordBean.class);
                if (response.isSuccess()) {
                    List<New_TKRecordBean.EntityBean> entity = response.getEntity();
                    // A null entity adds nothing, yet the adapter is still created or notified and
                    // the empty view is updated below.
                    if (entity != null) {
                        mList.addAll(entity);
                    }
                    // The adapter is created lazily, on the first successful response. From then
                    // on, appends to the shared mList only need a notify.
                    if (tiKuRecordAdapter == null) {
                        tiKuRecordAdapter = new TiKuRecordAdapter(New_TiKuRecord.this, mList);
                        course_list.setAdapter(tiKuRecordAdapter);
                    } else {
                        tiKuRecordAdapter.notifyDataSetChanged();
                    }
                    // The header is part of course_list, so when the list is empty the totals and
                    // chart are hidden along with it and only tv_null shows.
                    if (mList.size() > 0) {
                        tv_null.setVisibility(View.GONE);
                        course_list.setVisibility(View.VISIBLE);
                    } else {
                        tv_null.setVisibility(View.VISIBLE);
                        course_list.setVisibility(View.GONE);
                    }
                } else {
                    // A response that is not successful changes no data and leaves page as it was.
                    // Only the visibility is brought in line with what mList already holds.
                    if (mList.size() > 0) {
                        tv_null.setVisibility(View.GONE);
                        course_list.setVisibility(View.VISIBLE);
                    } else {
                        tv_null.setVisibility(View.VISIBLE);
                        course_list.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headerArray, String responseString, Throwable error) {
                super.onFailure(statusCode, headerArray, responseString, error);
                // A failed page 1 only ends the refresh. A failed later page also steps page back,
                // so the next load-more asks for the same page again.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                    page--;
                }
            }
        }).post();
    }


    /**
     * Pairs the i-th label from str1 with the i-th count from str2. Both strings must be non-empty
     * and split into the same number of entries. For example, str1 "," splits into a zero-length
     * array and returns at the length check without touching the chart.
     */
    public void getListFromDates(String str1, String str2) {
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
            return;
        }
        String[] s = str1.split(",");
        String[] s2 = str2.split(",");
        if (s == null || s2 == null) {
            return;
        }
        if (s.length != s2.length) {
            return;
        }
        int length = s.length;
        if (length == 0) {
            return;
        }

        for (int i = 0; i < length; i++) {
            // Keeps characters 6 to 10 of each entry as the chart label. An entry shorter than 11
            // characters throws StringIndexOutOfBoundsException.
            String date = s[i].substring(6, 11);
            dates.add(date);
            // Integer.valueOf throws on a count that is not numeric. With str2 "3,7", strs gets 3
            // and then 7, at the same indices as their labels.
            strs.add(Integer.valueOf(s2[i]));
        }

        // In the shown code this runs only through initDatas, which initView calls once, so the
        // lists start empty and the chart is set a single time.
        lineView.setList(dates, strs);


    }

    /**
     * getItem returns null and getItemId returns 0. For that reason the click listener reads
     * records from the activity's mList by position instead of going through the adapter.
     */
    class TiKuRecordAdapter extends BaseAdapter {

        private Context context;
        private List<New_TKRecordBean.EntityBean> mList;

        public TiKuRecordAdapter(Context context, List<New_TKRecordBean.EntityBean> mList) {
            this.context = context;
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Uses the ViewHolder held in the row's tag to skip repeated findViewById calls. Both
         * branches set every toggled view's visibility, so a recycled row never keeps the state of
         * the record it showed before.
         */
        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.new_tiku_record_adapter, null);
                holder.new_title = convertView.findViewById(R.id.new_title);
                holder.new_time = convertView.findViewById(R.id.new_time);
                holder.new_sumti = convertView.findViewById(R.id.new_sumti);
                holder.new_oklv = convertView.findViewById(R.id.new_oklv);
                holder.new_hangintheair = convertView.findViewById(R.id.new_hangintheair);
                holder.tk_icona = convertView.findViewById(R.id.tk_icona);
                holder.tk_iconb = convertView.findViewById(R.id.tk_iconb);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.new_title.setText(mList.get(i).getExercise_name());
            // Here an is_complete of "2" shows the correct rate and icon b. Any other value shows
            // the new_hangintheair text and icon a.
            if (mList.get(i).getIs_complete().equals("2")) {
                holder.new_oklv.setVisibility(View.VISIBLE);
                holder.new_hangintheair.setVisibility(View.GONE);
                holder.new_oklv.setText("正确率 " + mList.get(i).getCorrectRate() + "%");
                holder.tk_iconb.setVisibility(View.VISIBLE);
                holder.tk_icona.setVisibility(View.GONE);
            } else {
                holder.tk_iconb.setVisibility(View.GONE);
                holder.tk_icona.setVisibility(View.VISIBLE);
                holder.new_oklv.setVisibility(View.GONE);
                holder.new_hangintheair.setVisibility(View.VISIBLE);
            }
            holder.new_time.setText(mList.get(i).getExamination_time());
            holder.new_sumti.setText("共" + mList.get(i).getQuestionNum() + "道题");
            return convertView;
        }


        /**
         * Caches the row's seven views. It is attached to each inflated row with setTag and read
         * back when the row is recycled.
         */
        class ViewHolder {
            TextView new_title, new_time, new_sumti, new_oklv, new_hangintheair, tk_icona, tk_iconb;
        }
    }
}
