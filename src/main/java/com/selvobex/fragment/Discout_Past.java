/*
 * Shows the paged coupon list requested with usetype 4, ten rows per page, with a header for a
 * discount 4 coupon whose action text is set to the same label the adapter gets. initView sets
 * isCreated first, then finds the views and creates the row list. onResume and refresh restart at
 * page 1, and load-more raises pagenum. Each of them calls hhClict, whose callback replaces the
 * rows on page 1 and appends them otherwise, rescans all rows for the header and toggles the empty
 * layout.
 */
package com.selvobex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.CouponAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.CouponNewE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ILog;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class Discout_Past extends BaseFragment implements XListView.IXListViewListener{
    private ArrayList<CouponNewE.EntityBean> entityBeans;
    private XListView lv;
    private CouponAdapter adapter;
    private View view;
    /**
     * hhClict sends this page and its callback reads it again: page 1 replaces the rows and higher
     * pages append. onResume and onRefresh reset it to 1, and onLoadMore raises it.
     */
    private int pagenum = 1;
    /**
     * Gates setUserVisibleHint until initView has run.
     */
    private boolean isCreated = false;
    /**
     * This header is inflated with no parent and reaches the list only through addHeaderView in
     * the reply callback.
     */
    private View viewc;
    private LinearLayout noCoupon;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isCreated) {
            return;
        }
        // The adapter is dropped whether the fragment is shown or hidden, so the next successful
        // reply builds a new one.
        adapter = null;
        if (isVisibleToUser) {
            ILog.d("是否刷新=----");
            if (entityBeans != null) {
                entityBeans.clear();
            }
            // onResume clears the rows, resets pagenum to 1 and requests again; the page 1
            // response removes the header view.
            onResume();

        }
    }

    @Override
    public void addOnClick() {

    }


    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Kept in a field because initView looks up the list and the empty layout in it, so this
        // must run first.
        view = inflater.inflate(R.layout.coupon_new, container, false);
        return view;
    }

    @Override
    public void initView() {
        // From here on, setUserVisibleHint no longer returns early.
        isCreated = true;
        lv = (XListView) view.findViewById(R.id.coupon_lv);
        lv.setXListViewListener(this);
        lv.setPullLoadEnable(true);
        noCoupon = (LinearLayout) view.findViewById(R.id.nocoupon);
        viewc = View.inflate(getActivity(), R.layout.coupontop, null);
        entityBeans = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The rows are cleared and pagenum is reset before each resume request, so the list is
        // reloaded from the first page.
        if (entityBeans != null) {
            entityBeans.clear();
        }
        // onResume does not clear the adapter, so after a plain resume the reply only notifies the
        // existing one.
        pagenum = 1;
        hhClict();
    }

    @Override
    public void onRefresh() {
        pagenum = 1;
        // The header and rows are cleared before the request, so the list is empty until page 1
        // arrives.
        lv.removeHeaderView(viewc);
        entityBeans.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        hhClict();
    }

    @Override
    public void onLoadMore() {
        // A reply for a page above 1 appends. For example, after one load-more pagenum is 2 and
        // those rows follow page 1.
        pagenum++;
        hhClict();
    }

    private void hhClict() {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getActivity()));
        params.put("professionid", SPManager.getProfessionId(getActivity()));
        // usetype 4 selects this list. The sibling fragments send 0 and 2 with the remaining
        // parameters unchanged.
        params.put("usetype", 4);
        params.put("page", pagenum);
        params.put("num", 10);
        params.put("plat", 1);
        HH.init(Address.COUPONLIST, params).call(new
                EntityHttpResponseHandler(getActivity(), true, lv) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String
                            responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);

                    }

                    @Override
                    public void callBack(String response) {
                        // fastjson maps the reply onto CouponNewE, and its success flag picks the
                        // branch below.
                        CouponNewE couponNew = JSON.parseObject(response, CouponNewE.class);
                        if (couponNew.isSuccess()) {
                            // Page 1 removes the old header; later pages remove it before adding
                            // it again.
                            if (pagenum == 1) {
                                entityBeans.clear();
                                lv.removeHeaderView(viewc);
                            }
                            if (couponNew.getEntity() != null) {
                                entityBeans.addAll(couponNew.getEntity());
                            }
                            // All loaded rows are scanned; the header is added once, and it shows
                            // the fields of the last type 4 coupon found.
                            for (int i = 0; i < entityBeans.size(); i++) {
                                // A null or non-numeric discount makes Integer.parseInt throw
                                // NumberFormatException, which ends the callback before the
                                // adapter is updated.
                                if (Integer.parseInt(entityBeans.get(i).getDiscount()) == 4) {
                                    viewc.setVisibility(View.VISIBLE);
                                    lv.removeHeaderView(viewc);
                                    lv.addHeaderView(viewc);
                                    ((TextView) viewc.findViewById(R.id.coupon_price)).setText
                                            (entityBeans.get(i).getMoney_info());
                                    ((TextView) viewc.findViewById(R.id.coupon_tiaojian)).setText
                                            (entityBeans.get(i).getMoney_condition());
                                    ((TextView) viewc.findViewById(R.id.coupon_time)).setText
                                            (entityBeans.get(i).getDate());
                                    ((TextView) viewc.findViewById(R.id.coupon_title)).setText
                                            (entityBeans.get(i).getTitle());
                                    TextView view3 = (TextView) viewc.findViewById(R.id.coupon_use);
                                    // The header's action text is replaced with the same label
                                    // that is passed to the adapter below.
                                    view3.setText("已过期");
                                    view3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });


                                }
                            }


                            // Zero rows after this reply hides the list and shows the empty layout
                            // instead.
                            if (entityBeans.size() != 0) {
                                lv.setVisibility(View.VISIBLE);
                                noCoupon.setVisibility(View.GONE);
                            } else {
                                lv.setVisibility(View.GONE);
                                noCoupon.setVisibility(View.VISIBLE);
                            }
                            if (adapter == null) {
                                // Built with this label and type 4 on the first successful reply
                                // after setUserVisibleHint cleared the adapter.
                                adapter = new CouponAdapter(getActivity(), entityBeans, "已过期", 4);
                                lv.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // The rows stay only when both the row list and an adapter exist. A
                            // failed reply that comes right after setUserVisibleHint has cleared
                            // the adapter shows the empty layout instead.
                            if (entityBeans != null && adapter != null) {
                                adapter.notifyDataSetChanged();
                            } else {
                                lv.setVisibility(View.GONE);
                                noCoupon.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }).post();

    }

}
