/*
 * Shows a paged, pull-to-refresh list of the user's questions for the live course whose id is read
 * from the host CenterA activity. Each load posts uid, live_id, the current page and a page size
 * of 8 to LCCENTERQUESTION, then appends the returned entries to listEntity. The adapter is
 * created on the first successful load and refreshed on later ones. Refresh clears the list and
 * reloads page 1, load-more asks for the next page, and tapping a row opens LivecQuestionInfoA for
 * that record.
 */
package com.selvobex.livecollege;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.LivecCenterQuestionE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class CenterQuestionF extends BaseFragment implements XListView.IXListViewListener {
    private View view;
    private TextView tvNull;
    private XListView xListView;
    private CenterNoteListAdapter adapter;
    /**
     * Shared by reference with the adapter, so additions and clears here show up after
     * notifyDataSetChanged.
     */
    private List<LivecCenterQuestionE.EntityBean> listEntity = new ArrayList<>();
    /**
     * One-based page counter; onRefresh resets it to 1 and onLoadMore increments it before
     * fetching.
     */
    private int page = 1;
    private CenterA centerA;


    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_livec_center_note, container, false);
        return view;
    }

    @Override
    public void initView() {

        // The host activity must be CenterA, because getListDate reads liveId from it.
        centerA = (CenterA) getActivity();

        tvNull = (TextView) view.findViewById(R.id.tv_livec_mycourse_question_null);
        xListView = (XListView) view.findViewById(R.id.list_livec_center_note);
        // Both gestures route back through this fragment as listener, into onRefresh and
        // onLoadMore.
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(this);

        getListDate();
    }

    private void getListDate() {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getContext()));
        params.put("live_id", centerA.liveId);
        params.put("page", page);
        // With 8 items per page, a third page requests items 17 to 24.
        params.put("num", "8");

        // The handler is given xListView as well as the activity.
        HH.init(Address.LCCENTERQUESTION, params).call(new EntityHttpResponseHandler(getActivity(), true, xListView) {
            @Override
            public void callBack(String data) {
                LivecCenterQuestionE questionE = JSON.parseObject(data, LivecCenterQuestionE.class);
                if (questionE.isSuccess()) {
                    // Rows are appended, not replaced, so paging grows the list; only onRefresh
                    // clears it.
                    listEntity.addAll(questionE.getEntity());
                    // The adapter is created lazily, on the first successful reply, since before
                    // that there is nothing to show.
                    if (adapter == null) {
                        adapter = new CenterNoteListAdapter(listEntity, getContext());
                        xListView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
                // This runs even when the reply is not a success, so the empty-state text tracks
                // whatever the list holds after each reply.
                if (listEntity==null || listEntity.size() == 0)
                    tvNull.setVisibility(View.VISIBLE);
                else
                    tvNull.setVisibility(View.GONE);
            }
        }).post();
    }


    @Override
    public void addOnClick() {

    }

    @Override
    public void onRefresh() {
        // Clearing and notifying before the reload empties the screen at once instead of leaving
        // old rows up until the reply arrives.
        listEntity.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        page = 1;
        getListDate();
    }

    @Override
    public void onLoadMore() {
        page++;
        getListDate();
    }

    class CenterNoteListAdapter extends BaseAdapter {
        private List<LivecCenterQuestionE.EntityBean> listEntity;
        private Context context;

        public CenterNoteListAdapter(List<LivecCenterQuestionE.EntityBean> listEntity, Context context) {
            this.listEntity = listEntity;
            this.context = context;
        }

        @Override
        public int getCount() {
            return listEntity.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View v, ViewGroup viewGroup) {
            ViewHolder holder;
            if (v == null) {
                holder = new ViewHolder();
                v = View.inflate(context, R.layout.item_livec_center_note, null);
                holder.tv_name = (TextView) v.findViewById(R.id.tv_livec_center_note_chapter);
                holder.tv_content = (TextView) v.findViewById(R.id.tv_item_livec_center_note_content);
                holder.tv_state = (TextView) v.findViewById(R.id.tv_livec_center_note_state);
                holder.tv_time = (TextView) v.findViewById(R.id.tv_item_livec_center_note_time);
                holder.tv_zan = (TextView) v.findViewById(R.id.tv_item_livec_center_note_zan);
                holder.tv_cai = (TextView) v.findViewById(R.id.tv_item_livec_center_note_cai);

                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            // Both zan and cai views are hidden on every bind, so list rows never show them.
            holder.tv_cai.setVisibility(View.INVISIBLE);
            holder.tv_zan.setVisibility(View.INVISIBLE);
            holder.tv_content.setText(listEntity.get(position).getContent());
            holder.tv_name.setText(listEntity.get(position).getSection_name());

            // An is_reply of 2 gets the unreplied label and the 4y shape; every other value,
            // including ones not listed, counts as replied and gets the 4g shape.
            if (listEntity.get(position).getIs_reply() == 2) {
                holder.tv_state.setText("未回复");
                holder.tv_state.setBackgroundResource(R.drawable.shape_cornor_4y);
            } else {
                holder.tv_state.setText("已回复");
                holder.tv_state.setBackgroundResource(R.drawable.shape_cornor_4g);
            }


            // Set on every bind so that a recycled row opens the record at its current position.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), LivecQuestionInfoA.class);
                    intent.putExtra("recordId", listEntity.get(position).getRecord_id());
                    startActivity(intent);
                }
            });

            return v;
        }

        class ViewHolder {
            TextView tv_name, tv_time, tv_content, tv_state;
            TextView tv_zan, tv_cai;
        }

        private void setClickState(String state, TextView textView, boolean isZan) {
            Drawable drawable;
            if (isZan) {
                drawable = getResources().getDrawable(R.drawable.zan_good0);
            } else {
                drawable = getResources().getDrawable(R.drawable.zan_bad0);
            }
            if (state.equals("1")) {
                if (isZan) {
                    drawable = getResources().getDrawable(R.drawable.zan_good1);
                }
            } else if (state.equals("2")) {
                if (!isZan) {
                    drawable = getResources().getDrawable(R.drawable.zan_bad1);
                }
            }

            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        }
    }

}
