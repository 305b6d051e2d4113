/*
 * Loads and shows a paged list of coupons requested with usetype 0 from the coupon list address,
 * ten rows per page. initView finds the list and empty-state views, creates the row list, and then
 * sets isCreated, which gates setUserVisibleHint. onResume, a visibility change and
 * pull-to-refresh all restart at page 1, while load-more raises pagenum. Each of these paths goes
 * through hhClict. Its callback replaces or appends rows, shows a header for a discount 4 coupon,
 * and switches between the list and the empty layout.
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

public class Discout_NotF extends BaseFragment implements XListView.IXListViewListener {
    /**
     * hhClict sends this page, and its callback reads it again: 1 means replace the rows, and any
     * higher value means append. onResume, setUserVisibleHint and onRefresh reset it, and only
     * onLoadMore raises it.
     */
    int pagenum = 1;
    private ArrayList<CouponNewE.EntityBean> entityBeans;
    private XListView lv;
    private CouponAdapter adapter;
    private View view;
    /**
     * Stays false until the end of initView, so setUserVisibleHint does nothing while the views
     * and the row list are still unassigned.
     */
    protected boolean isCreated = false;
    /**
     * Inflated once in initView, this header is added to the list only when a loaded coupon has
     * discount 4.
     */
    private View viewc;
    private LinearLayout noCoupon;

    @Override
    public void addOnClick() {

    }



    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Kept in a field because initView looks up the list and the empty layout in it, so this
        // must run before initView.
        view = inflater.inflate(R.layout.coupon_new, container, false);
        ILog.d("=========DIS=============getLayout=");
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visibility hint can arrive before initView, and returning here keeps the code away
        // from the null views.
        if (!isCreated) {
            return;
        }
        // Reset even when the fragment becomes hidden, so the next request starts again from the
        // first page.
        pagenum = 1;
        if (isVisibleToUser) {
            if (entityBeans != null) {
                entityBeans.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            // Calling onResume directly also runs super.onResume, then drops the adapter and
            // requests page 1 again.
            onResume();
        }
    }

    @Override
    public void initView() {
        ILog.d("=========DIS=============initview=");
        lv = (XListView) view.findViewById(R.id.coupon_lv);
        lv.setXListViewListener(this);
        lv.setPullLoadEnable(true);
        noCoupon = (LinearLayout) view.findViewById(R.id.nocoupon);
        viewc = View.inflate(getActivity(), R.layout.coupontop, null);
        entityBeans = new ArrayList<>();
        isCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        ILog.d("=========DIS=============onResume=");
        // Dropping the adapter makes the next successful reply build a new CouponAdapter and set
        // it on the list.
        adapter = null;
        if (lv != null) {
            lv.removeHeaderView(viewc);
        }
        // pagenum returns to 1 here, so the response replaces the rows instead of appending to
        // them.
        pagenum = 1;
        hhClict();
    }

    private void hhClict() {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getActivity()));
        params.put("professionid", SPManager.getProfessionId(getActivity()));
        // usetype 0 selects this list. The other coupon fragments send 4 and 2 with the remaining
        // parameters unchanged.
        params.put("usetype", 0);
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
                        CouponNewE couponNew = JSON.parseObject(response, CouponNewE.class);
                        if (couponNew.isSuccess()) {
                            ILog.d("/*****************/+++++++++++++++++++/******************/");
                            // This check reads pagenum when the reply arrives, not the value that
                            // was sent with the request.
                            if (pagenum == 1) {
                                entityBeans.clear();
                                lv.removeHeaderView(viewc);
                            }

                            if (couponNew.getEntity() != null) {
                                entityBeans.addAll(couponNew.getEntity());
                            }


                            // All loaded rows are scanned, so with discount 4 coupons at rows 2
                            // and 7 the header ends up showing row 7. A null or non-numeric
                            // discount makes Integer.parseInt throw NumberFormatException.
                            for (int i = 0; i < entityBeans.size(); i++) {
                                ILog.d("***********133**********" + i);
                                if (Integer.parseInt(entityBeans.get(i).getDiscount()) == 4) {
                                    viewc.setVisibility(View.VISIBLE);
                                    lv.removeHeaderView(viewc);
                                    // Removing the header first keeps it in the list only once,
                                    // even when several rows match.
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
                            // The adapter is built on the first successful reply after onResume
                            // cleared it. Later replies only notify it that the rows changed.
                            if (adapter == null) {
                                adapter = new CouponAdapter(getActivity(), entityBeans, "立即使用", 2);
                                lv.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // A reply that is not a success keeps the loaded rows. The empty
                            // layout appears only if the row list was never created.
                            if (entityBeans != null) {

                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                lv.setVisibility(View.GONE);
                                noCoupon.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }).post();

    }

    @Override
    public void onRefresh() {
        // Rows and header are cleared before the request, so the list stays empty until page 1
        // arrives.
        pagenum = 1;
        lv.removeHeaderView(viewc);
        entityBeans.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        hhClict();
    }

    @Override
    public void onLoadMore() {
        // A reply for a page above 1 skips the clear and appends. For example, after two
        // load-mores pagenum is 3, and page 3 is added below the first two pages.
        pagenum++;
        hhClict();
    }
}
