/*
 * Shows, for one parent item, the list of sections where questions were answered wrongly, and lets
 * the user open each section's wrong questions or redo them. initView reads prent_id and type from
 * the launching intent and then calls initData once. initData posts those values, with the stored
 * subject and profession ids, and the success callback appends the parsed entries to mList. The
 * adapter holds that same list object, so a notifyDataSetChanged call shows the new rows. Each
 * row's two buttons pick a target activity from the entry's section_type, pass its id on, and
 * finish this screen.
 */
package com.selvobex.new_tiku;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.New_TKErrListBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.new_tiku.new_tiku_practice.New_TKObjectiveErrTiA;
import com.selvobex.new_tiku.new_tiku_practice.New_TKSubjectiveA;
import com.selvobex.new_tiku.new_tiku_practice.New_TKSubjectiveErrTiA;
import com.selvobex.tiku.practice.TiKuImgViewVoiceA;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class New_TKErrList extends BaseActivity {

    private TextView tv_null;
    private XListView course_list;
    private List<New_TKErrListBean.EntityBean> mList;
    private TiKuErrAdapter tiKuErrAdapter;
    private String prent_id;
    private String type;

    @Override
    public void initView() {
        // The intent's "name" extra is passed along with the layout; prent_id and type are read
        // here because initData sends both in its request.
        setContentViewWhileBar(R.layout.new_tiku_err, getIntent().getStringExtra("name"));
        prent_id = getIntent().getStringExtra("prent_id");
        type = getIntent().getStringExtra("type");
        tv_null = (TextView) findViewById(R.id.tv_null);
        course_list = (XListView) findViewById(R.id.xlist);
        // Pull-to-load and pull-to-refresh are both off, so the list fills from the single request
        // made at the end of initView.
        course_list.setPullLoadEnable(false);
        course_list.setPullRefreshEnable(false);
        // mList must exist before initData runs, because the success callback calls addAll on it.
        mList = new ArrayList<>();
        initData();
    }

    @Override
    public void addOnClick() {

    }

    public void initData() {
        RequestParams p = new RequestParams();
        p.put("subject_id", SPManager.getKemuId(this));
        p.put("profession_id", SPManager.getProfessionId(this));
        p.put("prent_id", prent_id);
        p.put("type", type);
        // If the request throws, catchT shows the empty-state text and hides the list.
        HH.init(Address.NEWTIKUERR1, p).call(new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {
            @Override
            public void catchT(String content, Throwable throwable) {
                tv_null.setVisibility(View.VISIBLE);
                course_list.setVisibility(View.GONE);
            }
        }, this, true, course_list) {
            @Override
            public void callBack(String response) {
                // The raw response is parsed into New_TKErrListBean. Only the success flag and the
                // entity list are read here.
                New_TKErrListBean bean = JSON.parseObject(response, New_TKErrListBean.class);
                if (bean.isSuccess()) {
                    List<New_TKErrListBean.EntityBean> entity = bean.getEntity();
                    // A null entity list leaves mList as it was. With an empty list at that point,
                    // the empty-state text is shown below.
                    if (entity != null) {
                        mList.addAll(entity);
                    }

                    // The first successful response creates the adapter over the activity's own
                    // mList. Any later call only notifies, since the adapter already sees the
                    // appended rows.
                    if (tiKuErrAdapter == null) {
                        tiKuErrAdapter = new TiKuErrAdapter(mList, New_TKErrList.this);
                        course_list.setAdapter(tiKuErrAdapter);
                    } else {
                        tiKuErrAdapter.notifyDataSetChanged();
                    }
                    // The visibility swap follows the row count. For example, 0 rows shows tv_null
                    // and hides the list, while 3 rows does the reverse.
                    if (mList.size() > 0) {
                        tv_null.setVisibility(View.GONE);
                        course_list.setVisibility(View.VISIBLE);
                    } else {
                        tv_null.setVisibility(View.VISIBLE);
                        course_list.setVisibility(View.GONE);
                    }
                } else {
                    // When the server reports no success, nothing is added, and the view is set
                    // from whatever rows mList already holds.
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
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                // The failure is passed to the base handler unchanged. Any extra handling comes
                // from there or from catchT.
                super.onFailure(statusCode, headers, response, throwable);
            }
        }).post();
    }

    /**
     * Binds each section entry to a row showing its name and wrong-question count, plus the 查看 and
     * 重做 buttons.
     */
    class TiKuErrAdapter extends BaseAdapter {

        private List<New_TKErrListBean.EntityBean> mList;
        private Context context;

        public TiKuErrAdapter(List<New_TKErrListBean.EntityBean> mList, Context context) {
            // The reference is kept as it is, and the activity passes its own mList. Rows added
            // there therefore appear here after notifyDataSetChanged.
            this.mList = mList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            // getItem returns null and getItemId returns 0 for every position. Rows read their
            // entry straight from mList by position.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row is inflated only when no recycled view is given. The holder stored as the
            // tag saves repeated findViewById calls.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(context, R.layout.new_tikuerr_list, null);
                holder.new_title = (TextView) view.findViewById(R.id.new_title1);
                holder.new_timun = (TextView) view.findViewById(R.id.new_timun1);
                holder.new_ck = (TextView) view.findViewById(R.id.new_ck);
                holder.new_cz = (TextView) view.findViewById(R.id.new_cz);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.new_title.setText(mList.get(position).getName());
            // The error count is joined to the literal suffix, so an entry with 5 becomes "5道题".
            holder.new_timun.setText(mList.get(position).getErrorNum() + "道题");
            /*查看: opens the matching page for the section type*/
            holder.new_ck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both listeners are set again on every getView call and capture this call's
                    // position. A recycled row therefore always acts on the entry it currently
                    // shows.
                    String section_type = mList.get(position).getSection_type();
                    // Only "1", "2" and "3" start an activity. Any other section_type makes the
                    // click do nothing.
                    switch (section_type) {
                        case "1":
                            Intent intent = new Intent(context, New_TKAnalysisA.class);
                            // Each target gets the entry id as a Long, the activity's type as
                            // "type1", and the number 6 under "type".
                            intent.putExtra("id", Long.valueOf(mList.get(position).getId()));
                            intent.putExtra("type1", type);
                            intent.putExtra("type", 6);
                            startActivity(intent);
                            // finish removes this list from the back stack. Coming back to it
                            // needs a new launch and a new request.
                            finish();
                            break;
                        case "2":
                            Intent intent1 = new Intent(context, New_TKSubjectiveErrTiA.class);
                            intent1.putExtra("id", Long.valueOf(mList.get(position).getId()));
                            intent1.putExtra("type1", type);
                            intent1.putExtra("type", 6);
                            startActivity(intent1);
                            finish();
                            break;
                        case "3":
                            Intent intent2 = new Intent(context, New_TKObjectiveErrTiA.class);
                            intent2.putExtra("id", Long.valueOf(mList.get(position).getId()));
                            intent2.putExtra("type1", type);
                            intent2.putExtra("type", 6);
                            startActivity(intent2);
                            finish();
                            break;
                    }
                }
            });

            /*重做: redo the questions*/
            holder.new_cz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String section_type = mList.get(position).getSection_type();
                    // The stored value from SPManager.getTiKuErr chooses the redo path. A value of
                    // 1 opens a per-type page chosen by section_type, and any other value goes to
                    // New_ErrRedo.
                    int tiKuErr = SPManager.getTiKuErr(context);
                    if (tiKuErr == 1) {
                        switch (section_type) {
                            case "1":
                                Intent intent = new Intent(context, New_TKErrTi.class);
                                intent.putExtra("id", Long.valueOf(mList.get(position).getId()));
                                intent.putExtra("type1", type);
                                intent.putExtra("type", 6);
                                startActivity(intent);
                                finish();
                                break;
                            case "2":
                                Intent intent1 = new Intent(context, New_TKSubjectiveA.class);
                                intent1.putExtra("id", Long.valueOf(mList.get(position).getId()));
                                intent1.putExtra("type1", type);
                                intent1.putExtra("type", 6);
                                startActivity(intent1);
                                finish();
                                break;
                            case "3":
                                // Case "3" opens TiKuImgViewVoiceA here, while the view button
                                // opened New_TKObjectiveErrTiA for the same type.
                                Intent intent2 = new Intent(context, TiKuImgViewVoiceA.class);
                                intent2.putExtra("id", Long.valueOf(mList.get(position).getId()));
                                intent2.putExtra("type1", type);
                                intent2.putExtra("type", 6);
                                startActivity(intent2);
                                finish();
                                break;
                        }
                    } else {
                        // The single redo screen gets section_type as an extra, because it is not
                        // chosen per type like the pages above.
                        Intent intent = new Intent(New_TKErrList.this, New_ErrRedo.class);
                        intent.putExtra("id", Long.valueOf(mList.get(position).getId()));
                        intent.putExtra("type1", type);
                        intent.putExtra("type", 6);
                        intent.putExtra("section_type", section_type);
                        startActivity(intent);
                        finish();
                    }
                }
            });
            return view;
        }
        /**
         * Caches the four text views of one inflated row.
         */
        class ViewHolder {
            TextView new_title;
            TextView new_timun;
            TextView new_ck;
            TextView new_cz;
        }
    }
}
