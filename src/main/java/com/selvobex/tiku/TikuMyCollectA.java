/*
 * Lists the user's collected questions page by page in a pull-to-refresh XListView. A row can be
 * swiped open to delete it, or its title tapped to open TikuCollectTiA. The activity's tis list is
 * shared by reference with the adapter: getDate appends each page to it and notifies, and the
 * current size doubles as the next start offset. Refresh clears the list and reloads from zero,
 * while load-more fetches the next ten. Deleting posts the question id and drops the row locally
 * without waiting for the reply.
 */
package com.selvobex.tiku;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.TKMyCollectE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.SwipeListLayout;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TikuMyCollectA extends BaseActivity implements XListView.IXListViewListener {

    private ListAdapter adapter;
    private List<TKMyCollectE.EntityBean> tis;
    private XListView xListView;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.a_tiku_mycollect, "我的收藏");
        // tis must exist before the adapter is built, because the adapter holds this same list
        // rather than a copy.
        tis = new ArrayList<>();
        xListView = (XListView) findViewById(R.id.xlistview_tiku_mycollect);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(this);
        adapter = new ListAdapter(this, tis);
        xListView.setAdapter(adapter);
        getDate();
    }

    public void getDate() {
        RequestParams params = new RequestParams();
        params.put("from", 1);
        // The offset equals the rows already loaded, e.g. with 20 rows held the request asks for
        // rows 20 onward, ten at a time.
        params.put("start", tis.size());
        params.put("num", 10);
        params.put("subjectid", SPManager.getKemuId(this));
        params.put("professionid", SPManager.getTKProfessionId(this));
        HH.init(Address.TKMYCOLLECT, params).call(new EntityHttpResponseHandler(this, false, xListView) {
            @Override
            public void callBack(String json) {
                // A null parse result leaves the list as it was.
                TKMyCollectE collect = JSONArray.parseObject(json, TKMyCollectE.class);
                if (collect != null) {
                    tis.addAll(collect.getEntity());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }
        }).post();
    }

    /**
     * Only tells the server. The caller removes the row itself, and the empty callBack means the
     * reply changes nothing on screen.
     */
    public void delteCollet(String id) {
        RequestParams params = new RequestParams();
        params.put("questionid", id);
        params.put("user_id", SPManager.getUserId(this));
        HH.init(Address.TKDELTECOLLECT, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String json) {

            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }
        }).post();
    }

    @Override
    public void onRefresh() {
        // Clearing first makes getDate send start 0, so the first page is fetched again. Notifying
        // at once empties the visible list while the request runs.
        tis.clear();
        adapter.notifyDataSetChanged();
        getDate();
    }

    @Override
    public void onLoadMore() {
        // Reuses getDate, whose offset is the current list size, so the next page is appended.
        getDate();
    }


    @Override
    public void addOnClick() {

    }

    class ListAdapter extends BaseAdapter {
        private Context context;
        private List<TKMyCollectE.EntityBean> tis;

        public ListAdapter(Context context, List<TKMyCollectE.EntityBean> tis) {
            this.context = context;
            this.tis = tis;
        }

        @Override
        public int getCount() {
            // The list is never null here, since initView creates it before this adapter.
            return tis.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder vh;
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_swipelist_tikucollect, null);
                vh.sll_main = (SwipeListLayout) convertView.findViewById(R.id.sll_main);
                vh.tv_title = (TextView) convertView.findViewById(R.id.tv_tiku_mycollict_title);
                vh.tv_time = (TextView) convertView.findViewById(R.id.tv_tiku_mycollict_time);
                vh.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // Rebound on every bind so the listener captures this row's position and holder.
            vh.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the swiped row without animation before the list changes, so the
                    // recycled view is shown closed.
                    vh.sll_main.setStatus(SwipeListLayout.Status.Close, false);
                    // Sends the question id as a String, then removes the row from the shared list
                    // and refreshes the adapter.
                    delteCollet(tis.get(position).getQuestion_id()+"");
                    tis.remove(position);
                    notifyDataSetChanged();
                }
            });
            // Html.fromHtml renders the name in green square brackets ahead of the question, e.g.
            // name N and question Q show as [N]Q with [N] coloured. Any markup inside the question
            // is rendered too.
            vh.tv_title.setText(Html.fromHtml("<font color=#00AF6B>[" + tis.get(position).getName() + "]</font>" + tis.get(position).getQuestion()));
            vh.tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(TikuMyCollectA.this, TikuCollectTiA.class);
                    // Opens the collected question by its id, passed as a Long extra.
                    intent.putExtra("id", Long.valueOf(tis.get(position).getQuestion_id()));
                    startActivity(intent);
                }
            });
            vh.tv_time.setText(tis.get(position).getCreatetime());
            return convertView;
        }

        class ViewHolder {
            SwipeListLayout sll_main;
            TextView tv_title;
            TextView tv_time;
            TextView tv_delete;
        }
    }
}
