/*
 * Shows the user's unpaid orders (request type "nopayorder") in a paged RecyclerView with
 * pull-to-refresh and load-more, four orders per page. Each successful reply is kept in
 * publicEntity, appended to payingist and mirrored by one expiry TimerItem per order in
 * lstTimerItems. The first non-empty reply starts the one-second countdown Handler, onPause clears
 * the Handler queue, and onResume posts a tick again once that loop has been started. The
 * adapter's cancel callback posts a cancel request and, on success, removes the row from both
 * lists.
 */
package com.selvobex.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.PayingRecyclerAdapter;
import com.selvobex.application.BaseLazyLoadFragment;
import com.selvobex.entity.OrderListE;
import com.selvobex.entity.PublicEntity;
import com.selvobex.entity.TimerItem;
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
 * 等待付款
 */
public class OrderNoPayF extends BaseLazyLoadFragment {
    private RecyclerView paying_order_list;
    /**
     * Orders shown by the adapter; its indexes line up with those of lstTimerItems.
     */
    private List<OrderListE.EntityOrder.OrderInfo> payingist = new ArrayList<>();
    private PayingRecyclerAdapter payingRecyclerAdapter;
    private LinearLayout paying_empty_layout;
    private SmartRefreshLayout smartRefreshLayout_recommended;
    /**
     * Next page to request, starting at 1.
     */
    private int page = 1;
    /**
     * The most recent parsed reply.
     */
    private OrderListE publicEntity;
    /**
     * Expiry timers, one per order, added and removed in step with payingist.
     */
    private List<TimerItem> lstTimerItems = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.fragment_paying_order;
    }

    @Override
    protected void visibleReLoad() {

    }

    @Override
    protected void inVisibleRelease() {

    }

    @Override
    public void initView() {
        // A fresh list replaces the field initializer's before the adapter is built below, so the
        // list passed to the adapter is the one later calls mutate.
        payingist = new ArrayList<>();
        paying_order_list = (RecyclerView) view.findViewById(R.id.paying_order_list);
        paying_empty_layout = (LinearLayout) view.findViewById(R.id.paying_empty_layout);
        smartRefreshLayout_recommended = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout_recommended);
        smartRefreshLayout_recommended.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        smartRefreshLayout_recommended.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作

        smartRefreshLayout_recommended.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Closes the footer at once; the reply in getData decides whether more data
                // remains.
                smartRefreshLayout_recommended.finishLoadMore();
                // Page is incremented before fetching, for example from 2 to 3.
                page += 1;
                getData(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                smartRefreshLayout_recommended.finishRefresh();
                // Clears both lists together so their indexes stay paired, then reloads from page
                // 1.
                payingist.clear();
                lstTimerItems.clear();
                payingRecyclerAdapter.notifyDataSetChanged();
                page = 1;
                getData(page);
            }
        });
        paying_order_list.setLayoutManager(new LinearLayoutManager(getContext()));
        payingRecyclerAdapter = new PayingRecyclerAdapter(getContext(), lstTimerItems, payingist);
        paying_order_list.setAdapter(payingRecyclerAdapter);
        // Holds off onResume ticks until the first non-empty reply starts the loop.
        isfirst = true;

    }

    @Override
    protected void lazyLoad() {
        // Uses the current page, which is 1 on first show.
        getData(page);
    }

    @Override
    public void addOnClick() {
        // Only the cancel callback is wired here; rows have no tap handler in this fragment.
        payingRecyclerAdapter.setOnItemClickListener(new PayingRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(String orderId, int position) {
                cancelOrder(orderId, position);
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears every pending tick, which stops the countdown loop.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped before the first load so only getData starts the loop; afterwards pending what=1
        // ticks are dropped and one tick runs at once.
        if (!isfirst) {
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * True until the first non-empty successful reply starts the countdown.
     */
    private boolean isfirst = true;
    /**
     * Once-per-second countdown over the orders in payingist. It lowers the first booking's
     * lastTime, stopping at 1, skips orders with no group booking, and then reposts itself.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Counts down the orders of every loaded page.
                for (int i = 0; i < payingist.size(); i++) {
                    if (payingist.get(i).getGroupBookingInfo().size() == 0) {
                        continue;
                    }
                    // A value of 1 or less is left as it is, so 2 becomes 1 and then stays 1.
                    if (payingist.get(i).getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastTime() > 1) {
                        payingist.get(i).getGroupBookingInfo().get(0).getBookingInfo().get(0).setLastTime(payingist.get(i).getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastTime() - 1);

                    }

                }

                payingRecyclerAdapter.notifyDataSetChanged();
            }
            // Reposted after any message, so the loop lives until onPause removes it.
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    };

    private void getData(int page) {
        RequestParams params = new RequestParams();
        params.put("type", "nopayorder");
        params.put("page", page);
        // Page size 4, matching the under-4 check below.
        params.put("num", 4);
        HH.init(Address.SHOWMYORDERSFORAPP, params).call(new EntityHttpResponseHandler(getContext(), true) {
            @Override
            public void callBack(String responseString) {
                // Stored in a field; its orders join payingist, which the tick handler reads.
                publicEntity = JSON.parseObject(responseString, OrderListE.class);
                if (publicEntity.isSuccess()) {
                    // The empty layout shows only when both this reply and the loaded list are
                    // empty.
                    if (publicEntity.getEntity().getOrderInfo().isEmpty() && payingist.isEmpty()) {
                        paying_empty_layout.setVisibility(View.VISIBLE);
                        paying_order_list.setVisibility(View.GONE);
                    } else {
                        paying_empty_layout.setVisibility(View.GONE);
                        paying_order_list.setVisibility(View.VISIBLE);
                        payingist.addAll(publicEntity.getEntity().getOrderInfo());
                        // Fewer than 4 orders, for example 2, means the last page; exactly 4 keeps
                        // load-more on.
                        if (publicEntity.getEntity().getOrderInfo().size() < 4) {
                            smartRefreshLayout_recommended.finishRefreshWithNoMoreData();
                        } else {
                            smartRefreshLayout_recommended.finishLoadMore();
                        }
                        payingRecyclerAdapter.notifyDataSetChanged();

                        // The zero-delay post starts the loop only for the first non-empty reply.
                        if (isfirst) {
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessageDelayed(msg, 0);
                        }

                        isfirst = false;
                        for (int i = 0; i < publicEntity.getEntity().getOrderInfo().size(); i++) {
                            // Timer end is now plus expired_time seconds: expired_time 600 gives
                            // 600000 ms from now.
                            lstTimerItems.add(new TimerItem(System.currentTimeMillis() + (publicEntity.getEntity().getOrderInfo().get(i).getExpired_time()) * 1000));
                        }
                    }
                } else {
                    // On a failed reply the list stays visible if anything was loaded earlier.
                    if (payingist.size() > 0) {
                        paying_empty_layout.setVisibility(View.GONE);
                        paying_order_list.setVisibility(View.VISIBLE);
                    } else {
                        paying_empty_layout.setVisibility(View.VISIBLE);
                        paying_order_list.setVisibility(View.GONE);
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
                PublicEntity entity = JSON.parseObject(responseString, PublicEntity.class);
                // On success the order is removed locally and no page is reloaded.
                if (entity.isSuccess()) {
                    ToastUtil.show(getActivity(), "取消成功", Toast.LENGTH_SHORT);
                    // Removes the row and its timer at the position captured when cancel was tapped.
                    payingist.remove(position);
                    lstTimerItems.remove(position);
                    payingRecyclerAdapter.notifyDataSetChanged();
                } else {
                    // The failure message comes from the server, and both lists stay unchanged.
                    ToastUtil.show(getActivity(), entity.getMessage(), Toast.LENGTH_LONG);
                }
            }
        }).post();
    }
}
