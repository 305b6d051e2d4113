/*
 * Shows the tracking screen for one order. It reads the order's detail items and id from the
 * launching intent, lists the items, then posts the id to the logistics endpoint. On success, the
 * carrier name and waybill number fill two labels, and the tracking entries are copied in reverse
 * into the shared list that the inner adapter draws. The adapter marks row 0 with a highlight
 * color and a different circle marker, and it hides the connector line on the last row. If the
 * request fails, both labels get placeholder dashes and the empty-text view is attached to the
 * tracking list.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.AllOrderChildAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.Express;
import com.selvobex.entity.ExpressEntity;
import com.selvobex.entity.OrderListE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ViewLogisticsActivity extends BaseActivity {

    /**
     * Shared by every getView call and reassigned on each one, so it only ever holds the holder of
     * the row currently being bound.
     */
    private HolderView holderView = null;
    private ListView logistics_listView;
    private LogisticsAdapter adapter;
    /**
     * Starts empty in initView and is filled only by a successful response; the adapter reads it
     * for count, items and last-row checks.
     */
    private List<Express> list;
    private TextView logistics_order;
    private TextView express_empty_tv;
    private NoScrollListView order_detail_list;
    private TextView logistics_order_type;
    private TextView logistics_order_type_num;
    private List<OrderListE.EntityOrder.OrderInfo.OrderDetail> orderlist;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views exist before anything the base
        // class runs during its own onCreate.
        setContentViewWhileBar(R.layout.activity_view_logistics, "物流详情");
        super.onCreate(savedInstanceState);

    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void initView() {
        Intent intent = this.getIntent();
        // The cast is unchecked, so the "orderDetail" extra must hold a list of OrderDetail
        // objects or a ClassCastException surfaces later when the list is used.
        orderlist = (List<OrderListE.EntityOrder.OrderInfo.OrderDetail>) intent.getSerializableExtra("orderDetail");
        orderId = intent.getStringExtra("orderId");
        list = new ArrayList<>();
        logistics_listView = (ListView) findViewById(R.id.logistics_listView);
        logistics_order = (TextView) findViewById(R.id.logistics_order);
        express_empty_tv = (TextView) findViewById(R.id.express_empty_tv);
        order_detail_list = (NoScrollListView) findViewById(R.id.order_detail_list);
        logistics_order_type = (TextView) findViewById(R.id.logistics_order_type);
        logistics_order_type_num = (TextView) findViewById(R.id.logistics_order_type_num);
        logistics_order.setText("订单号：" + orderId);// 显示订单号
        order_detail_list.setAdapter(new AllOrderChildAdapter(this, orderlist, ""));
        // Runs last because both request callbacks write into the labels and list views looked up
        // above.
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        // The failure handler only fills placeholder text and attaches the empty view; it does not
        // touch the entry list or the adapter.
        HH.init(Address.WATCHLOGISTICS, params).call(new EntityHttpResponseHandler(new EntityHttpResponseHandler.catchThrowable() {
            @Override
            public void catchT(String msg, Throwable error) {
                logistics_order_type.setText("物流公司：--");
                logistics_order_type_num.setText("运单号码：--");
                logistics_listView.setEmptyView(express_empty_tv);
            }
        }, this, true, null) {
            @Override
            public void callBack(String result) {
                ExpressEntity expressEntity = JSON.parseObject(result, ExpressEntity.class);
                // When isSuccess is false nothing changes: the labels keep their layout text and
                // no empty view is attached.
                if (expressEntity.isSuccess()) {
                    logistics_order_type.setText("物流公司：" + expressEntity.getEntity().getExpress().getName());
                    logistics_order_type_num.setText("运单号码：" + expressEntity.getEntity().getExpress().getOrder());
                    List<Express> list2 = expressEntity.getEntity().getExpress().getData();
                    if (list2 != null) {
                        if (list2.size() > 0) {//如果有数据在适配器
                            // Walks the returned data backwards, so the data [A, B, C] becomes the
                            // list [C, B, A] and the entry returned last is drawn at row 0.
                            for (int i = list2.size() - 1; i >= 0; i--) {
                                list.add(list2.get(i));
                            }
                            // The adapter is created only when there is at least one entry; null
                            // or empty data leaves the list without an adapter and without an
                            // empty view.
                            adapter = new LogisticsAdapter();
                            logistics_listView.setAdapter(adapter);
                        }
                    }
                }
            }
        }).post();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; this switch only adds closing the screen from
        // the back bar.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            default:
                break;
        }
    }

    class LogisticsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row gets its child views looked up once and cached in its tag; a recycled row
            // reuses that cached holder.
            if (convertView == null) {
                holderView = new HolderView();
                convertView = LayoutInflater.from(ViewLogisticsActivity.this)
                        .inflate(R.layout.item_logistics, parent, false);
                holderView.logistics_tv = (TextView) convertView
                        .findViewById(R.id.logistics_tv);
                holderView.logistics_time_tv = (TextView) convertView
                        .findViewById(R.id.logistics_time_tv);

                holderView.view_circle_new = (TextView) convertView
                        .findViewById(R.id.view_circle_new);

                holderView.view_circle_old = (TextView) convertView
                        .findViewById(R.id.view_circle_old);
                holderView.view_line = convertView.findViewById(R.id.view_line);
                convertView.setTag(holderView);
            } else {
                holderView = (HolderView) convertView.getTag();
            }
            holderView.logistics_tv.setText(list.get(position).getContent());
            holderView.logistics_time_tv.setText(list.get(position).getTime());
            // Colors and circle visibility are set on both branches because recycled rows keep the
            // state from their previous position.
            if (position == 0) {
                holderView.logistics_tv.setTextColor(getResources().getColor(
                        R.color.color_009721));
                holderView.logistics_time_tv.setTextColor(getResources()
                        .getColor(R.color.color_009721));

                holderView.view_circle_new.setVisibility(View.VISIBLE);
                holderView.view_circle_old.setVisibility(View.GONE);
            } else {
                holderView.logistics_tv.setTextColor(getResources().getColor(
                        R.color.color_64));
                holderView.logistics_time_tv.setTextColor(getResources()
                        .getColor(R.color.color_64));

                holderView.view_circle_new.setVisibility(View.GONE);
                holderView.view_circle_old.setVisibility(View.VISIBLE);
            }
            // Hides the connector only on the final row; with three entries, rows 0 and 1 show the
            // line and row 2 does not.
            if (position == list.size() - 1) {
                holderView.view_line.setVisibility(View.GONE);
            } else {
                holderView.view_line.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }

    /**
     * Caches a row's child views so that rebinding a recycled row skips repeated findViewById
     * calls.
     */
    class HolderView {
        TextView view_circle_old, view_circle_new;
        TextView logistics_tv, logistics_time_tv;
        View view_line;
    }

}
