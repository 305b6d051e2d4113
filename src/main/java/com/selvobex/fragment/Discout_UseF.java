/*
 * Shows the paged coupon list requested with usetype 2, ten rows per page. isCreated is set in
 * onCreate and again in initView, which finds the views and creates the row list. onResume, a
 * visibility change and refresh restart at page 1, and load-more raises pagenum. Each of them goes
 * through hhClict, whose callback replaces the rows on page 1 and appends them otherwise. It also
 * puts the header over a discount 4 coupon from the latest page only, and switches between the
 * list and the empty layout.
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

public class Discout_UseF extends BaseFragment implements XListView.IXListViewListener {
    private ArrayList<CouponNewE.EntityBean> entityBeans;
    private CouponAdapter adapter;
    private View view;
    private XListView lv;
    /**
     * hhClict sends this page and its callback reads it again: 1 means replace the rows, and a
     * higher value means append.
     */
    private int pagenum = 1;
    private boolean isCreated = false;
    /**
     * Inflated once in initView, this header is added to the list only when a reply page holds a
     * discount 4 coupon.
     */
    private View viewc;
    private LinearLayout noCoupon;

    @Override
    public void addOnClick() {

    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Kept in a field because initView looks up the list and the empty layout in it.
        view = inflater.inflate(R.layout.coupon_new, container, false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From here on, setUserVisibleHint passes its guard, even before initView has assigned lv
        // and the row list.
        isCreated = true;
    }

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
            // Calling onResume directly also runs super.onResume, resets to page 1, removes the
            // header and requests again.
            onResume();

        }
    }

    @Override
    public void initView() {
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
        pagenum = 1;
        // lv is used here without a null check, so this call needs initView to have run.
        lv.removeHeaderView(viewc);
        if (entityBeans != null) {
            entityBeans.clear();
        }
        hhClict();
    }


    @Override
    public void onRefresh() {
        // Rows and header are cleared before the request, so the list is empty until page 1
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
        // A reply for a page above 1 appends. For example, after two load-mores pagenum is 3 and
        // page 3 follows the first two.
        pagenum++;
        hhClict();
    }

    private void hhClict() {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(getActivity()));
        params.put("professionid", SPManager.getProfessionId(getActivity()));
        // usetype 2 selects this list. The sibling fragments send 0 and 4 with the remaining
        // parameters unchanged.
        params.put("usetype", 2);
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
                            // This reads pagenum when the reply arrives, not the value that was
                            // sent with the request.
                            if (pagenum == 1) {
                                entityBeans.clear();
                                lv.removeHeaderView(viewc);
                            }
                            if (couponNew.getEntity() != null) {
                                entityBeans.addAll(couponNew.getEntity());
                            }
                            // Like the addAll above, this loop skips a success with a null
                            // entity.
                            for (int i = 0; couponNew.getEntity() != null && i < couponNew.getEntity().size(); i++) {
                                // Only the new page is scanned; the header is removed before it is
                                // added again, so it is in the list once. A non-numeric discount
                                // throws NumberFormatException.
                                if (Integer.parseInt(couponNew.getEntity().get(i).getDiscount()) == 4) {
                                    // Suppose page 1 has a discount 4 coupon: the header shows it.
                                    // If page 2 has none, the header keeps page 1's fields. If
                                    // page 2 has one, its fields overwrite them.
                                    viewc.setVisibility(View.VISIBLE);
                                    lv.removeHeaderView(viewc);
                                    lv.addHeaderView(viewc);
                                    ((TextView) viewc.findViewById(R.id.coupon_price)).setText
                                            (couponNew.getEntity().get(i).getMoney_info());
                                    ((TextView) viewc.findViewById(R.id.coupon_tiaojian)).setText
                                            (couponNew.getEntity().get(i).getMoney_condition());
                                    ((TextView) viewc.findViewById(R.id.coupon_time)).setText
                                            (couponNew.getEntity().get(i).getDate());
                                    ((TextView) viewc.findViewById(R.id.coupon_title)).setText
                                            (couponNew.getEntity().get(i).getTitle());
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
                            if (adapter == null) {
                                // Built with this label and type 3 on the first successful reply
                                // after the adapter was cleared. After that, replies only notify
                                // it.
                                adapter = new CouponAdapter(getActivity(), entityBeans, "已使用", 3);
                                lv.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // A reply that is not a success keeps the rows only if an adapter
                            // exists. Otherwise the empty layout replaces the list.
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
