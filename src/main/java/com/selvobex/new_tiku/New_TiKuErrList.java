/*
 * Lists the error-question groups for the saved subject and profession, one row per group showing
 * its name and question count. initView takes the screen title and a type string from the
 * launching intent and calls initData. initData posts the subject id, profession id and type, and
 * appends the response entities to mList, which the adapter shares. Tapping a row opens
 * New_TKErrList with that group's id, name and the same type.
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
import com.selvobex.entity.New_TKErrListBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class New_TiKuErrList extends BaseActivity {

    private TextView tv_null;
    private XListView course_list;
    private TiKuErrAdapter tiKuErrAdapter;
    private List<New_TKErrListBean.EntityBean> mList;
    /**
     * Type string from the launching intent; it is sent as a request parameter and passed on
     * unchanged to the next screen.
     */
    private String type;

    @Override
    public void initView() {
        // Sets the layout under a title bar whose text is the intent's name extra.
        setContentViewWhileBar(R.layout.new_tiku_err, getIntent().getStringExtra("name"));
        type = getIntent().getStringExtra("type");
        tv_null = (TextView) findViewById(R.id.tv_null);
        course_list = (XListView) findViewById(R.id.xlist);

        // Both pull gestures stay off, so the list is filled only by the request made from
        // initView.
        course_list.setPullLoadEnable(false);
        course_list.setPullRefreshEnable(false);

        mList = new ArrayList<New_TKErrListBean.EntityBean>();

        initData();

        course_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(New_TiKuErrList.this, New_TKErrList.class);
                // Rows are read from mList at position - 1, so list position 1 maps to mList index
                // 0. The id and name go out as strings through "" + value, and a null name becomes
                // the text "null".
                intent.putExtra("prent_id", "" + mList.get(position - 1).getId());
                intent.putExtra("name", "" + mList.get(position - 1).getName());
                intent.putExtra("type", type);

                startActivity(intent);
            }
        });
    }

    public void initData() {
        RequestParams params = new RequestParams();

        // Subject and profession ids come from SPManager, so the list follows whatever is
        // currently saved there.
        params.put("subject_id", SPManager.getKemuId(this));
        params.put("profession_id", SPManager.getProfessionId(this));
        params.put("type", type);
        HH.init(Address.NEWTIKUERR1, params).
                call(new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {
                                                       @Override
                                                       public void catchT(String s, Throwable e) {
                                                           // When the handler reports an error, the empty view
                                                           // is shown and the list is hidden.
                                                           tv_null.setVisibility(View.VISIBLE);
                                                           course_list.setVisibility(View.GONE);
                                                       }
                                                   }
                        , this, true, course_list) {
                    @Override
                    public void callBack(String data) {
                        // Parses the body with fastjson into the response bean; only a true
                        // success flag adds rows.
                        New_TKErrListBean New_TKErrListBean = JSON.parseObject(data, New_TKErrListBean.class);
                        if (New_TKErrListBean.isSuccess()) {
                            List<New_TKErrListBean.EntityBean> productInfoList = New_TKErrListBean.getEntity();

                            // A null entity list adds nothing, and the size check below then still
                            // chooses between the empty view and the list.
                            if (productInfoList != null) {
                                // Rows are appended without clearing; in this file initData is
                                // called only from initView, where mList has just been created
                                // empty.
                                mList.addAll(productInfoList);
                            }

                            // The first response creates the adapter over mList; any later one
                            // only notifies it, because the adapter already holds this same list.
                            if (tiKuErrAdapter == null) {
                                tiKuErrAdapter = new TiKuErrAdapter(mList, New_TiKuErrList.this);
                                course_list.setAdapter(tiKuErrAdapter);
                            } else {
                                tiKuErrAdapter.notifyDataSetChanged();
                            }
                            if (mList.size() > 0) {
                                tv_null.setVisibility(View.GONE);
                                course_list.setVisibility(View.VISIBLE);
                            } else {
                                tv_null.setVisibility(View.VISIBLE);
                                course_list.setVisibility(View.GONE);
                            }
                        } else {
                            // On an unsuccessful response, the empty view appears only if no rows
                            // are held.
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
                        super.onFailure(i, headers, s, throwable);
                    }
                }).post();
    }

    /**
     * No views on this screen need click handlers, so none are registered.
     */
    @Override
    public void addOnClick() {

    }

    /**
     * Row adapter that shows each group's name and error count.
     */
    class TiKuErrAdapter extends BaseAdapter {
        private List<New_TKErrListBean.EntityBean> mList;
        private Context context;

        public TiKuErrAdapter(List<New_TKErrListBean.EntityBean> mList, Context context) {
            this.mList = mList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            // getItem and getItemId return fixed values, so the click listener reads rows from
            // mList directly.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder mViewHolder;
            // Inflates a row only when no recycled view is given, keeping its TextViews in a
            // ViewHolder tag.
            if (view == null) {
                mViewHolder = new ViewHolder();
                view = View.inflate(context, R.layout.new_tikuerr_adapter, null);
                mViewHolder.new_title = (TextView) view.findViewById(R.id.new_title1);
                mViewHolder.new_timun = (TextView) view.findViewById(R.id.new_timun1);
                view.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) view.getTag();
            }
            mViewHolder.new_title.setText(mList.get(i).getName());
            // The count is followed by a fixed suffix, so an errorNum of 5 is shown as "5道题".
            mViewHolder.new_timun.setText(mList.get(i).getErrorNum() + "道题");

            return view;
        }

        class ViewHolder {
            TextView new_title;
            TextView new_timun;
        }
    }
}
