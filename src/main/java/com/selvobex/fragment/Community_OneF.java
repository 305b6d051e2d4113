/*
 * Shows a paged community question list in a pull-to-refresh recycler view, with a header that
 * holds a second short list and a button opening a classification picker dialog. onResume and
 * onRefresh reset page to 0 and call setData, and onLoadMore advances page first; setData posts
 * the request, and its callback fills listData and is_stick and then creates or notifies their
 * adapters. The callback writes into the lists and header views made in initView, so initView has
 * to run before any load. showDialog, called from initView, loads the classification tree; a child
 * click there sets classify_id and reloads from page 0.
 */
package com.selvobex.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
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
 * description:第一个fragment
 */

public class Community_OneF extends BaseFragment implements XRecyclerView.LoadingListener {
    /**
     * Pull-to-refresh list; this fragment is its loading listener, so a pull calls onRefresh and
     * reaching the end calls onLoadMore.
     */
    private XRecyclerView list;
    private TextView classify_tv;
    /**
     * Header view from head_community, holding student_view, student_list and classify_tv; setData
     * attaches it to mAdapter after each successful load.
     */
    private View inflate;
    /**
     * 在问列表部分
     */
    private ArrayList<Communtiy_Entity.EntityBean.CommunityBean> listData;
    /**
     * Created on the first successful load over listData itself, so later loads only need to
     * notify it.
     */
    private QusetionRecyclerViewA mAdapter;
    /**
     * Zero-based page index sent with each request; each request asks for 8 rows through "num".
     */
    private int page = 0;
    private LinearLayoutManager linearLayoutManager;
    public static final String MERCHANT_DETAILS_PAGE = "MERCHANT_DETAILgeS_PAGE";
    /**
     * Set by smoothMoveToPosition only when the target lies past the last visible row.
     */
    public static int mToPosition;
    /**
     * Static, so there is one value for all instances of this class; getLayoutView sets it, and
     * initView and smoothMoveToPosition find the list in it.
     */
    private static View view;

    /**
     * Stays null unless the host activity is a QuestionListActivity.
     */
    private QuestionListActivity listActivity;
    /**
     * Built once by showDialog during initView; classify_tv clicks show or hide it.
     */
    private Dialog dialog;
    /**
     * Classification sent with each request; null until a child is picked in the dialog, and set
     * back to null by onRefresh.
     */
    private String classify_id;
    //砸学生列表
    private List<Communtiy_Entity.EntityBean.IsStickBean> is_stick;
    private View student_view;
    private NoScrollListView student_list;
    /**
     * Built on the first successful load over the is_stick list; later loads only notify it.
     */
    private student_adaper student_adaper;

    /** The community tab's pager makes its pages through this; the page reads no arguments. */
    public static Community_OneF newInstance(int position) {
        return new Community_OneF();
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and kept in the static field, so that initView can look the
        // list up in it.
        view = inflater.inflate(R.layout.community_one, null);
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof QuestionListActivity) {
            listActivity = (QuestionListActivity) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment restarts at the first page, so the page == 0 branch in the
        // callback clears listData before the new rows go in.
        page = 0;
        setData();
    }

    /**
     * Posts one request for the current page and classify_id. On success, the page's rows are
     * appended to listData, which is cleared first when page is 0, and the header list gets the
     * response's entries. On an unsuccessful response or a failure, a page above 0 is stepped back
     * by one.
     */
    private void setData() {

        RequestParams params = new RequestParams();
        params.put("type", "0");
        params.put("classify_id", classify_id);
        params.put("num", 8);
        params.put("page", page);
        params.put("user_id", SPManager.getUserId(getActivity()));
        HH.init(Address.COMMUNITYLIST, params).call(new EntityHttpResponseHandler(getActivity()) {
            @Override
            public void callBack(String responseString) {
                Communtiy_Entity communtiy_entity = JSON.parseObject(responseString, Communtiy_Entity.class);
                // Neither list changes unless the response reports success.
                if (communtiy_entity.isSuccess()) {
                    List<Communtiy_Entity.EntityBean.CommunityBean> community = communtiy_entity.getEntity().getCommunity();
                    if (page == 0) {
                        listData.clear();
                    }
                    // On the first response the entries are added once and the student adapter is
                    // built over this same list; on later responses the else branch clears and
                    // refills it, so it then holds only the latest response's entries.
                    is_stick.addAll(communtiy_entity.getEntity().getIs_stick());//砸学生列表添加数据
                    if (is_stick != null) {
                        student_view.setVisibility(View.VISIBLE);
                    }
                    if (student_adaper == null) {
                        student_adaper = new student_adaper(is_stick);
                        student_list.setAdapter(student_adaper);
                    } else {
                        is_stick.clear();
                        is_stick.addAll(communtiy_entity.getEntity().getIs_stick());
                        student_adaper.notifyDataSetChanged();
                    }
                    // The listener reads is_stick at click time, so it follows whatever the list
                    // holds when a row is tapped.
                    student_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(getActivity(), Community_DeilsA.class);
                            intent.putExtra("id", is_stick.get(position).getId());
                            startActivity(intent);

                        }
                    });
                    // Appended after the optional clear, so page 0 replaces the rows and later
                    // pages extend them; after pages 0 and 1 the list holds up to 16 rows.
                    listData.addAll(community);
                    if (mAdapter == null) {
                        mAdapter = new QusetionRecyclerViewA(getActivity(), listData);
                        list.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    // Position 0 is ignored, and row n opens listData entry n - 1; this offset of
                    // one matches the header view set below.
                    mAdapter.setOnItemClickListener(new QusetionRecyclerViewA.ItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (position != 0 && listData.size() != 0) {
                                Intent intent = new Intent(getActivity(), Community_DeilsA.class);
                                intent.putExtra("id", listData.get(position - 1).getId());
                                startActivity(intent);
                            }

                        }
                    });
                    // The header is set again after every successful load, whether the adapter is
                    // new or reused.
                    mAdapter.setHeaderView(inflate);
                } else if (page > 0) {
                    // Undoes the increment made by onLoadMore, so the next load-more asks again
                    // for the same page; from page 2, load-more makes it 3, the request fails,
                    // page returns to 2, and the next load-more requests 3 again.
                    page--;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // The same step back as in callBack, for a request that fails outright.
                if (page > 0) {
                    page--;
                }
            }
        }).post();
    }

    @Override
    public void initView() {
        listData = new ArrayList<>();
        is_stick = new ArrayList<>();
        // Looks the list up in the static view, so getLayoutView must have run before this.
        list = (XRecyclerView) view.findViewById(R.id.mRecyclerView);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(linearLayoutManager);
        list.setPullRefreshEnabled(true);
        list.setLoadingMoreEnabled(true);
        list.setLoadingListener(this);

        // Inflated without a parent; it only enters the list when setData passes it to
        // setHeaderView.
        inflate = View.inflate(getActivity(), R.layout.head_community, null);

        student_view = inflate.findViewById(R.id.student_view);
        student_list = (NoScrollListView) inflate.findViewById(R.id.student_list);
        classify_tv = (TextView) inflate.findViewById(R.id.classify_tv);
        // Builds the dialog and posts the classification request now, so the picker can hold data
        // before its first tap.
        showDialog();
        student_list.setVisibility(View.VISIBLE);

    }

    private NoScrollListView scrollListView;

    /**
     * Builds a dialog anchored to the bottom, full width and half the screen height, and posts the
     * classification request; that response fills exlist through MyEjAdapter and installs the
     * child-click handler.
     */
    private void showDialog() {
        dialog = new Dialog(getActivity(), R.style.loading_dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.sq_classify, null);

        exlist = (ExpandableListView) view.findViewById(R.id.exlist);
        ImageView close_dialog = (ImageView) view.findViewById(R.id.close_dialog);
        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        HH.init(Address.COMMUNITYCLASSIFICATION).call(new EntityHttpResponseHandler(getActivity()) {
            // Kept in the handler so child clicks resolve the group and child against the data
            // parsed last.
            private Community_checkE entity;
            private MyEjAdapter myEjAdapter;

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String responseString) {
                entity = JSON.parseObject(responseString, Community_checkE.class);
                if (entity.isSuccess()) {
                    // The adapter is made once; a later response only notifies it, leaving it on
                    // the list it was built with.
                    if (myEjAdapter == null) {
                        myEjAdapter = new MyEjAdapter(entity.getEntity());
                        exlist.setAdapter(myEjAdapter);
                    } else {
                        myEjAdapter.notifyDataSetChanged();
                    }
                }
                //子项点击监听
                exlist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                        dialog.dismiss();
                        // classify_id stays set for the page loads that follow, so they go on
                        // through the chosen classification; a refresh clears it.
                        classify_id = entity.getEntity().get(groupPosition).getChild().get(childPosition).getId();
                        // The page counter goes back to 0, so the filtered request asks for its
                        // first page; listData is cleared first, and the list told, so the
                        // filtered rows replace the old ones.
                        page = 0;
                        listData.clear();
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        setData();
                        // Returning false reports the click as not handled by this listener.
                        return false;
                    }
                });
            }
        }).post();


        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        // With the decor padding removed, the MATCH_PARENT width reaches both screen edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager m = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int height = m.getDefaultDisplay().getHeight();//屏幕高度
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        // Half the display height; a 1920 px tall screen gives a 960 px dialog.
        lp.height = (height / 2); // 高度
        dialogWindow.setAttributes(lp);
        // The content view is set after the window attributes; the classification data may arrive
        // before or after this, since the request is asynchronous.
        dialog.setContentView(view);

    }

    private ExpandableListView exlist;

    @Override
    public void onRefresh() {
        // A refresh drops the classification filter and reloads the first page without it.
        page = 0;
        classify_id = null;
        setData();
        // Called right after setData posts the request, so the pull indicator ends before the
        // response arrives; the rows change later, in callBack.
        list.refreshComplete();
    }


    @Override
    public void onLoadMore() {
        // Advanced before the request; setData steps it back if the request fails or is not
        // successful.
        page++;
        setData();
        list.loadMoreComplete();
    }


    @Override
    public void addOnClick() {
        // Routes classify_tv clicks to this fragment's onClick.
        ClickUtils.setClickListener(this, classify_tv);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.classify_tv:
                // Toggles the picker; dialog is built in initView, so initView must have run
                // before this click.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                } else {
                    dialog.show();
                }
                break;

        }
    }

    /**
     * Two-level adapter over the classification list: groups are the parent entries and children
     * their child entries, with positions used as ids.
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
        public int getChildrenCount(int groupPosition) {
            return list.get(groupPosition).getChild().size();

        }

        @Override
        public Object getGroup(int groupPosition) {
            return list.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return list.get(groupPosition).getChild().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Reuses convertView when given, but looks up the icon and title on every call.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.sq_ej_father, null);
            }
            tub = (ImageView) convertView.findViewById(R.id.sq_ej_image);
            ex_fu = (TextView) convertView.findViewById(R.id.sq_ej_title);
            ex_fu.setText(list.get(groupPosition).getParentname());
            // An expanded group shows the xiala drawable, a collapsed one the fanhui drawable.
            if (isExpanded) {
                tub.setBackgroundResource(R.drawable.xiala);
            } else {
                tub.setBackground(getResources().getDrawable(R.drawable.fanhui));
            }
            return convertView;

        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.sq_ej_son, null);
            }
            TextView son_textview = (TextView) convertView.findViewById(R.id.sq_son_tv);
            son_textview.setText(list.get(groupPosition).getChild().get(childPosition).getChildname());
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Caches a row's two text views so reused rows skip findViewById; only tv_title gets text.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_name;
    }

    /**
     * 砸学生适配器
     */
    private class student_adaper extends BaseAdapter {
        /**
         * The same list instance as the fragment's is_stick, so clearing and refilling that field
         * and then notifying this adapter updates the rows.
         */
        private List<Communtiy_Entity.EntityBean.IsStickBean> is_stick;

        public student_adaper(List<Communtiy_Entity.EntityBean.IsStickBean> is_stick) {
            this.is_stick = is_stick;
        }

        @Override
        public int getCount() {
            return is_stick.size();
        }

        @Override
        public Object getItem(int position) {
            return is_stick.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row inflates student_favourable and stores its holder as the tag; a reused row
            // takes the holder from the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = View.inflate(getActivity(), R.layout.student_favourable, null);
                viewHolder.tv_title = (TextView) convertView.findViewById(R.id.student_favourable);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.student_type);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_title.setText(is_stick.get(position).getContent());
            return convertView;
        }
    }

    /**
     * Scrolls the list toward position, choosing among three cases by the range of visible rows;
     * if the list is not set up yet, it is looked up in the static view first.
     */
    public void smoothMoveToPosition(int position) {
        if (list == null) {
            list = (XRecyclerView) view.findViewById(R.id.mRecyclerView);
            linearLayoutManager = new LinearLayoutManager(getActivity());
            list.setLayoutManager(linearLayoutManager);
        }
        // 第一个可见位置
        int firstItem = list.getChildLayoutPosition(list.getChildAt(0));
        // 最后一个可见位置
        int lastItem = list.getChildLayoutPosition(list.getChildAt(list.getChildCount() - 1));
        // With rows 3 to 8 visible: position 1 calls smoothScrollToPosition; position 5 gives
        // movePosition 2, and scrolling by child 2's top brings it to the top; position 12 calls
        // smoothScrollToPosition and records 12.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            list.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Keeps the child index within the attached children before reading its top.
            if (movePosition >= 0 && movePosition < list.getChildCount()) {
                int top = list.getChildAt(movePosition).getTop();
                list.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            list.smoothScrollToPosition(position);
            // Recorded for this case only; the other two cases leave mToPosition unchanged.
            mToPosition = position;
        }
    }

}
