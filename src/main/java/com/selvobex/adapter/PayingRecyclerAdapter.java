/*
 * Shows unpaid orders in a RecyclerView, one row per entry of orderInfos, with a payment countdown
 * read from mDatas at the same position. onBindViewHolder fills in the order number, price,
 * freight, nested item list and group-buy message. It also wires clicks that open the order detail
 * screen or the payment screen, or copy the order number. Countdown timers live in
 * countDownCounters, keyed by the hash of each row's tv_Time view. Binding cancels the old timer
 * for that view and startTimer registers a new one, while the holder's attach listener stops and
 * drops the timer when the view leaves the window and restarts it when the view returns.
 */
package com.selvobex.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.OrderListE;
import com.selvobex.entity.TimerItem;
import com.selvobex.jinyingjie.OrderInfoA;
import com.selvobex.jinyingjie.OrderPayA;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.FormatUtils;
import com.selvobex.utils.IDialog;
import com.selvobex.view.NoScrollListView;
import com.selvobex.view.TimeTools;

import java.util.List;

public class PayingRecyclerAdapter extends RecyclerView.Adapter<PayingRecyclerAdapter.ViewHolder> {

    private Context context;
    /**
     * Expiry times per row, read at the same positions as orderInfos, so this list must hold at
     * least as many entries as orderInfos or binding throws.
     */
    private List<TimerItem> mDatas;
    private IDialog dialog;
    /**
     * Running countdown per row view, keyed by tv_Time.hashCode(), so the timer of a recycled or
     * detached view can be found and cancelled.
     */
    private SparseArray<CountDownTimer> countDownCounters;
    /**
     * Order data for each row; its size is the item count.
     */
    private List<OrderListE.EntityOrder.OrderInfo> orderInfos;

    public PayingRecyclerAdapter(Context context, List<TimerItem> mDatas,List<OrderListE.EntityOrder.OrderInfo> orderInfos) {
        this.context = context;
        this.mDatas = mDatas;
        this.countDownCounters = new SparseArray<>();
        this.orderInfos = orderInfos;
    }


    @Override
    public PayingRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_order, viewGroup, false);
        return new PayingRecyclerAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull PayingRecyclerAdapter.ViewHolder holder, int position) {
        // 滚动复用的时候，取消上一个holder的倒计时
        CountDownTimer countDownTimer = countDownCounters.get(holder.tv_Time.hashCode());
        if (countDownTimer != null) {
            // The timer is only cancelled here, not removed; startTimer below overwrites the entry
            // under the same key, and if no timer is started the cancelled one stays in the map
            // until the view detaches.
            countDownTimer.cancel();
        }
        // Remaining milliseconds until expiry, e.g. an expirationTime 90000 ms after now gives
        // 90000 and a 90-second countdown, while a time already passed gives zero or less and
        // hides the timer row.
        long times = mDatas.get(position).expirationTime - System.currentTimeMillis();
        // 倒计时大于0的时候,最小间隔为1s
        if (times > 0) {
            holder.ll_Time.setVisibility(View.VISIBLE);
            startTimer(holder, times);
        } else {
            holder.ll_Time.setVisibility(View.GONE);
        }
        String status = "等待付款";
        holder.tv_status.setText(status);

        //订单详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderInfoA.class);
                // position is captured at bind time, so the click opens the order that held this
                // position when the row was last bound.
                intent.putExtra("orderId", orderInfos.get(position).getOrder_id());
                intent.putExtra("state", 0);
                intent.putExtra("type","2");
                context.startActivity(intent);
            }
        });
        holder.order_num.setText(orderInfos.get(position).getOrder_id());
        holder.order_price.setText("￥" + orderInfos.get(position).getPrice());
        holder.yunfei_order.setText("(运费:￥" + orderInfos.get(position).getFreight() + ")");

        // The nested list only gets a new adapter when order details exist; otherwise it keeps the
        // adapter an earlier bind set. getGroupBookingInfo() must be non-null, and when it is
        // non-empty its first booking must have at least one entry, whose booking number goes to
        // the child adapter.
        if (orderInfos.get(position).getOrderDetail() != null) {
            if (orderInfos.get(position).getGroupBookingInfo().size() != 0) {
                AllOrderChildAdapter allOrderChildAdapter2 = new AllOrderChildAdapter(context, orderInfos.get(position).getOrderDetail(), orderInfos.get(position).getGroupBookingInfo().get(0).getBookingInfo().get(0).getBooking_num());
                holder.all_order_child.setAdapter(allOrderChildAdapter2);
            } else {
                AllOrderChildAdapter adapter = new AllOrderChildAdapter(context, orderInfos.get(position).getOrderDetail(), "");
                holder.all_order_child.setAdapter(adapter);
            }
        }
        // Tapping any nested item opens the same order detail screen as tapping the row.
        holder.all_order_child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                Intent intent = new Intent(context, OrderInfoA.class);
                intent.putExtra("orderId", orderInfos.get(position).getOrder_id());
                intent.putExtra("state", 0);
                intent.putExtra("type","2");
                context.startActivity(intent);
            }
        });

        holder.pay_order.setBackgroundResource(R.drawable.backtextcolor052);
        holder.pay_order.setText("立即支付");
        holder.pay_order.setTextColor(context.getResources().getColor(bokecc.sdk.R.color.white));
        holder.pay_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //立即支付
                Intent intent = new Intent();
                // The pay screen gets type "1", while the detail-screen launches pass type "2" and
                // state 0.
                intent.setClass(context, OrderPayA.class);
                intent.putExtra("orderId", orderInfos.get(position).getOrder_id());
                intent.putExtra("type", "1");
                context.startActivity(intent);
            }
        });

        //拼团
        if (orderInfos.get(position).getGroupBookingInfo().size() == 0) {
            holder.pt_ll.setVisibility(View.GONE);
        } else {
            if (orderInfos.get(position).getGroupBookingInfo().get(0).getBookingInfo().get(0).getState() == 1) {
                holder.pt_ll.setVisibility(View.VISIBLE);
                // The remaining seconds are formatted by FormatUtils.secToTime and split on ':' by
                // incise, and the number of parts picks the units: e.g. "1:02:03" gives three
                // parts and the text 剩余1小时02分03秒结束. A count outside 1 to 4 sets no text, so
                // pt_message keeps what an earlier bind left.
                String[] ss = incise(FormatUtils.secToTime(orderInfos.get(position).getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastTime()));
                if (ss.length == 1) {
                    holder.pt_message.setText("拼团中,还差" + orderInfos.get(position).getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastNum() + "人成团,剩余" + ss[0] + "秒结束");
                }
                if (ss.length == 2) {
                    holder.pt_message.setText("拼团中,还差" + orderInfos.get(position).getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastNum() + "人成团,剩余" + ss[0] + "分" + ss[1] + "秒结束");
                }
                if (ss.length == 3) {
                    holder.pt_message.setText("拼团中,还差" + orderInfos.get(position).getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastNum() + "人成团,剩余" + ss[0] + "小时" + ss[1] + "分" + ss[2] + "秒结束");
                }
                if (ss.length == 4) {
                    holder.pt_message.setText("拼团中,还差" + orderInfos.get(position).getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastNum() + "人成团,剩余" + ss[0] + "天" + ss[1] + "小时" + ss[2] + "分" + ss[3] + "秒结束");
                }
            } else {
                holder.pt_ll.setVisibility(View.GONE);
            }
        }
        //复制订单号
        holder.tv_fz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text shown in order_num, which the bind set to the order id.
                cmb.setText(holder.order_num.getText());
                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count comes from orderInfos alone, not from mDatas.
        return orderInfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView order_num;
        NoScrollListView all_order_child;
        TextView order_price;
        TextView yunfei_order;
        TextView pay_order;
        TextView order_comment;
        LinearLayout pt_ll;
        TextView pt_message;
        TextView tv_fz;
        LinearLayout ll_Time;
        TextView tv_Time;
        TextView tv_status;

        public ViewHolder(View itemView) {
            super(itemView);
            order_num = itemView.findViewById(R.id.order_num);
            all_order_child = itemView.findViewById(R.id.all_order_child);
            order_price = itemView.findViewById(R.id.order_price);
            yunfei_order = itemView.findViewById(R.id.order_yunfeiprice);
            pay_order = itemView.findViewById(R.id.pay_order);
            pt_ll = itemView.findViewById(R.id.pt_ll);
            pt_message = itemView.findViewById(R.id.pt_message);
            tv_fz = itemView.findViewById(R.id.tv_fz);
            ll_Time = itemView.findViewById(R.id.ll_Time);
            tv_Time = itemView.findViewById(R.id.tv_Time);
            tv_status = itemView.findViewById(R.id.tv_status);
            // Ties the countdown to window attachment, so a view scrolled out stops its timer and
            // a view coming back resumes from the time now left rather than the time at bind.
            tv_Time.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    int pos = getAdapterPosition();
                    // Restarts only when no timer is registered for this view and the holder still
                    // maps to an adapter position, so a timer already started by onBindViewHolder
                    // is not started twice.
                    if (countDownCounters.get(v.hashCode()) == null && pos != RecyclerView.NO_POSITION) {
                        long times = mDatas.get(pos).expirationTime - System.currentTimeMillis();
                        if (times > 0) {
                            startTimer(ViewHolder.this, times);
                        }
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    CountDownTimer running = countDownCounters.get(v.hashCode());
                    if (running != null) {
                        running.cancel();
                        // Removing the entry lets the next attach see no timer and start a fresh
                        // one.
                        countDownCounters.remove(v.hashCode());
                    }
                }
            });
        }
    }

    private void startTimer(ViewHolder holder, long times) {
        // Counts down times milliseconds in 1000 ms ticks, showing the remainder through
        // TimeTools.getCountTimeByLong on each tick.
        CountDownTimer timer = new CountDownTimer(times, 1000){
            @Override
            public void onTick(long millisUntilFinished) {
                holder.tv_Time.setText(TimeTools.getCountTimeByLong(millisUntilFinished));
                Log.e("TAG"," :  "+millisUntilFinished);
            }
            @Override
            public void onFinish() {
                holder.tv_Time.setText("00:00:00");
            }
        }.start();
        // Replaces any earlier entry for this holder, so at most one timer per tv_Time is
        // tracked; timers are cancelled on rebind or when tv_Time leaves the window.
        countDownCounters.put(holder.tv_Time.hashCode(), timer);
    }

    /**
     * Splits on the regex ':'; trailing empty parts are dropped, and a string with no colon comes
     * back as a single part.
     */
    private String[] incise(String str) {
        String patternStr = ":";
        return str.split(patternStr);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(String orderId, int pos);
    }
}
