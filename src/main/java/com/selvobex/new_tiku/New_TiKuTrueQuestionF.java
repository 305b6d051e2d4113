/*
 * Shows the past exam papers for the subject id stored in SPManager, fetched once from
 * Address.NEWTIKUBOUTIQUETEST when the views are set up. The buy-info status in the response
 * decides two things. It sets the header, which is the xianshi bar for statuses 2 and 3 and a
 * validity line for status 1. It also sets what a row tap does, which is to open the paper in
 * TikuTiNoSaveA or to open TikuBuyA. The fragment and its adapter share mList, so rows and clicks
 * read the same items, and both click routes stop if the login check returns false.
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

public class New_TiKuTrueQuestionF extends BaseFragment {
    /**
     * Set at the end of initView; until then setUserVisibleHint returns early, so visibility
     * changes that arrive before the views exist are ignored.
     */
    private boolean isCreated = false;

    private View view;
    private List<New_TiKuBoutiqueBean.EntityBean.ProductInfoBean> mList;

    private XListView course_list;
    private LinearLayout xianshi;
    /**
     * The last parsed response and its entity; the click handlers read the buy status and
     * isShareDiscount from these, so they expect a load to have succeeded first.
     */
    private New_TiKuBoutiqueBean new_tiKuBoutiqueBean;
    private New_TiKuBoutiqueBean.EntityBean entity;
    private TiKuBoutiqueAdapter tiKuBoutiqueAdapter;
    /**
     * Read from SPManager in initView and sent as the subject parameter of the request.
     */
    private long kemuId;
    private TextView tv_null;
    private LinearLayout time_lin;
    private TextView time_tv;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Kept in a field because initView finds every child view through it.
        this.view = inflater.inflate(R.layout.new_tiku_truequestion, container, false);
        return this.view;
    }

    @Override
    public void initView() {
        xianshi = view.findViewById(R.id.xianshi);
        course_list = view.findViewById(R.id.xlist);
        tv_null = view.findViewById(R.id.tv_null);
        time_lin = view.findViewById(R.id.time_lin);
        time_tv = view.findViewById(com.baijiayun.live.ui.R.id.time_tv);
        mList = new ArrayList<>();
        // Paging and pull-to-refresh are switched off, so the list is filled by the one request
        // made below.
        course_list.setPullLoadEnable(false);
        course_list.setPullRefreshEnable(false);
        kemuId = SPManager.getKemuId(getActivity());

        isCreated = true;
        mList.clear();
        // Starts the asynchronous load; the rows appear only when callBack fills mList.
        initData(kemuId);

        course_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the login check returns false the tap opens nothing.
                if (!LoginUtils.showLoginDialogToLogin(getActivity(), "历年真题"))
                    return;
                Intent intent = new Intent();
                // position - 1 skips the list header
                if (entity.getBuyInfo().getStatus() == 1) {
                    intent.setClass(getActivity(), TikuTiNoSaveA.class);
                    intent.putExtra("type", 34);
                    intent.putExtra("tikuType", 6);
                    // With status 1 every row opens the paper directly, whatever its is_trial
                    // value.
                    intent.putExtra("subjectId", Long.valueOf(mList.get(position - 1).getSubjectid()));
                    intent.putExtra("id", Long.valueOf(mList.get(position - 1).getId()));
                    intent.putExtra("title", mList.get(position - 1).getExamname());
                } else if (entity.getBuyInfo().getStatus() == 2) {
                    // With status 2 only rows whose is_trial is not 0 open directly; rows with 0
                    // go to the purchase screen, and these are the rows where the adapter hides
                    // the tikusl view.
                    if (mList.get(position - 1).getIs_trial() == 0) {
                        intent = new Intent(getActivity(), TikuBuyA.class);
                        intent.putExtra("title", "历年真题");
                        intent.putExtra("type", 6);
                        intent.putExtra("isShareDiscount", new_tiKuBoutiqueBean.getEntity().getIsShareDiscount());
                    } else {
                        intent.setClass(getActivity(), TikuTiNoSaveA.class);
                        intent.putExtra("type", 34);
                        intent.putExtra("tikuType", 6);
                        intent.putExtra("subjectId", Long.valueOf(mList.get(position - 1).getSubjectid()));
                        intent.putExtra("id", Long.valueOf(mList.get(position - 1).getId()));
                        intent.putExtra("title", mList.get(position - 1).getExamname());
                    }
                } else if (entity.getBuyInfo().getStatus() == 3) {
                    // With status 3 every row leads to TikuBuyA.
                    intent = new Intent(getActivity(), TikuBuyA.class);
                    intent.putExtra("title", "历年真题");
                    intent.putExtra("type", 6);
                    intent.putExtra("isShareDiscount", new_tiKuBoutiqueBean.getEntity().getIsShareDiscount());
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void addOnClick() {
        // Registers this fragment as the listener, so taps on xianshi arrive in onClick below.
        ClickUtils.setClickListener(this, xianshi);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.xianshi:
                if (!LoginUtils.showLoginDialogToLogin(getActivity(), "历年真题"))
                    return;
                Intent intent = new Intent(getContext(), TikuBuyA.class);
                intent.putExtra("title", "历年真题");
                intent.putExtra("type", 6);
                // Passes the same title, type and isShareDiscount extras as the row click's
                // purchase branch, so both routes open TikuBuyA the same way.
                intent.putExtra("isShareDiscount", new_tiKuBoutiqueBean.getEntity().getIsShareDiscount());
                startActivity(intent);
                break;
        }
    }

    public void initData(Long subjectId) {
        RequestParams params = new RequestParams();
        // Type 6 here is the same value sent as the type extra to TikuBuyA.
        params.put("subjecid", subjectId);
        params.put("type", 6);
        HH.init(Address.NEWTIKUBOUTIQUETEST, params).call(new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {
            @Override
            public void catchT(String responseString, Throwable throwable) {
                // On a caught error the empty text replaces the list, whatever was loaded before.
                tv_null.setVisibility(View.VISIBLE);
                course_list.setVisibility(View.GONE);
            }
        }, getActivity(), true, course_list) {


            @Override
            public void callBack(String responseString) {
                new_tiKuBoutiqueBean = JSON.parseObject(responseString, New_TiKuBoutiqueBean.class);
                if (new_tiKuBoutiqueBean.isSuccess()) {
                    entity = new_tiKuBoutiqueBean.getEntity();
                    List<New_TiKuBoutiqueBean.EntityBean.ProductInfoBean> productInfo = entity.getProductInfo();
                    // Status 1 swaps the xianshi bar for the validity line; statuses 2 and 3 show
                    // the bar, and the validity line's visibility is left as it was.
                    if (entity.getBuyInfo().getStatus() == 1) {
                        xianshi.setVisibility(View.GONE);
                        time_lin.setVisibility(View.VISIBLE);
                        // Built from the response as the label, then the start time, then the
                        // separator 至, then the end time.
                        time_tv.setText("历年真题有效期:" + entity.getBuyInfo().getStartTime() + "至" + entity.getBuyInfo().getEndTime());

                    } else if (entity.getBuyInfo().getStatus() == 2) {
                        xianshi.setVisibility(View.VISIBLE);
                    } else if (entity.getBuyInfo().getStatus() == 3) {
                        xianshi.setVisibility(View.VISIBLE);
                    }
                    // On the first success mList is filled and a new adapter wraps mList itself.
                    // On a later success the else branch empties mList and refills it, so it ends
                    // holding only this response's items before the adapter is notified.
                    mList.addAll(productInfo);
                    if (tiKuBoutiqueAdapter == null) {
                        tiKuBoutiqueAdapter = new TiKuBoutiqueAdapter(mList, getActivity());
                        course_list.setAdapter(tiKuBoutiqueAdapter);
                    } else {
                        mList.clear();
                        mList.addAll(productInfo);
                        tiKuBoutiqueAdapter.notifyDataSetChanged();
                    }
                    // For example, a response with 3 papers shows the list, and one with 0 papers
                    // shows tv_null instead.
                    if (mList.size() > 0) {
                        tv_null.setVisibility(View.GONE);
                        course_list.setVisibility(View.VISIBLE);
                    } else {
                        tv_null.setVisibility(View.VISIBLE);
                        course_list.setVisibility(View.GONE);
                    }
                } else {
                    // When the response reports no success, the screen keeps the list if earlier
                    // items exist and otherwise shows the empty text.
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
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

            }
        }).post();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isCreated) {
            return;
        }
        // With the adapter dropped, the next successful callBack takes the branch that builds a
        // new adapter and calls setAdapter.
        tiKuBoutiqueAdapter = null;
        // onResume is called only when the fragment becomes visible, not when it is hidden.
        if (isVisibleToUser)
            onResume();
    }

    /**
     * Wraps the fragment's mList by reference. getItem returns null and getItemId returns 0, so
     * callers index the list themselves, as the click handler does.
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
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup) {
            ViewHolder holder;
            // A new row is inflated only when there is no recycled view; otherwise its ViewHolder
            // is taken back from the tag.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(context, R.layout.new_tiku_boutique_adapter, null);

                holder.new_title = view.findViewById(R.id.new_title);
                holder.tikusl = view.findViewById(R.id.tikusl);
                view.setTag(holder);

            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Visibility is set in both branches because a recycled row keeps the state it had for
            // its previous item.
            if (mList.get(i).getIs_trial() == 0) {
                holder.tikusl.setVisibility(View.GONE);
            } else {
                holder.tikusl.setVisibility(View.VISIBLE);
            }
            holder.new_title.setText(mList.get(i).getExamname());
            return view;
        }


        class ViewHolder {
            TextView new_title;
            TextView tikusl;
        }
    }
}
