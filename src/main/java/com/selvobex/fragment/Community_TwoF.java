/*
 * Shows a paged community list in an XRecyclerView whose header carries a category label; tapping
 * the label toggles a bottom dialog of categories shown in a two-level ExpandableListView. Picking
 * a sub-category stores its id, clears the list and reloads from page 0. setData sends the current
 * page, category and user id: a page-0 response replaces the posts and pinned items, a later page
 * appends, and a failed later page rolls the page counter back. onRefresh, onLoadMore, onResume
 * and the category pick all share that page counter. setData and onClick use the lists, header and
 * dialog that initView creates.
 */
package com.selvobex.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.selvobex.adapter.QusetionRecyclerViewA;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.Community_checkE;
import com.selvobex.entity.Communtiy_Entity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.Community_DeilsA;
import com.selvobex.jinyingjie.QuestionListActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements LoadingListener so XRecyclerView's pull-to-refresh and load-more gestures call
 * onRefresh and onLoadMore.
 */
public class Community_TwoF extends BaseFragment implements XRecyclerView.LoadingListener {

    /**
     * Static, so shared by all instances; set only when smoothMoveToPosition targets a row below
     * the attached ones.
     */
    public static int mToPosition;
    private String classify_id;
    private NoScrollListView scrollListView;
    private QuestionListActivity listActivity;
    private Dialog dialog;
    private NoScrollListView student_list;
    /**
     * Pinned items from the list response. The same list object is handed to student_adaper, so
     * clearing and refilling it here changes what that adapter shows.
     */
    private List<Communtiy_Entity.EntityBean.IsStickBean> is_stick;
    private ExpandableListView exlist;
    /**
     * Static: holds the layout most recently inflated by getLayoutView, which initView and
     * smoothMoveToPosition search.
     */
    private static View view;
    private TextView classify_tv;
    private View inflate;
    private XRecyclerView list;
    private LinearLayoutManager linearLayoutManager;
    private QusetionRecyclerViewA mAdapter;
    /**
     * Backs mAdapter by reference. It is created in initView and cleared on page 0 or on a
     * category pick.
     */
    private ArrayList<Communtiy_Entity.EntityBean.CommunityBean> listData;


    /** The community tab's pager makes its pages through this; the page reads no arguments. */
    public static Community_TwoF newInstance(int position) {
        return new Community_TwoF();
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        view = inflater.inflate(R.layout.community_one, null);
        return view;
    }

    public static final String MERCHANT_DETAILS_PAGE = "MERCHANT_DETAILS_PAGE";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // listActivity stays null when the host is any other activity.
        if (context instanceof QuestionListActivity) {
            listActivity = (QuestionListActivity) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume with classify_id and reloads from page 0, whose result replaces
        // listData and is_stick instead of being appended.
        page=0;
        setData();
    }

    /**
     * Zero-based page index. onRefresh, onResume and a category pick reset it, and onLoadMore
     * advances it.
     */
    private int page=0;
    private void setData() {
        RequestParams params = new RequestParams();
        params.put("type", "1");
        params.put("classify_id",classify_id);
        // Asks for eight posts per page.
        params.put("num",8);
        params.put("page",page);
        // Captures the page this request is for, because page can change before the response
        // arrives.
        final int requestPage = page;
        params.put("user_id", SPManager.getUserId(getActivity()));
        HH.init(Address.COMMUNITYLIST, params)
                .call(new EntityHttpResponseHandler(getActivity(), true) {
                    // Each setData call builds a new handler, so this field starts null and a
                    // fresh adapter is set on the hidden student_list for every successful
                    // response.
                    private student_adaper student_adaper;

                    @Override
                    public void callBack(String response) {
                        Communtiy_Entity entity = JSON.parseObject(response, Communtiy_Entity.class);
                        if (entity.isSuccess()){
                            List<Communtiy_Entity.EntityBean.CommunityBean> community = entity.getEntity().getCommunity();
                            // Page 0 replaces both lists. Later pages append, including more
                            // pinned items.
                            if (requestPage==0){
                                listData.clear();
                                is_stick.clear();
                            }
                            is_stick.addAll(entity.getEntity().getIs_stick());
                            if(student_adaper==null){
                                student_adaper = new student_adaper(is_stick);
                                student_list.setAdapter(student_adaper);
                            }else {
                                student_adaper.notifyDataSetChanged();
                            }
                            // An empty page adds nothing but leaves page advanced.
                            if (community.size()!=0) {
                                listData.addAll(community);
                            }
                            // mAdapter is made once and wraps listData, so later responses only
                            // need a notify.
                            if (mAdapter==null){
                                mAdapter = new QusetionRecyclerViewA(getActivity(), listData);
                                list.setAdapter(mAdapter);
                            }else {
                                mAdapter.notifyDataSetChanged();
                            }
                            // The listener and header are set again after each successful
                            // response.
                            mAdapter.setOnItemClickListener(new QusetionRecyclerViewA.ItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    if (listData.size()!=0) {
                                        // Position 0 is the header view, so position n maps to
                                        // listData index n-1. For example, tapping position 3
                                        // opens the post at index 2 by its id.
                                        if (position!=0) {
                                            Intent intent = new Intent(getActivity(), Community_DeilsA.class);
                                            intent.putExtra("id", listData.get(position - 1).getId());
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                            mAdapter.setHeaderView(inflate);
                        } else if (requestPage > 0 && page == requestPage) {
                            page--;
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        // Same rollback rule for transport failures.
                        if (requestPage > 0 && page == requestPage) {
                            page--;
                        }
                    }
                }).post();
    }

    @Override
    public void initView() {
        listData= new ArrayList<>();
        list = (XRecyclerView)view.findViewById(R.id.mRecyclerView);
        list.setPullRefreshEnabled(true);
        list.setLoadingMoreEnabled(true);
        list.setLoadingListener(this);
        // The header is inflated once and reattached by each successful list response. Its
        // pinned-item list and student_view start hidden.
        inflate = View.inflate(getActivity(), R.layout.head_community, null);
        student_list = (NoScrollListView) inflate.findViewById(R.id.student_list);
        student_list.setVisibility(View.GONE);
        inflate.findViewById(R.id.student_view).setVisibility(View.GONE);
        classify_tv = (TextView) inflate.findViewById(R.id.classify_tv);
        is_stick = new ArrayList<>();
        // The dialog and its category requests are set up here, before any list response arrives.
        showDialog();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(linearLayoutManager);
    }

    /**
     * Builds the category dialog and sends two requests to the category endpoint. Each successful
     * response sets an adapter on exlist. Only the first handler installs the child-click
     * listener, which reads the category tree that handler parsed.
     */
    private void showDialog() {
        dialog = new Dialog(getActivity(), R.style.loading_dialog);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.sq_classify, null);
        exlist = (ExpandableListView) view.findViewById(R.id.exlist);

        HH.init(Address.COMMUNITYCLASSIFICATION)
                .call(new EntityHttpResponseHandler(getActivity(), true) {

                    // Kept as a field so the child-click listener can look up the picked category
                    // in this response.
                    private Community_checkE entity;
                    private MyEjAdapter myEjAdapter;

                    public void callBack(String response) {
                        entity = JSON.parseObject(response, Community_checkE.class);
                        if (entity.isSuccess()) {
                            if (myEjAdapter == null) {
                                myEjAdapter = new MyEjAdapter(entity.getEntity());
                                exlist.setAdapter(myEjAdapter);
                            } else {
                                myEjAdapter.notifyDataSetChanged();
                            }
                        }
                        exlist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                            @Override
                            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                                dialog.dismiss();
                                // groupPosition picks the parent category and childPosition its
                                // sub-category; that child's id becomes the filter setData sends.
                                classify_id=entity.getEntity().get(groupPosition).getChild().get(childPosition).getId();
                                // Clearing the list and resetting page before setData makes the
                                // reload start from the first page of the new category.
                                listData.clear();
                                page=0;
                                setData();
                                // mAdapter exists only once a list response has created it.
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                                return false;
                            }
                        });
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();

        ImageView close_dialog = (ImageView) view.findViewById(R.id.close_dialog);
        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        HH.init(Address.COMMUNITYCLASSIFICATION)
                .call(new EntityHttpResponseHandler(getActivity(), true) {
                    private MyEjAdapter myEjAdapter;

                    public void callBack(String response) {
                        Community_checkE entity = JSON.parseObject(response, Community_checkE.class);
                        if (entity.isSuccess()) {
                            if (myEjAdapter == null) {
                                myEjAdapter = new MyEjAdapter(entity.getEntity());
                                exlist.setAdapter(myEjAdapter);
                            } else {
                                myEjAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);       //添加动画
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager m = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // On a display 1920 px high, the dialog is 640 px tall and spans the full width.
        p.height = d.getHeight() / 3;
        window.setAttributes(p);  //按屏幕高度的1/3显示
        dialog.setContentView(view);
    }

    /**
     * Caches the row views found once per inflated row; getView only fills tv_title.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_name;
    }

    /**
     * Adapts the pinned items to student_favourable rows, showing each item's content text.
     */
    private class student_adaper extends BaseAdapter {
        private List<Communtiy_Entity.EntityBean.IsStickBean> is_stick;

        public student_adaper(List<Communtiy_Entity.EntityBean.IsStickBean> is_stick) {
            this.is_stick = is_stick;
        }

        @Override
        public int getCount() {
            return is_stick.size();
        }

        @Override
        public Object getItem(int i) {
            return is_stick.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are inflated once and reused through the tag holder when the list recycles
            // them.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(getActivity(), R.layout.student_favourable, null);
                holder.tv_title = (TextView) view.findViewById(R.id.student_favourable);
                holder.tv_name = (TextView) view.findViewById(R.id.student_type);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.tv_title.setText(is_stick.get(i).getContent());
            return view;
        }

    }

    /**
     * Adapts the category tree: each group is a parent category, and its children are that
     * parent's sub-categories.
     */
    class MyEjAdapter extends BaseExpandableListAdapter {
        private List<Community_checkE.EntityBean> list;
        private TextView ex_fu;
        private ImageView tub;

        private MyEjAdapter(List<Community_checkE.EntityBean> list) {
            this.list = list;
        }

        @Override
        public int getGroupCount() {
            return list.size();
        }

        @Override
        public int getChildrenCount(int i) {
            return list.get(i).getChild().size();
        }

        @Override
        public Object getGroup(int i) {
            return list.get(i);
        }

        @Override
        public Object getChild(int i, int i1) {
            return list.get(i).getChild().get(i1);
        }

        /**
         * Ids are plain positions, which hasStableIds reports as stable.
         */
        @Override
        public long getGroupId(int i) {
            return i;
        }

        @Override
        public long getChildId(int i, int i1) {
            return i1;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
            // Group rows are inflated once and then reused; their views are looked up again on
            // each call.
            if (view == null) {
                view = getActivity().getLayoutInflater().inflate(R.layout.sq_ej_father, null);
            }
            tub = (ImageView) view.findViewById(R.id.sq_ej_image);
            ex_fu = (TextView) view.findViewById(R.id.sq_ej_title);
            ex_fu.setText(list.get(i).getParentname());
            // b is the expanded flag: expanded groups show xiala and collapsed ones show fanhui.
            if(b){
                tub.setBackgroundResource(R.drawable.xiala);
            }else{
                tub.setBackground(getResources().getDrawable(R.drawable.fanhui));
            }
            return view;
        }

        @Override
        public View getChildView(int i, final int i1, boolean b, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = getActivity().getLayoutInflater().inflate(R.layout.sq_ej_son, null);
            }

            TextView sq_son_tv = (TextView) view.findViewById(R.id.sq_son_tv);
            sq_son_tv.setText(list.get(i).getChild().get(i1).getChildname());
            return view;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            return true;
        }

    }

    @Override
    public void onRefresh() {
        // Reloads from page 0. refreshComplete runs right after posting, so the spinner stops
        // before the response arrives.
        page=0;
        setData();
        list.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        // Advances to the next page; setData rolls it back if that page fails.
        page++;
        setData();
        list.loadMoreComplete();
    }

    @Override
    public void addOnClick() {
        // Only the header's category label gets this fragment as its click listener.
        ClickUtils.setClickListener(this,classify_tv);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.classify_tv:{
                // Toggles the category dialog built in initView.
                if (dialog.isShowing()){
                    dialog.dismiss();
                }else {
                    dialog.show();
                }
            }
        }
    }

    //滚动到指定位置
    public void smoothMoveToPosition(int n) {
        // Rebuilds list from the static layout if initView has not set it.
        if(list==null){
            list = (XRecyclerView) view.findViewById(R.id.mRecyclerView);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            list.setLayoutManager(linearLayoutManager);
        }

        // firstItem and lastItem are the adapter positions of the first and last attached
        // children.
        int firstItem = list.getChildLayoutPosition(list.getChildAt(0));
        int lastItem =  list.getChildLayoutPosition(list.getChildAt(list.getChildCount() - 1));
        // A target above the attached rows is scrolled to directly.
        if (n < firstItem) {
            list.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // For an attached target, scrolling by the child's top offset brings it to the top.
            // For example, with rows 5 to 12 attached, n = 8 gives movePosition 3 and scrolls by
            // that child's top.
            int movePosition = n - firstItem;
            if (movePosition >= 0 && movePosition < list.getChildCount()) {
                int top = list.getChildAt(movePosition).getTop();
                list.smoothScrollBy(0, top);
            }
        } else {
            // A target below the attached rows is scrolled toward, and n is stored in mToPosition.
            list.smoothScrollToPosition(n);
            mToPosition = n;
        }
    }
}
