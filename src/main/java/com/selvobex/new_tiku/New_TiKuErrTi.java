/*
 * Lists the wrong-answer groups for the subject and profession saved in SPManager and shows each
 * group's name and error count. The groups are fetched by one POST when the screen is built. The
 * activity and its adapter share one mList instance, so the reply is added to that list and the
 * adapter is either created over it or told to redraw. An empty result, an unsuccessful reply or a
 * caught exception hides the list and shows the tv_null placeholder. Tapping a row opens one of
 * two list screens, chosen by the group's is_last_stage flag, and passes its type and name as
 * strings.
 */
package com.selvobex.new_tiku;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.New_TiKuErrBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 题库错题
 */
public class New_TiKuErrTi extends BaseActivity {
    /**
     * Pull-to-refresh and load-more are both turned off in initView, so this list holds the rows
     * from a single request.
     */
    private XListView course_list;
    /**
     * Backing data for the list; the adapter keeps the same reference, so rows added here show
     * after notifyDataSetChanged.
     */
    private List<New_TiKuErrBean.EntityBean> mList;
    private TiKuErrAdapter tiKuErrAdapter;
    private TextView tv_null;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.new_tiku_err, "我的错题");
        tv_null = (TextView) findViewById(R.id.tv_null);
        course_list = (XListView) findViewById(R.id.xlist);
        course_list.setPullLoadEnable(false);
        course_list.setPullRefreshEnable(false);
        // mList must exist before initData runs, because the reply callback adds into it.
        mList = new ArrayList<>();
        initData();
        course_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicked positions run one ahead of mList indexes, so mList entry 0 arrives as
                // position 1. An is_last_stage of 0 opens New_TiKuErrList; any other value opens
                // New_TKErrList.
                if (mList.get(position - 1).getIs_last_stage() == 0) {
                    Intent intent = new Intent(New_TiKuErrTi.this, New_TiKuErrList.class);
                    // The + "" turns the type into a String extra, so the receiving screen must
                    // read it as a string; a null name becomes the text "null".
                    intent.putExtra("type", mList.get(position - 1).getType() + "");
                    intent.putExtra("name", mList.get(position - 1).getName() + "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(New_TiKuErrTi.this, New_TKErrList.class);
                    intent.putExtra("type", mList.get(position - 1).getType() + "");
                    intent.putExtra("name", mList.get(position - 1).getName() + "");
                    startActivity(intent);
                }
            }
        });


    }

    public void initData() {
        RequestParams params = new RequestParams();
        // Both ids come from SPManager, so the groups follow the subject and profession chosen
        // elsewhere in the app.
        params.put("subject_id", SPManager.getKemuId(this));
        params.put("profession_id", SPManager.getProfessionId(this));
        HH.init(Address.NEWTIKUERR1, params)
                .call(new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {
                    @Override
                    public void catchT(String jsonObject, Throwable throwable) {
                        // Runs when the handler catches an exception while handling the reply; the
                        // placeholder is shown whatever mList holds.
                        tv_null.setVisibility(View.VISIBLE);
                        course_list.setVisibility(View.GONE);
                    }
                }, this, true, course_list) {
                    @Override
                    public void callBack(String jsonObject) {
                        New_TiKuErrBean response = JSON.parseObject(jsonObject, New_TiKuErrBean.class);
                        if (response.isSuccess()) {
                            List<New_TiKuErrBean.EntityBean> list = response.getEntity();
                            // A successful reply without an entity list adds nothing, which then
                            // falls through to the empty-state branch below.
                            if (list != null) {
                                mList.addAll(list);
                            }
                            // The adapter is built on the first successful reply and reused
                            // afterwards, since it wraps mList itself.
                            if (tiKuErrAdapter == null) {
                                tiKuErrAdapter = new TiKuErrAdapter(mList, New_TiKuErrTi.this);
                                course_list.setAdapter(tiKuErrAdapter);
                            } else {
                                tiKuErrAdapter.notifyDataSetChanged();
                            }
                            // Example: a reply with two groups gives size 2, so the list shows; a
                            // reply with zero groups shows tv_null.
                            if (mList.size() > 0) {
                                tv_null.setVisibility(View.GONE);
                                course_list.setVisibility(View.VISIBLE);
                            } else {
                                tv_null.setVisibility(View.VISIBLE);
                                course_list.setVisibility(View.GONE);
                            }
                        } else {
                            // On an unsuccessful reply, the current contents of mList alone decide
                            // which view shows.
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
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        // Only delegates to the base handler; the placeholder is not toggled here.
                        super.onFailure(i, headers, s, throwable);
                    }
                }).post();
    }

    @Override
    public void addOnClick() {

    }

    /**
     * Adapter over the shared error-group list. getItem returns null and getItemId returns 0, so
     * the click handler reads rows from mList by index instead.
     */
    class TiKuErrAdapter extends BaseAdapter {
        private Context context;
        private List<New_TiKuErrBean.EntityBean> mList;


        public TiKuErrAdapter(List<New_TiKuErrBean.EntityBean> mList, Context context) {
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
            New_TiKuErrTi.TiKuErrAdapter.ViewHolder holder = null;

            // Row views are recycled through the ViewHolder tag, so findViewById runs only when a
            // row is first inflated.
            if (convertView == null) {
                holder = new New_TiKuErrTi.TiKuErrAdapter.ViewHolder();
                convertView = View.inflate(context, R.layout.new_tikuerr_adapter, null);
                holder.new_title = (TextView) convertView.findViewById(R.id.new_title1);
                holder.new_timun = (TextView) convertView.findViewById(R.id.new_timun1);
                convertView.setTag(holder);
            } else {
                holder = (New_TiKuErrTi.TiKuErrAdapter.ViewHolder) convertView.getTag();
            }
            holder.new_title.setText(mList.get(position).getName() + "");
            // Example: an error count of 5 is shown as "5道题".
            holder.new_timun.setText(mList.get(position).getErrorNum() + "道题");
            return convertView;
        }


        class ViewHolder {
            TextView new_timun, new_title;
        }

    }

}
