/*
 * Paged list of the user's notes for the course given by CenterA's liveId, requested eight at a
 * time. Pulling down clears the list and refetches page 1; pulling up increments the page and
 * appends the results. The fragment and its adapter share one list instance, so each response only
 * needs notifyDataSetChanged. An empty-state message appears whenever the shared list holds no
 * notes, and tapping a note opens LivecNoteInfoA.
 */
package com.selvobex.livecollege;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.LivecCenterNoteE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class CenterNoteF extends BaseFragment implements XListView.IXListViewListener {
    private TextView tvNull;
    private XListView xListView;
    /**
     * A 1-based page number sent with each request; onRefresh resets it to 1 and onLoadMore
     * increments it before fetching.
     */
    private int page = 1;
    /**
     * This same instance is handed to CenterNoteListAdapter, so clear and addAll here reach the
     * screen through notifyDataSetChanged without rebuilding the adapter.
     */
    private List<LivecCenterNoteE.EntityBean> listEntity = new ArrayList<>();
    private CenterNoteListAdapter adapter;
    private View view;
    private CenterA centerA;
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_livec_center_note, container, false);
        return view;
    }

    @Override
    public void initView() {
        centerA = (CenterA) getActivity();
        tvNull = (TextView) view.findViewById(R.id.tv_livec_mycourse_question_null);
        tvNull.setText("您还没有记录笔记");
        xListView = (XListView) view.findViewById(R.id.list_livec_center_note);
        // Enabling both gestures routes pull-down to onRefresh and pull-up to onLoadMore through
        // the listener set next.
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(this);
        getListDate();
    }

    private void getListDate() {
        RequestParams rp = new RequestParams();
        rp.put("uid", SPManager.getUserId(getActivity()));
        rp.put("live_id",centerA.liveId);
        rp.put("page",page);
        rp.put("num","8");
        // A successful response appends its entries. The first success creates the adapter and
        // attaches it, and later successes only notify it.
        HH.init(Address.LCCENTERNOTE,rp).call(new EntityHttpResponseHandler(getActivity(),true,xListView) {
            @Override
            public void callBack(String s) {
                LivecCenterNoteE e =JSON.parseObject(s,LivecCenterNoteE.class);
                if (e.isSuccess()){
                    listEntity.addAll(e.getEntity());
                    if (adapter==null) {
                        adapter = new CenterNoteListAdapter(listEntity,getContext());
                        xListView.setAdapter(adapter);
                    }else{
                        adapter.notifyDataSetChanged();
                    }
                }

                // This check runs after every response, whether or not it succeeded, so a failed
                // first load still shows "您还没有记录笔记".
                if (listEntity == null || listEntity.size() == 0) {
                    tvNull.setVisibility(View.VISIBLE);
                } else {
                    tvNull.setVisibility(View.GONE);
                }


            }
        }).post();
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void onRefresh() {
        // The list is emptied and the adapter notified before the request goes out, so old rows
        // disappear at once. The null check covers a refresh that happens before any response has
        // created the adapter. Example: after two load-mores the page is 3, and a refresh sets it
        // back to 1 and rebuilds the list from scratch.
        listEntity.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        page = 1;
        getListDate();
    }

    @Override
    public void onLoadMore() {
        // Requests the next page with the same size of 8, and its entries are appended after those
        // already shown.
        page++;
        getListDate();
    }

    class CenterNoteListAdapter extends BaseAdapter {
        private List<LivecCenterNoteE.EntityBean> listEntity;
        private Context context;

        public CenterNoteListAdapter(List<LivecCenterNoteE.EntityBean> listEntity, Context context) {
            this.listEntity = listEntity;
            this.context = context;
        }

        @Override
        public int getCount() {
            return listEntity.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View view;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(context, R.layout.item_livec_center_note, null);
                viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_livec_center_note_chapter);
                viewHolder.tv_content = (TextView) view.findViewById(R.id.tv_item_livec_center_note_content);
                viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_item_livec_center_note_time);
                viewHolder.tv_zan = (TextView) view.findViewById(R.id.tv_item_livec_center_note_zan);
                viewHolder.tv_cai = (TextView) view.findViewById(R.id.tv_item_livec_center_note_cai);
                viewHolder.tv_state = (TextView) view.findViewById(R.id.tv_livec_center_note_state);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.tv_name.setText(listEntity.get(position).getB_name());
            // Note rows show only the chapter name, content and time. The state label is removed,
            // while tv_zan and tv_cai are made INVISIBLE so they keep their space.
            viewHolder.tv_state.setVisibility(View.GONE);
            viewHolder.tv_content.setText(listEntity.get(position).getContent());
            viewHolder.tv_time.setText(listEntity.get(position).getCreate_time());
            viewHolder.tv_cai.setVisibility(View.INVISIBLE);
            viewHolder.tv_zan.setVisibility(View.INVISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens LivecNoteInfoA with the note's record id and section id; no liveId is
                    // passed on.
                    Intent i = new Intent(getActivity(),LivecNoteInfoA.class);
                    i.putExtra("recordId",listEntity.get(position).getRecord_id());
                    i.putExtra("sectionId",listEntity.get(position).getSection_id());
                    startActivity(i);
                }
            });
            return view;
        }

        class ViewHolder {
            TextView tv_name, tv_content, tv_time, tv_zan, tv_cai,tv_state;
        }
    }
}
