/*
 * Shows a paged list of replies from the server and lets the user filter it by a category picked
 * in a bottom dialog. initView wires the list to an adapter over the shared mArr list, asks for
 * the first page and builds the category dialog once. Refresh, load-more and a category choice all
 * go through initData, which appends the returned page to mArr and redraws the list. The page
 * counter and the chosen category id mString are shared state: refresh and a category change reset
 * page to 0 and clear mArr before fetching, while load-more only increments page. Tapping a row
 * opens a detail screen for that reply's question id.
 */
package com.selvobex.jinyingjie.note;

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
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.Community_checkE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.Community_DeilsA;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the list's pull-to-refresh and load-more listener, so XListView calls onRefresh and
 * onLoadMore below.
 */
public class ReplyFragment extends BaseFragment implements XListView.IXListViewListener {
    private View view;

    private ExpandableListView exlist;
    private TextView sum;
    private TextView classifi;
    private XListView xlist_home_reply;
    private HomeReplyAdapter mHomeReplyAdapter;
    /**
     * Backing list for the reply adapter; requests only ever append to it, and it is cleared only
     * on refresh or on a category change.
     */
    private List<HomeReplyBean.EntityBean> mArr;
    private Community_checkE mEntity;
    private Dialog dialog;
    /**
     * Zero-based page index sent with each request; with num fixed at 10, page 2 asks for items 21
     * to 30.
     */
    int page = 0;
    /**
     * Selected category id; it stays null until a child row in the category dialog is tapped, so
     * the first load sends no chosen category.
     */
    private String mString;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_reply_fragment, container, false);
        return view;
    }

    @Override
    public void initView() {
        sum = (TextView) view.findViewById(R.id.sum);
        classifi = (TextView) view.findViewById(R.id.classifi);
        xlist_home_reply = (XListView) view.findViewById(R.id.xlist_home_reply);
        mArr = new ArrayList<>();
        xlist_home_reply.setPullLoadEnable(true);
        xlist_home_reply.setXListViewListener(this);
        mHomeReplyAdapter = new HomeReplyAdapter(mArr, getActivity());
        xlist_home_reply.setAdapter(mHomeReplyAdapter);
        // The first fetch happens before the dialog exists, so it never depends on the category
        // data.
        initData(mString);
        // Only builds the dialog and starts loading categories; the dialog is first shown when the
        // classifi view is clicked.
        showDialog();

        onClickTime();
    }

    private void onClickTime() {
        xlist_home_reply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 列表第0项是下拉刷新头部
                Intent in = new Intent(getContext(), Community_DeilsA.class);
                in.putExtra("id", mArr.get(i - 1).getQid());
                startActivity(in);
            }
        });
    }

    /**
     * The parameter shadows the field of the same name; every caller passes the field, so the two
     * hold the same value.
     */
    private void initData(String mString) {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(getActivity()));
        params.put("num", 10);
        params.put("page", page);
        params.put("classify_id", mString);
        HH.init(Address.MAINREPLYLIST, params).call(new EntityHttpResponseHandler(getContext(), true, xlist_home_reply) {

            @Override
            public void callBack(String result) {
                HomeReplyBean mReplyBean = JSON.parseObject(result, HomeReplyBean.class);
                if (mReplyBean.isSuccess()) {
                    // Appends rather than replaces, which is what lets load-more grow the list;
                    // callers that want a fresh list must clear mArr first.
                    mArr.addAll(mReplyBean.getEntity());
                    // Counts the rows loaded so far, not a server total: after two full pages of
                    // 10 it reads 共 20 条.
                    sum.setText("共 " + mArr.size() + " 条");
                    mHomeReplyAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * Builds one dialog for the fragment's lifetime; onClick only shows it again, so categories
     * are fetched once per initView.
     */
    private void showDialog() {
        dialog = new Dialog(getActivity(), R.style.loading_dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.sq_classify, null);
        exlist = (ExpandableListView) view.findViewById(R.id.exlist);
        ImageView close_dialog = (ImageView) view.findViewById(R.id.close_dialog);
        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        HH.init(Address.COMMUNITYCLASSIFICATION).call(new EntityHttpResponseHandler(getActivity()) {

            private MyEjAdapter myEjAdapter;

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String result) {
                // Kept in a field because the child-click listener reads it later to map a group
                // and child position to a category id.
                mEntity = JSON.parseObject(result, Community_checkE.class);
                if (mEntity.isSuccess()) {
                    // The first successful response creates the adapter and binds it to the list;
                    // a later one only asks the existing adapter to redraw.
                    if (myEjAdapter == null) {
                        myEjAdapter = new MyEjAdapter(mEntity.getEntity());
                        exlist.setAdapter(myEjAdapter);
                    } else {
                        myEjAdapter.notifyDataSetChanged();
                    }

                }
            }
        }).post();

        // Child rows exist only after the category response has set the adapter, so mEntity is
        // always filled by the time this runs.
        exlist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int one, int two, long three) {
                mString = mEntity.getEntity().get(one).getChild().get(two).getId();
                // page is reset here, so the new category is fetched starting from page 0.
                page = 0;
                // Clearing and notifying before the request keeps rows from the old category from
                // showing while the new page loads.
                mArr.clear();
                mHomeReplyAdapter.notifyDataSetChanged();
                initData(mString);
                dialog.dismiss();
                return true;
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager m = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        int width = d.getWidth();
        int height = d.getHeight();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The dialog covers half the screen height, for example 960 px on a 1920 px display, and
        // spans the full width.
        p.height = height / 2;
        window.setAttributes(p);
        // The content view is set after the window attributes; the dialog is not shown until the
        // classifi view is clicked.
        dialog.setContentView(view);

    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, classifi);
    }

    @Override
    public void onRefresh() {
        // Same reset as a category change, but it keeps the current mString, so refreshing stays
        // on the chosen category.
        page = 0;
        mArr.clear();
        mHomeReplyAdapter.notifyDataSetChanged();
        initData(mString);
    }

    @Override
    public void onLoadMore() {
        // Page advances before the request, and the result is appended after the rows already in
        // mArr.
        page++;
        initData(mString);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.classifi://分类
                dialog.show();
                break;
        }
    }

    /**
     * Two-level list of categories: each group is a parent category and its children are the
     * selectable subcategories whose ids filter the reply list.
     */
    class MyEjAdapter extends BaseExpandableListAdapter {

        private ImageView tub;
        private TextView ex_fu;
        private List<Community_checkE.EntityBean> list;

        private MyEjAdapter(List<Community_checkE.EntityBean> list) {
            this.list = list;
        }

        @Override
        public int getGroupCount() {
            return list.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Assumes every group has a non-null child list; a group with no children simply shows
            // no rows.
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
            // Group rows are recycled, so the lookups below are repeated on every call and the tub
            // and ex_fu fields only hold the most recently bound row.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.sq_ej_father, null);
            }
            tub = (ImageView) convertView.findViewById(R.id.sq_ej_image);
            ex_fu = (TextView) convertView.findViewById(R.id.sq_ej_title);
            ex_fu.setText(list.get(groupPosition).getParentname());
            //   判断isExpanded就可以控制是按下还是关闭，同时更换图片

            if (isExpanded) {
                // Both branches set the arrow background, so a recycled row never keeps the icon
                // from its previous expanded state.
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
            TextView sq_son_tv = (TextView) convertView.findViewById(R.id.sq_son_tv);
            sq_son_tv.setText(list.get(groupPosition).getChild().get(childPosition).getChildname());
            return convertView;
        }

        /**
         * 指定位置上的子元素是否可选中。
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

}
