/*
 * Shows the user's full order list (request type "ever") in a paged RecyclerView with
 * pull-to-refresh and load-more, four orders per page. lazyLoad fetches the first page, and each
 * successful reply appends its orders to alllist and, at the same indexes, an expiry TimerItem to
 * lstTimerItems. The first non-empty reply starts a one-second Handler loop that counts down
 * group-booking times and redraws the list; onPause stops that loop and onResume restarts it once
 * isfirst has been cleared. Tapping a row opens OrderInfoA for that order, and the adapter's
 * cancel callback posts a cancel request that, on success, drops the row from both lists.
 */
package com.selvobex.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.AllRecyclerViewAdapter;
import com.selvobex.application.BaseLazyLoadFragment;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.OrderListE;
import com.selvobex.entity.TimerItem;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.OrderInfoA;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部订单
 */
public class OrderAllF extends BaseLazyLoadFragment {

    private RecyclerView all_order_list;
    /**
     * Orders shown by the adapter, appended page by page; index i here pairs with index i of
     * lstTimerItems.
     */
    private List<OrderListE.EntityOrder.OrderInfo> alllist = new ArrayList<>();
    private TextView goto_mall;
    private LinearLayout empty_layout;
    private LinearLayoutManager linearLayoutManager;
    private SmartRefreshLayout smartRefreshLayout_recommended;
    /**
     * Next page to request, 1-based; onLoadMore increments it before fetching and onRefresh resets
     * it to 1.
     */
    private int page = 1;
    private AllRecyclerViewAdapter allRecyclerViewAdapter;
    /**
     * One expiry timer per order, created from expired_time in getData and cleared or removed in
     * step with alllist.
     */
    private List<TimerItem> lstTimerItems = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.fragment_all_order;
    }

    @Override
    protected void visibleReLoad() {

    }

    @Override
    protected void inVisibleRelease() {

    }

    @Override
    protected void initView() {
        all_order_list = (RecyclerView) view.findViewById(R.id.all_order_list);
        goto_mall = (TextView) view.findViewById(R.id.goto_mall);
        empty_layout = (LinearLayout) view.findViewById(R.id.empty_layout);
        goto_mall.setOnClickListener(this);

        smartRefreshLayout_recommended = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout_recommended);
        smartRefreshLayout_recommended.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        smartRefreshLayout_recommended.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作

        smartRefreshLayout_recommended.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The footer is closed at once rather than when the reply arrives; getData's
                // callback then closes it again or marks no more data.
                smartRefreshLayout_recommended.finishLoadMore();
                // Page is bumped before the request, so after pages 1 and 2 have been shown this
                // asks for page 3.
                page += 1;
                getData("ever", page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                smartRefreshLayout_recommended.finishRefresh();
                // Both paired lists are emptied and the adapter notified before page 1 is fetched,
                // so the reply replaces the list instead of extending it.
                alllist.clear();
                lstTimerItems.clear();
                allRecyclerViewAdapter.notifyDataSetChanged();
                page = 1;
                getData("ever", page);

            }
        });
        linearLayoutManager = new LinearLayoutManager(getContext());
        all_order_list.setLayoutManager(linearLayoutManager);
        // The adapter is built with both list objects, and every later change to them in this
        // fragment is followed by notifyDataSetChanged.
        allRecyclerViewAdapter = new AllRecyclerViewAdapter(getContext(), lstTimerItems, alllist);
        all_order_list.setAdapter(allRecyclerViewAdapter);

        // Marks that the countdown loop has not started yet; the first non-empty reply in getData
        // starts it and clears this flag.
        isfirst = true;
    }

    @Override
    protected void lazyLoad() {
        // Uses the current page, which is 1 on first show.
        getData("ever", page);

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void addOnClick() {
        allRecyclerViewAdapter.setOnClickListener(new AllRecyclerViewAdapter.OnClickListener() {
            @Override
            public void onClick(int i) {
                // Position i indexes alllist directly, so it has to match the row the adapter
                // displayed.
                Intent intent = new Intent(getContext(), OrderInfoA.class);
                intent.putExtra("orderId", alllist.get(i).getOrder_id());
                //未支付状态
                if (alllist.get(i).getPayment_status().equals("0")) {
                    // Payment status "0" sends type "2" with state 0; any other status sends type
                    // "1" with state 1.
                    intent.putExtra("type", "2");
                    intent.putExtra("state", 0);
                } else {
                    intent.putExtra("type", "1");
                    intent.putExtra("state", 1);
                }
                startActivity(intent);
            }
        });
        // Cancel callback from the adapter, carrying the order id and row position on to
        // cancelOrder.
        allRecyclerViewAdapter.setOnItemClickListener(new AllRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(String orderId, int position) {
                cancelOrder(orderId, position);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops every pending tick, which stops the countdown loop. onResume restarts it once the
        // first load has started it.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first load nothing is posted, so the loop is started only by getData;
        // afterwards every queued message is dropped and one tick is sent at once, leaving a
        // single loop running.
        if (!isfirst) {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The rows' countdowns go with the list's views.
        allRecyclerViewAdapter.cancelAllTimers();
    }

    /**
     * True until getData has handled its first non-empty successful reply.
     */
    private boolean isfirst = true;
    /**
     * Countdown loop: every message, whatever its what, reposts what=1 one second later, so the
     * loop runs until onPause clears the queue.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                for (int i = 0; i < alllist.size(); i++) {
                    // Orders without group-booking data have no countdown and are skipped.
                    if (alllist.get(i).getGroupBookingInfo().size() == 0) {
                        continue;
                    }
                    // Only the first booking of the first group booking is counted down, and it
                    // stops at 1: 3 becomes 2, then 1, then stays 1.
                    if (alllist.get(i).getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastTime() > 1) {
                        alllist.get(i).getGroupBookingInfo().get(0).getBookingInfo().get(0).setLastTime(alllist.get(i).getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastTime() - 1);

                    }

                }

                // Redraws every row on each tick so the lowered times show.
                allRecyclerViewAdapter.notifyDataSetChanged();
            }
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    };

    private void getData(String type, int page) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("page", page);
        // Page size 4; a reply with fewer than 4 orders is taken as the last page below.
        params.put("num", 4);
        HH.init(Address.SHOWMYORDERSFORAPP, params).call(new EntityHttpResponseHandler(getContext(), true) {

            @Override
            public void callBack(String responseString) {

                OrderListE entity = JSON.parseObject(responseString, OrderListE.class);
                if (entity.isSuccess()) {
                    // The empty state shows only when this reply has no orders and nothing was
                    // loaded before; an empty later page falls to the else branch, adds nothing
                    // and, being under 4, marks no more data.
                    if (entity.getEntity().getOrderInfo().isEmpty() && alllist.isEmpty()) {
                        empty_layout.setVisibility(View.VISIBLE);
                        all_order_list.setVisibility(View.GONE);
                    } else {
                        empty_layout.setVisibility(View.GONE);
                        all_order_list.setVisibility(View.VISIBLE);
                        alllist.addAll(entity.getEntity().getOrderInfo());

                        // A page with 3 orders ends paging; a page with exactly 4 leaves load-more
                        // enabled even if the next page comes back empty.
                        if (entity.getEntity().getOrderInfo().size() < 4) {
                            smartRefreshLayout_recommended.finishRefreshWithNoMoreData();
                        } else {
                            smartRefreshLayout_recommended.finishLoadMore();
                        }
                        allRecyclerViewAdapter.notifyDataSetChanged();
                        for (int i = 0; i < entity.getEntity().getOrderInfo().size(); i++) {
                            // Expiry is now plus expired_time seconds in milliseconds:
                            // expired_time 900 gives a TimerItem 900000 ms ahead.
                            lstTimerItems.add(new TimerItem(System.currentTimeMillis() + (entity.getEntity().getOrderInfo().get(i).getExpired_time()) * 1000));
                        }
                        // Starts the countdown loop once; later pages only add orders to the list
                        // the running loop already walks.
                        if (isfirst) {
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessageDelayed(msg, 0);
                        }
                        isfirst = false;
                    }
                } else {
                    // On a failed reply the current list stays on screen if it has rows, otherwise
                    // the empty layout shows.
                    if (alllist.size() > 0) {
                        empty_layout.setVisibility(View.GONE);
                        all_order_list.setVisibility(View.VISIBLE);
                    } else {
                        empty_layout.setVisibility(View.VISIBLE);
                        all_order_list.setVisibility(View.GONE);
                    }
                }
            }
        }).post();
    }

    private void cancelOrder(String orderId, int position) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        HH.init(Address.CANCELORDER, params).call(new EntityHttpResponseHandler(getActivity()) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String responseString) {
                BaseEntity entity = JSON.parseObject(responseString, BaseEntity.class);
                // On success the row is removed locally and no page is fetched again.
                if (entity.isSuccess()) {
                    ToastUtil.show(getActivity(), "取消成功", Toast.LENGTH_SHORT);
                    // Removes the row and its timer at the position captured when the user clicked,
                    // then redraws the whole list.
                    alllist.remove(position);
                    lstTimerItems.remove(position);
                    allRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    // The server's message is shown as a long toast and both lists are left
                    // unchanged.
                    ToastUtil.show(getActivity(), entity.getMessage(), Toast.LENGTH_LONG);

                }
            }
        }).post();
    }
}
