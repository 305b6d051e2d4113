/*
 * Shows the user's orders that still await evaluation in a pull-to-refresh list, loaded by a POST
 * with type "noEvaluateOrder". onCreateView builds the view once, initView wires the widgets and
 * HTTP client, and Load sends the first request only once the view exists and the base class marks
 * the page visible. getData's callback appends rows to comlist, the list shared by ComAdapter,
 * deleteOrder and onRefresh. Each row can open a delete confirmation, which calls deleteOrder and
 * removes that row by position, or start OrderCommentActivity with the order's id and details.
 */
package com.selvobex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.AllOrderChildAdapter;
import com.selvobex.application.BasePagerFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.EntityPublic;
import com.selvobex.entity.PublicEntity;
import com.selvobex.jinyingjie.OrderCommentActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.http.Address;
import com.selvobex.utils.IDialog;
import com.selvobex.utils.ILog;
import com.selvobex.utils.MD5Util;
import com.selvobex.utils.ToastUtil;
import com.selvobex.view.NoScrollListView;
import com.selvobex.view.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CommentOrderFragment extends BasePagerFragment implements XListView.IXListViewListener, View.OnClickListener {

    /**
     * Holds the rows from every successful response; the adapter, the delete callback and the
     * comment click all index it by list position.
     */
    private List<EntityPublic> comlist;
    private ComAdapter adapter;
    /**
     * Holds the holder of whichever row getView is binding at the moment; the click listeners read
     * positions, not this field.
     */
    private HolderView holderView = null;
    private LinearLayout comment_empty_layout;
    private TextView comment_goto_mall;
    private AsyncHttpClient httpClient;
    /**
     * Page number sent with every list request, starting at 1.
     */
    private int page = 1;
    private String userId, payment_status;
    private IDialog dialog;// 程序状态提示框
    /**
     * One Intent is reused for every comment click, so setClass and putExtra overwrite the same
     * keys each time.
     */
    private Intent intent;

    private XListView comment_order_list;
    /**
     * isInited marks that initView has run, and isLoaded stops Load from sending its request a
     * second time.
     */
    private boolean isLoaded, isInited;
    /**
     * Cached root view, so a recreated fragment view reuses the same hierarchy, list and adapter.
     */
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and triggers Load; later calls return the cached view
        // without another request.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_comment_order, container, false);
            initView();
            isInited = true;
            Load();
        }
        return mRootView;
    }

    @Override
    protected void Load() {
        // All three flags must hold; isLoaded is set right after the request is sent, so a second
        // call made before the response arrives sends nothing.
        if (isInited && isVisible && !isLoaded) {
            // Asks for 5 orders of the current page.
            getData(userId, MD5Util.getMD5(), "noEvaluateOrder", page, 5);
            isLoaded = true;
        }
    }

    private void initView() {
        intent = new Intent();
        // The user id is read once here and reused by onRefresh.
        userId = SPManager.getUserId(getActivity());
        httpClient = new AsyncHttpClient();
        comlist = new ArrayList<EntityPublic>();
        comment_order_list = (XListView) mRootView.findViewById(R.id.comment_order_list);
        comment_empty_layout = (LinearLayout) mRootView.findViewById(R.id.comment_empty_layout);
        comment_goto_mall = (TextView) mRootView.findViewById(R.id.comment_goto_mall);
        comment_order_list.setPullLoadEnable(true);
        // This fragment receives onRefresh and onLoadMore from the list.
        comment_order_list.setXListViewListener(this);
        comment_goto_mall.setOnClickListener(this);
    }

    // 获取订单列表信息。
    private void getData(String userid, String Sign, String type, int page, int num) {
        RequestParams params = new RequestParams();
        params.put("userid", userid);
        params.put("Sign", Sign);
        params.put("type", type);
        params.put("page", page);
        params.put("num", num);
        // Logs the URL with its query parameters for debugging.
        ILog.d(Address.SHOWMYORDERSFORAPP + "?" + params + "---待评价订单");
        httpClient.post(Address.SHOWMYORDERSFORAPP, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog("加载中...");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Both indicators are stopped because the same request serves first load and
                // pull-to-refresh.
                comment_order_list.stopRefresh();
                comment_order_list.stopLoadMore();
                dismissDialog();
                refreshTime();
                // An empty body leaves the list and views unchanged after the indicators stop.
                boolean isTrue = TextUtils.isEmpty(responseString);
                try {
                    if (!isTrue) {
                        PublicEntity publicEntity = JSON.parseObject(responseString, PublicEntity.class);
                        // A response that reports no success also leaves comlist and visibility as
                        // they were.
                        if (publicEntity.isSuccess()) {
                            List<EntityPublic> templist = publicEntity.getEntity().getOrderInfo();
                            // A null or empty list shows the empty layout and hides the list only
                            // when comlist holds no rows yet.
                            if (templist != null && templist.size() > 0) {
                                comment_empty_layout.setVisibility(View.GONE);
                                comment_order_list.setVisibility(View.VISIBLE);
                                comlist.addAll(templist);
                            } else if (comlist.isEmpty()) {
                                comment_empty_layout.setVisibility(View.VISIBLE);
                                comment_order_list.setVisibility(View.GONE);
                            }
                            // The adapter is created on the first successful response, even an
                            // empty one; later responses only notify it.
                            if (adapter == null) {
                                adapter = new ComAdapter();
                                comment_order_list.setAdapter(adapter);
                            } else
                                adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or reading the entity, such as malformed JSON or
                    // a null entity, shows the empty layout even if comlist already has rows.
                    comment_empty_layout.setVisibility(View.VISIBLE);
                    comment_order_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On an HTTP failure the list contents and visibility stay as they were.
                comment_order_list.stopRefresh();
                comment_order_list.stopLoadMore();
                dismissDialog();
            }
        });
    }

    private AllOrderChildAdapter childAdapter;

    /**
     * One row per order in comlist; the item id is simply the position.
     */
    class ComAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return comlist.size();
        }

        @Override
        public Object getItem(int position) {
            return comlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row inflates the layout and stores its views in a HolderView tag; recycled
            // rows fetch that tag instead of searching again.
            if (convertView == null) {
                holderView = new HolderView();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_my_order, parent, false);
                holderView.order_num = (TextView) convertView.findViewById(R.id.order_num);// 订单编号。
                holderView.order_status = (TextView) convertView.findViewById(R.id.order_status);// 订单状态。
                holderView.all_order_child = (NoScrollListView) convertView.findViewById(R.id.all_order_child);// 订单包含的商品列表。
                holderView.order_price = (TextView) convertView.findViewById(R.id.order_price);// 订单总价。
                holderView.delete_order = (TextView) convertView.findViewById(R.id.delete_order);// 订单删除。
                holderView.comment_order = (TextView) convertView.findViewById(R.id.comment_order);// 待评价订单评价。
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }
            holderView.order_num.setText("订单号：" + comlist.get(position).getOrder_id());
            holderView.order_price.setText("实付款：" + comlist.get(position).getPrice());
            // While childAdapter is null, each bind sets a new AllOrderChildAdapter over this
            // order's detail list, so a recycled row never shows another order's goods.
            if (childAdapter == null) {
                holderView.all_order_child
                        .setAdapter(new AllOrderChildAdapter(getActivity(), comlist.get(position).getOrderDetail()));
            } else
                childAdapter.notifyDataSetChanged();
            // 待评价订单。
            holderView.order_status.setText("待评价");
            holderView.order_status.setTextColor(getResources().getColor(R.color.color_6E));
            // Both buttons are made visible on every bind, because every order in this list awaits
            // evaluation.
            holderView.delete_order.setVisibility(View.VISIBLE);
            holderView.comment_order.setVisibility(View.VISIBLE);

            // 删除订单
            holderView.delete_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh dialog is built on each click; leftButton runs the delete with the
                    // position captured at bind time, and rightButton does nothing.
                    dialog = new IDialog() {
                        @Override
                        public void rightButton() {
                        }

                        @Override
                        public void leftButton() {
                            // 确认后根据订单号删除订单
                            deleteOrder(comlist.get(position).getOrder_id(), MD5Util.getMD5(), position);
                        }
                    };
                    dialog.show(getActivity(), "提示", "确定要删除订单吗？", "确定", "取消");
                }
            });
            // 评价订单
            holderView.comment_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The cast below needs the runtime detail list to implement Serializable;
                    // otherwise a ClassCastException is thrown on click.
                    intent.setClass(getActivity(), OrderCommentActivity.class);
                    intent.putExtra("orderId", comlist.get(position).getOrder_id());
                    intent.putExtra("orderDetail", (Serializable) comlist.get(position).getOrderDetail());
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }

    /**
     * Cached views of one row, stored as the row's tag.
     */
    class HolderView {
        TextView order_num, order_status, order_price, delete_order, comment_order;
        NoScrollListView all_order_child;

    }

    /**
     * 删除订单
     */
    private void deleteOrder(String orderId, String Sign, final int position) {
        // Sends the order id and the same MD5 sign used by the list request.
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("Sign", Sign);
        ILog.d(Address.DELEVALUATEORDER + "?" + params + "---删除订单");
        httpClient.post(Address.DELEVALUATEORDER, params, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                showDialog("正在删除...");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                dismissDialog();
                // An empty body or a parse exception produces no message; only the progress dialog
                // closes.
                boolean isTrue = TextUtils.isEmpty(responseString);
                try {
                    if (!isTrue) {
                        PublicEntity publicEntity = JSON.parseObject(responseString, PublicEntity.class);
                        if (publicEntity.isSuccess()) {
                            ToastUtil.show(getActivity(), "删除成功", Toast.LENGTH_SHORT);
                            // Removes the row locally and redraws without fetching the list again.
                            comlist.remove(position);
                            adapter.notifyDataSetChanged();
                        } else {
                            // When the server refuses, its own message is shown as a long toast.
                            ToastUtil.show(getActivity(), publicEntity.getMessage(), Toast.LENGTH_LONG);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // An HTTP failure only closes the dialog; the row stays.
                dismissDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only comment_goto_mall is registered with this listener; it broadcasts the "changePage"
        // action and then finishes the host activity.
        Intent intent = new Intent();
        intent.setAction("changePage");
        getActivity().sendBroadcast(intent);
        getActivity().finish();
    }

    @Override
    public void onRefresh() {
        // Clearing first makes the callback's addAll replace the rows instead of appending
        // duplicates, and the notify removes stale rows while the request runs.
        comlist.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        getData(userId, MD5Util.getMD5(), "noEvaluateOrder", page, 5);
    }

    @Override
    public void onLoadMore() {

    }

    // 刷新的时间。
    private void refreshTime() {
        // java.sql.Date is used here only as a java.util.Date; the pattern gives 24-hour time to
        // the second for the list header.
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time2 = simpleDateFormat.format(date);
        comment_order_list.setRefreshTime(time2);
    }

}
