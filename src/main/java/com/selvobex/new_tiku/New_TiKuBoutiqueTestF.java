/*
 * Shows the premium mock-exam papers for the subject id saved in SPManager and routes each tap by
 * the buy status the server returns. initView looks up the views, reads the subject id and calls
 * initData. initData's response handler stores the entity, shows either the purchase banner or the
 * validity line, fills the shared mList, and creates or refreshes the adapter. The item click
 * listener and the banner click both check login through LoginUtils first, then open the paper
 * screen TikuTiNoSaveA or the purchase screen TikuBuyA. Once the views exist, setUserVisibleHint
 * drops the adapter, so the next successful response builds a new one.
 */
package com.selvobex.new_tiku;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.New_TiKuBoutiqueBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.tiku.TikuBuyA;
import com.selvobex.tiku.TikuTiNoSaveA;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.LoginUtils;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 精品试卷题库ListFragment
 */
public class New_TiKuBoutiqueTestF extends BaseFragment implements XListView.IXListViewListener {

    /**
     * Root of the inflated layout; initView finds every child view through it, so getLayoutView
     * has to run before initView.
     */
    private View view;
    private XListView course_list;
    /**
     * Backing list of paper rows; the adapter is given this same list object, so changes made here
     * appear after notifyDataSetChanged.
     */
    private List<New_TiKuBoutiqueBean.EntityBean.ProductInfoBean> mList;
    private TiKuBoutiqueAdapter tiKuBoutiqueAdapter;
    private TextView tv_null;
    private LinearLayout xianshi, time_lin;
    /**
     * Entity from the last successful response; only initData's callback sets it, and the item
     * click listener reads its buy status.
     */
    private New_TiKuBoutiqueBean.EntityBean entity;
    private TextView time_tv;
    /**
     * Becomes true in initView; until then setUserVisibleHint returns early, because the views and
     * adapter fields are not set up yet.
     */
    private boolean isCreated = false;
    /**
     * Subject id read once in initView and reused by initData, onRefresh and onLoadMore.
     */
    private long kemuId;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_tiku_boutique, container, false);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        xianshi = (LinearLayout) view.findViewById(R.id.xianshi);


        course_list = (XListView) view.findViewById(R.id.xlist);
        tv_null = (TextView) view.findViewById(R.id.tv_null);

        time_lin = (LinearLayout) view.findViewById(R.id.time_lin);
        time_tv = (TextView) view.findViewById(R.id.time_tv);
        mList = new ArrayList<New_TiKuBoutiqueBean.EntityBean.ProductInfoBean>();

        // Both pull gestures start disabled; onRefresh is the only place here that turns
        // pull-to-load back on.
        course_list.setPullLoadEnable(false);
        course_list.setPullRefreshEnable(false);
        course_list.setXListViewListener(this);
        kemuId = SPManager.getKemuId(getActivity());

        isCreated = true;

        mList.clear();
        initData(kemuId);

        course_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A false result from the login helper drops the tap, so nothing is opened while
                // logged out.
                if (!LoginUtils.showLoginDialogToLogin(getActivity(), "精品试卷"))
                    return;

                Intent it = new Intent();
                // Rows are read from mList at position - 1, so tapping list position 1 opens mList
                // index 0. Status 1 opens the paper directly with fixed type 14 and tikuType 2.
                if (entity.getBuyInfo().getStatus() == 1) {//可以做
                    it.setClass(getActivity(), TikuTiNoSaveA.class);
                    it.putExtra("type", 14);
                    it.putExtra("tikuType", 2);
                    it.putExtra("subjectId", Long.valueOf(mList.get(position - 1).getSubjectid()));
                    it.putExtra("id", Long.valueOf(mList.get(position - 1).getId()));
                    it.putExtra("title", mList.get(position - 1).getExamname());

                } else if (entity.getBuyInfo().getStatus() == 2) {//需要购买
                    // With status 2, a trial paper (is_trial other than 0) opens like status 1,
                    // and any other paper leads to the purchase screen instead.
                    if (mList.get(position - 1).getIs_trial() == 0) {//非试用
                        it = new Intent(getActivity(), TikuBuyA.class);
                        it.putExtra("title", "精品模拟卷");
                        it.putExtra("type", 2);
                    } else {
                        it.setClass(getActivity(), TikuTiNoSaveA.class);
                        it.putExtra("type", 14);
                        it.putExtra("tikuType", 2);
                        it.putExtra("subjectId", Long.valueOf(mList.get(position - 1).getSubjectid()));
                        it.putExtra("id", Long.valueOf(mList.get(position - 1).getId()));
                        it.putExtra("title", mList.get(position - 1).getExamname());
                    }

                } else if (entity.getBuyInfo().getStatus() == 3) {
                    // Status 3 always leads to the purchase screen, with the same title and type
                    // extras as the banner click.
                    it = new Intent(getActivity(), TikuBuyA.class);
                    it.putExtra("title", "精品模拟卷");
                    it.putExtra("type", 2);
                }
                startActivity(it);
            }
        });
    }


    @Override
    public void addOnClick() {
        // Routes clicks on the purchase banner to this fragment's onClick.
        ClickUtils.setClickListener(this, xianshi);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.xianshi:
                // A banner tap needs the same login check as a row tap and then always opens the
                // purchase screen.
                if (!LoginUtils.showLoginDialogToLogin(getActivity(), "精品试卷"))
                    return;
                Intent it = new Intent(getContext(), TikuBuyA.class);
                it.putExtra("title", "精品模拟卷");
                it.putExtra("type", 2);
                startActivity(it);
                break;
        }
    }

    /**
     * 获取精品试卷列表
     *
     * @param kemuId
     */
    public void initData(final Long kemuId) {
        // Posts the subject id and type 2 to the premium-paper address; the parameter key is sent
        // exactly as written.
        RequestParams params = new RequestParams();
        params.put("subjecid", kemuId);
        params.put("type", 2);
        HH.init(Address.NEWTIKUBOUTIQUETEST, params).
                call(new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {
                                                       @Override
                                                       public void catchT(String s, Throwable e) {
                                                           // When the handler reports an error, the empty view
                                                           // is shown and the list is hidden.
                                                           tv_null.setVisibility(View.VISIBLE);
                                                           course_list.setVisibility(View.GONE);
                                                       }
                                                   }
                        , getActivity(), true, course_list) {
                    @Override
                    public void callBack(String data) {
                        // Parses the body with fastjson into the response bean; a false success
                        // flag leaves entity and mList untouched.
                        New_TiKuBoutiqueBean New_TikuBoutiqueBean = JSON.parseObject(data, New_TiKuBoutiqueBean.class);
                        if (New_TikuBoutiqueBean.isSuccess()) {
                            entity = New_TikuBoutiqueBean.getEntity();
                            List<New_TiKuBoutiqueBean.EntityBean.ProductInfoBean> productInfoList = entity.getProductInfo();

                            // The buy status picks the header: status 1 hides the banner and shows
                            // the validity period from start to end time, while 2 and 3 show the
                            // banner.
                            if (entity.getBuyInfo().getStatus() == 1) {//可以做
                                xianshi.setVisibility(View.GONE);
                                time_lin.setVisibility(View.VISIBLE);
                                time_tv.setText("精品试卷有效期:" + entity.getBuyInfo().getStartTime() + "至" + entity.getBuyInfo().getEndTime());
                            } else if (entity.getBuyInfo().getStatus() == 2) {//需要购买
                                xianshi.setVisibility(View.VISIBLE);
                            } else if (entity.getBuyInfo().getStatus() == 3) {
                                xianshi.setVisibility(View.VISIBLE);
                            }
                            // New rows are appended; the adapter check that follows decides
                            // whether this appended list is kept as is.
                            mList.addAll(productInfoList);
                            // The first response after the adapter is null wraps mList in a new
                            // adapter; later responses clear and refill mList, so it then holds
                            // only the newest rows.
                            if (tiKuBoutiqueAdapter == null) {
                                tiKuBoutiqueAdapter = new TiKuBoutiqueAdapter(mList, getActivity());
                                course_list.setAdapter(tiKuBoutiqueAdapter);
                            } else {
                                mList.clear();
                                mList.addAll(productInfoList);
                                tiKuBoutiqueAdapter.notifyDataSetChanged();
                            }
                            // The empty view and the list are toggled as a pair, so exactly one of
                            // them is visible.
                            if (mList.size() > 0) {
                                tv_null.setVisibility(View.GONE);
                                course_list.setVisibility(View.VISIBLE);
                            } else {
                                tv_null.setVisibility(View.VISIBLE);
                                course_list.setVisibility(View.GONE);
                            }

                        } else {
                            // On an unsuccessful response, rows loaded earlier stay on screen, and
                            // the empty view appears only if mList holds nothing.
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


    @Override
    public void onRefresh() {
        // Clears the rows, enables pull-to-load and requests the same subject again.
        mList.clear();
        course_list.setPullLoadEnable(true);
        initData(kemuId);
    }

    @Override
    public void onLoadMore() {
        // Requests the same subject again; no page or offset parameter is sent.
        initData(kemuId);
    }

    /**
     * Row adapter that shows each paper's name and a trial label.
     */
    class TiKuBoutiqueAdapter extends BaseAdapter {
        private List<New_TiKuBoutiqueBean.EntityBean.ProductInfoBean> mList;
        private Context context;

        public TiKuBoutiqueAdapter(List<New_TiKuBoutiqueBean.EntityBean.ProductInfoBean> mList, Context context) {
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
            // mList rather than from the adapter.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder mViewHolder;
            // Inflates a row only when no recycled view is given, keeping the found TextViews in a
            // ViewHolder stored as the view's tag.
            if (view == null) {
                mViewHolder = new ViewHolder();
                view = View.inflate(context, R.layout.new_tiku_boutique_adapter, null);
                mViewHolder.new_title = (TextView) view.findViewById(R.id.new_title);
                mViewHolder.tikusl = (TextView) view.findViewById(R.id.tikusl);

                view.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) view.getTag();
            }


            // Both branches set the label's visibility, because a recycled row keeps whatever
            // visibility its previous paper left.
            if (mList.get(i).getIs_trial() == 0) {//非试用
                mViewHolder.tikusl.setVisibility(View.GONE);
            } else {
                mViewHolder.tikusl.setVisibility(View.VISIBLE);
            }

            mViewHolder.new_title.setText(mList.get(i).getExamname());

            return view;
        }

        class ViewHolder {
            TextView new_title, tikusl;
        }
    }

    /**
     * 这个方法是Fragment被显示或隐藏的时候 回调的方法
     *
     * @param isVisibleToUser 显示则为true 隐藏为false
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Called when the fragment is shown or hidden, possibly before initView has run.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isCreated)
            return;

        // Dropping the adapter makes the next successful initData response create and attach a
        // fresh one.
        tiKuBoutiqueAdapter = null;
        if (isVisibleToUser) {//如果是可见的
            // onResume here only runs the superclass's onResume, so becoming visible does not by
            // itself request the list again.
            onResume();
        }

    }
}
