/*
 * Shows a paged coupon list from the COUPONLIST endpoint, with a separate header card for coupons
 * whose discount is 4 and a button on that card that claims the coupon through GETCOUPON. Every
 * fresh load (onResume, pull-to-refresh, or becoming visible) resets pagenum to 1, clears
 * entityBeans and detaches the header before hhClict requests the page. onLoadMore only increments
 * pagenum, so the callback appends. The callback chooses between the list and the empty-state
 * layout, creates the adapter on first use and reuses it afterwards. isCreated makes
 * setUserVisibleHint do nothing before the fragment is created.
 */
package com.selvobex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.CouponAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.CouponNewE;
import com.selvobex.entity.GetCouponE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.XListView;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class Discout_GetF extends BaseFragment implements XListView.IXListViewListener {

    /**
     * viewc is the header card, inflated once in initView and attached to or removed from the list
     * as responses change.
     */
    private View view, viewc;
    private XListView lv;
    private LinearLayout noCoupon;
    /**
     * Page number sent with every request. A value of 1 makes the callback replace the list
     * instead of appending to it.
     */
    private int pagenum = 1;
    private CouponNewE couponNewE;
    private ArrayList<CouponNewE.EntityBean> entityBeans;
    private CouponAdapter adapter;
    /**
     * Set in onCreate and initView and cleared in onDestroy. setUserVisibleHint returns early
     * while it is false.
     */
    private boolean isCreated = false;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.coupon_new, container, false);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isCreated) {
            return;
        }
        // Dropping the adapter on every visibility change makes the next successful response build
        // and set a new CouponAdapter.
        adapter = null;
        if (isVisibleToUser) {
            if (entityBeans != null) {
                entityBeans.clear();
            }
            // Calls onResume directly to reuse its reload path of page reset, clearing and a new
            // request.
            onResume();
        }
    }

    @Override
    public void initView() {
        lv = (XListView) view.findViewById(R.id.coupon_lv);
        lv.setXListViewListener(this);
        lv.setPullLoadEnable(true);
        noCoupon = (LinearLayout) view.findViewById(R.id.nocoupon);
        // The header is inflated with no parent and is added to lv only when a discount-4 coupon
        // arrives.
        viewc = View.inflate(getActivity(), R.layout.coupontop, null);
        entityBeans = new ArrayList<>();
        isCreated = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isCreated = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        pagenum = 1;
        // Clearing and notifying before the request empties the visible list at once. Removing the
        // header after the call is still in time because the callback runs later.
        if (entityBeans != null) {
            entityBeans.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        hhClict();
        if (lv != null) {
            lv.removeHeaderView(viewc);
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated=true;
    }
    @Override
    public void addOnClick() {

    }

    private void hhClict() {
        RequestParams param = new RequestParams();

        // Asks for ten coupons per page, and page selects which slice is returned.
        param.put("uid", SPManager.getUserId(getActivity()));
        param.put("professionid", SPManager.getProfessionId(getActivity()));
        param.put("usetype", 1);
        param.put("page", pagenum);
        param.put("num", 10);
        param.put("plat", 1);
        HH.init(Address.COUPONLIST, param)
                .call(new EntityHttpResponseHandler(getActivity(), true, lv) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }

                    @Override
                    public void callBack(String result) {
                        couponNewE = JSON.parseObject(result, CouponNewE.class);
                        if (couponNewE.isSuccess()) {
                            // On the first page the old entries and the header are dropped, so a
                            // refresh replaces the list rather than duplicating it.
                            if (pagenum == 1) {
                                entityBeans.clear();
                                lv.removeHeaderView(viewc);
                            }
                            if(( couponNewE.getEntity()!=null
                                    &&! couponNewE.getEntity().equals(""))){
                                entityBeans.addAll(couponNewE.getEntity());
                            }
                            // Scans all accumulated entries, not just the new page, parsing
                            // discount as an integer. For each match the header is removed and
                            // then added so it is attached once, and its texts and click target
                            // are overwritten, so the last discount-4 entry wins.
                            for (int i = 0; i < entityBeans.size(); i++) {
                                if (Integer.parseInt(entityBeans.get(i)
                                        .getDiscount()) == 4) {
                                    viewc.setVisibility(View.VISIBLE);
                                    lv.removeHeaderView(viewc);
                                    lv.addHeaderView(viewc);
                                    ((TextView)viewc.findViewById(R.id.coupon_price))
                                            .setText(entityBeans.get(i)
                                                    .getMoney_info());
                                    ((TextView)viewc.findViewById(R.id.coupon_tiaojian))
                                            .setText(entityBeans.get(i)
                                                    .getMoney_condition());
                                    ((TextView)viewc.findViewById(R.id.coupon_time))
                                            .setText(entityBeans.get(i).getDate());
                                    ((TextView)viewc.findViewById(R.id.coupon_title))
                                            .setText(entityBeans.get(i).getTitle());
                                    // finalI captures the index so the click claims that entry's
                                    // privilege_id.
                                    final int finalI = i;
                                    ((TextView)viewc.findViewById(R.id.coupon_use))
                                            .setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View arg0) {

                                                    couPonget(entityBeans.get(finalI)
                                                            .getPrivilege_id());
                                                    // couPonget shows the server's message when its
                                                    // response arrives.


                                                }
                                            });
                                }
                            }
                            // Chooses between the list and the empty-state layout based on the
                            // accumulated list, not only the latest page.
                            if (entityBeans.size() != 0) {
                                lv.setVisibility(View.VISIBLE);
                                noCoupon.setVisibility(View.GONE);
                            } else {
                                lv.setVisibility(View.GONE);
                                noCoupon.setVisibility(View.VISIBLE);
                            }
                            // The adapter shares entityBeans, so later pages only need
                            // notifyDataSetChanged.
                            if (adapter == null) {
                                adapter = new CouponAdapter(getActivity(),
                                        entityBeans, "立即领取", 1);
                                lv.setAdapter(adapter);
                            } else {

                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // On an unsuccessful response an existing adapter is just refreshed.
                            // Without an adapter the empty-state layout is shown.
                            if (entityBeans != null && adapter != null)
                                adapter.notifyDataSetChanged();
                            else {
                                lv.setVisibility(View.GONE);
                                noCoupon.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }).post();
    }

    /**
     * Claims one coupon by privilege_id for the current user. The callback only shows a toast, and
     * the list is not reloaded afterwards.
     */
    private void couPonget(String privilege_id) {

        RequestParams param = new RequestParams();

        param.put("uid", SPManager.getUserId(getActivity()));
        param.put("gettype", 2);
        param.put("privilege_id", privilege_id);
        HH.init(Address.GETCOUPON, param)
                .call(new EntityHttpResponseHandler(getActivity()) {
                    @Override
                    public void callBack(String result) {
                        GetCouponE e = JSON.parseObject(result,
                                GetCouponE.class);
                        if (e.isSuccess())
                            ToastUtil
                                    .show(getActivity(), e.getMessage(),
                                            Toast.LENGTH_SHORT);
                        else
                            ToastUtil
                                    .show(getActivity(), e.getMessage(),
                                            Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh does the same reset as onResume but keeps the existing adapter, so the
        // callback only notifies it.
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
        // Increments before requesting, so pagenum is above 1 and the callback appends the next
        // page instead of clearing.
        pagenum++;
        hhClict();
    }
}
