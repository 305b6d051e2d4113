/*
 * Shows the user's paid orders in a pull-to-refresh list that pulls pages of four orders, with
 * type payorder, from the order endpoint. initView builds the list, adapter and refresh listeners,
 * and lazyLoad fetches the current page. getData appends each result to waitList, which the
 * adapter shares, and switches between the list and an empty view. After the first non-empty load,
 * a Handler ticks once a second: it lowers each order's group-booking remaining time and redraws.
 * onPause stops the ticks and onResume restarts them once a load has started them; tapping an
 * item's button cancels that order and removes it locally on success.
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
import com.selvobex.adapter.WaitRecyclerViewAdapter;
import com.selvobex.application.BaseLazyLoadFragment;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.OrderListE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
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
 * 已支付订单
 */
public class OrderPayedF extends BaseLazyLoadFragment {

    private RecyclerView wait_order_list;
    private WaitRecyclerViewAdapter waitRecyclerViewAdapter;
    private List<OrderListE.EntityOrder.OrderInfo> waitList;
    private LinearLayout wait_empty_layout;
    private TextView wait_goto_mall;
    /**
     * Page number sent with the next request: it starts at 1, load-more increments it before
     * fetching, and refresh resets it to 1.
     */
    private int page = 1;
    private SmartRefreshLayout smartRefreshLayout_recommended;
    /**
     * Holds the last parsed order response and is overwritten on every getData callback.
     */
    private OrderListE publicEntity;
    /**
     * Stays true until a non-empty page arrives, and gates both the one-time start of the
     * countdown in getData and the restart in onResume.
     */
    private boolean isfirst = true;//是否是第一次加载


    @Override
    protected int initLayout() {
        return R.layout.fragment_wait_order;
    }

    @Override
    public void initView() {
        waitList = new ArrayList<>();
        wait_order_list = (RecyclerView) view.findViewById(R.id.wait_order_list);
        wait_goto_mall = (TextView) view.findViewById(R.id.wait_goto_mall);
        wait_empty_layout = (LinearLayout) view.findViewById(R.id.wait_empty_layout);

        // Empty-state button: sends an implicit broadcast with action changePage through the host
        // activity, then finishes that activity.
        wait_goto_mall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setAction("changePage");
                getActivity().sendBroadcast(intent);

                getActivity().finish();
            }
        });

        smartRefreshLayout_recommended = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout_recommended);

        //是否在刷新的时候禁止列表的操作
        smartRefreshLayout_recommended.setDisableContentWhenRefresh(true);
        //是否在加载的时候禁止列表的操作
        smartRefreshLayout_recommended.setDisableContentWhenLoading(true);


        smartRefreshLayout_recommended.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the following page, and getData appends its orders to those
                // already shown.
                page++;
                getData(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Refresh drops the loaded orders before refetching page 1, so its rows are not
                // added a second time.
                waitList.clear();
                page = 1;
                getData(page);
            }
        });

        wait_order_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds this same waitList instance, so the list changes through clear, addAll
        // and remove on waitList followed by notifyDataSetChanged.
        waitRecyclerViewAdapter = new WaitRecyclerViewAdapter(getContext(), waitList);
        wait_order_list.setAdapter(waitRecyclerViewAdapter);

        // Set again on each view setup, so the next successful non-empty load starts the
        // countdown.
        isfirst = true;

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void lazyLoad() {
        // Fetches whatever page currently holds, which is 1 on a fresh fragment.
        getData(page);

    }

    @Override
    protected void visibleReLoad() {


    }

    @Override
    protected void inVisibleRelease() {

    }


    /**
     * Countdown ticker driven by messages with what == 1; it reads and changes the same waitList
     * the adapter draws.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                //检测
                for (int i = 0; i < waitList.size(); i++) {
                    // Orders with no group-booking entries are skipped. For the rest, only the
                    // first booking of the first group counts down, by one per tick, and stops at
                    // 1 (e.g. 3 → 2 → 1, then stays 1).
                    if (waitList.get(i).getGroupBookingInfo().size() != 0) {
                        if (waitList.get(i).getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastTime()>1) {
                            waitList.get(i).getGroupBookingInfo().get(0).getBookingInfo().get(0).setLastTime(
                                    waitList.get(i).getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastTime() - 1
                            );
                        }
                    }
                }
                // Redraws every row on each tick so the new remaining times appear.
                waitRecyclerViewAdapter.notifyDataSetChanged();
            }

            // Reschedules itself every 1000 ms whatever the message was, so once started this loop
            // runs until onPause clears the queue; onResume starts it again after a pause.
            handler.sendEmptyMessageDelayed(1, 1000);

        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Drops every pending tick so the countdown does not advance while the fragment is paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only once a load has begun the ticker; clearing first keeps a single chain of
        // delayed messages in the queue.
        if (!isfirst) {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * 添加监听器
     */
    @Override
    public void addOnClick() {
        // The adapter reports the order id and the row position, and both are passed to
        // cancelOrder.
        waitRecyclerViewAdapter.setOnItemClickListener(new WaitRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onClick(String orderID, int posititon) {
                cancelOrder(orderID, posititon);
            }
        });
    }

    /**
     * 获取所有的信息
     */
    private void getData(final int page) {
        RequestParams params = new RequestParams();
        // Requests paid orders for the given page, four per page; the 4 is also the page-full
        // threshold checked below.
        params.put("type", "payorder");
        params.put("page", page);
        params.put("num", 4);
        HH.init(Address.SHOWMYORDERSFORAPP, params).call(new EntityHttpResponseHandler(getContext(), true) {
            @Override
            public void callBack(String info) {

                publicEntity = JSON.parseObject(info, OrderListE.class);
                if (publicEntity.isSuccess()) {

                    // The empty view appears only when this page is empty and nothing is loaded
                    // yet; an empty later page falls through and keeps the existing rows.
                    if (publicEntity.getEntity().getOrderInfo().isEmpty() && waitList.isEmpty()) {
                        wait_empty_layout.setVisibility(View.VISIBLE);
                        wait_order_list.setVisibility(View.GONE);
                        smartRefreshLayout_recommended.finishRefresh();
                        smartRefreshLayout_recommended.finishLoadMore();
                    } else {
                        wait_empty_layout.setVisibility(View.GONE);
                        wait_order_list.setVisibility(View.VISIBLE);

                        waitList.addAll(publicEntity.getEntity().getOrderInfo());

                        // A short page marks the end. For example, 3 of 4 orders on page 1
                        // finishes refresh with no more data, while on page 2 it finishes
                        // load-more with no more data. A full page of 4 leaves load-more enabled.
                        if (publicEntity.getEntity().getOrderInfo().size() < 4) {
                            if (page == 1) {
                                smartRefreshLayout_recommended.finishRefreshWithNoMoreData();
                            } else {
                                smartRefreshLayout_recommended.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            if (page == 1) {
                                smartRefreshLayout_recommended.finishRefresh();
                            } else {
                                smartRefreshLayout_recommended.finishLoadMore();
                            }
                        }


                        waitRecyclerViewAdapter.notifyDataSetChanged();

                        //开始检测拼团订单的状态
                        if (isfirst) {
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessageDelayed(message, 0);
                        }
                        isfirst = false;
                    }


                } else {
                    // On an unsuccessful response, refresh and load-more both finish as failed,
                    // and the list stays visible only if rows from earlier pages remain.
                    smartRefreshLayout_recommended.finishRefresh(false);
                    smartRefreshLayout_recommended.finishLoadMore(false);
                    if (waitList.size() > 0) {
                        wait_empty_layout.setVisibility(View.GONE);
                        wait_order_list.setVisibility(View.VISIBLE);
                    } else {
                        wait_empty_layout.setVisibility(View.VISIBLE);
                        wait_order_list.setVisibility(View.GONE);
                    }

                }
            }

        }).post();
    }


    /**
     * 取消订单
     */
    private void cancelOrder(String orderId, final int posititon) {
        RequestParams params = new RequestParams();
        // Only the order id is sent; the row position is kept for the local removal on success.
        params.put("orderId", orderId);

        HH.init(Address.CANCELORDER, params).call(new EntityHttpResponseHandler(getActivity()) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

            }

            @Override
            public void callBack(String info) {

                // On success the row at the tapped position leaves the shared list and the adapter
                // redraws; otherwise the server's message is shown in a long toast.
                BaseEntity cancelOrderE = JSON.parseObject(info, BaseEntity.class);
                if (cancelOrderE.isSuccess()) {

                    ToastUtil.show(getActivity(), "取消成功", Toast.LENGTH_SHORT);
                    waitList.remove(posititon);
                    waitRecyclerViewAdapter.notifyDataSetChanged();

                } else {
                    ToastUtil.show(getActivity(), cancelOrderE.getMessage(), Toast.LENGTH_LONG);
                }
            }
        }).post();

    }
}
