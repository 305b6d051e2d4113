/*
 * Feeds the order list, pairing each order record in alllist with the TimerItem at the same
 * position in mDatas, which holds its payment deadline. onBindViewHolder fills a row in a fixed
 * order: countdown, installment contact, click targets, payment state, review button, contract
 * button, group-buying banner, prices, then the nested product list. Countdown timers are cached
 * in countDownCounters per row view, so a recycled row first cancels the timer it already had.
 * cancelAllTimers stops and forgets all of them. Row taps go to the optional OnClickListener as a
 * plain position.
 */
package com.selvobex.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.OrderListE;
import com.selvobex.entity.TimerItem;
import com.selvobex.jinyingjie.OrderInfoA;
import com.selvobex.jinyingjie.OrderPayA;
import com.selvobex.jinyingjie.PactActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.group_booking.GroupDetailsA;
import com.selvobex.tiku.TikuCommentA;
import com.selvobex.utils.FormatUtils;
import com.selvobex.view.NoScrollListView;
import com.selvobex.view.TimeTools;

import java.util.List;

/**
 * 用于实现订单列表适配
 */
public class AllRecyclerViewAdapter extends RecyclerView.Adapter<AllRecyclerViewAdapter.ViewHolder> {
    private Context context;
    private List<TimerItem> mDatas;
    private OnItemClickListener listener;
    /**
     * Keyed by the hashCode of a holder's tv_Time, so each holder view owns at most one running
     * timer at a time.
     */
    private SparseArray<CountDownTimer> countDownCounters;//缓存CountDownTimer
    private List<OrderListE.EntityOrder.OrderInfo> alllist;

    private OnClickListener onClickListener;

    /**
     * mDatas must hold at least as many entries as alllist, because getItemCount uses alllist
     * while binding indexes mDatas with the same position.
     */
    public AllRecyclerViewAdapter(Context context, List<TimerItem> mDatas, List<OrderListE.EntityOrder.OrderInfo> alllist) {
        this.context = context;
        this.mDatas = mDatas;
        countDownCounters = new SparseArray<CountDownTimer>();
        this.alllist = alllist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_order, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 添加倒计时
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // Cancel before anything else. Otherwise a recycled holder would keep a timer from its
        // previous order still writing into tv_Time, even when the new order needs none.
        CountDownTimer countDownTimer = countDownCounters.get(viewHolder.tv_Time.hashCode());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long currTimeStap = System.currentTimeMillis();
        // Remaining time in milliseconds until the deadline. For example, a deadline 90,000 ms
        // after now gives a 90 s timer that updates the text every 1000 ms and ends with the zero
        // text in onFinish.
        long time = (mDatas.get(position).expirationTime - currTimeStap);
        if (time > 0) {
            viewHolder.ll_Time.setVisibility(View.VISIBLE);
            CountDownTimer timer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    viewHolder.tv_Time.setText(TimeTools.getCountTimeByLong(millisUntilFinished));
                    Log.e("TAG", " :  " + millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    viewHolder.tv_Time.setText("00:00:00");
                }
            }.start();
            // The key is the view, not the position, so the next bind of this holder finds and
            // cancels this timer.
            countDownCounters.put(viewHolder.tv_Time.hashCode(), timer);
        } else {
            // Deadline passed or equal to now: the countdown block is hidden and no timer is
            // started.
            viewHolder.ll_Time.setVisibility(View.GONE);
        }

        // An empty or null crm_name hides both the installment row and the contact row. Otherwise
        // they show the stages, the phone number and the name with a fixed prefix.
        if (TextUtils.isEmpty(alllist.get(position).getCrm_name())) {
            viewHolder.installment_ll.setVisibility(View.GONE);
            viewHolder.pact_ll.setVisibility(View.GONE);
        } else {
            viewHolder.installment_ll.setVisibility(View.VISIBLE);
            viewHolder.pact_ll.setVisibility(View.VISIBLE);
            viewHolder.pact_ll.setVisibility(View.VISIBLE);
            viewHolder.installment.setText(alllist.get(position).getStages());
            viewHolder.pact_phone.setText(alllist.get(position).getCrm_tel());
            viewHolder.pact_name.setText("来自星河学堂\r" + alllist.get(position).getCrm_name());
        }

        viewHolder.tv_fz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever order_num shows, which is the order id set further down in this
                // same bind.
                cm.setText(viewHolder.order_num.getText());
                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });

        // pay_add opens the same payment screen with the same extras as the unpaid pay_order
        // button, but it is wired on every row regardless of payment status.
        viewHolder.pay_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, OrderPayA.class);
                intent.putExtra("orderId", alllist.get(position).getOrder_id());
                intent.putExtra("type", "1");
                context.startActivity(intent);
            }
        });

        viewHolder.pact_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only fills the dialer with "tel:" plus crm_tel. NEW_TASK lets this
                // start from a context that is not an activity.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + alllist.get(position).getCrm_tel()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        viewHolder.pt_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GroupDetailsA.class);
                // Reads the first booking order of the first group-booking entry. The banner is
                // only made visible when that group list is non-empty, further down.
                intent.putExtra("booking_id", alllist.get(position).getGroupBookingInfo().get(0).getBookingOrderList().get(0).getBooking_id());
                intent.putExtra("join_booking_id", alllist.get(position).getGroupBookingInfo().get(0).getBookingOrderList().get(0).getId());
                context.startActivity(intent);
            }
        });

        // Payment status must be non-null, since equals is called on it. Only "0" counts as
        // unpaid; any other value takes the paid branch.
        if (alllist.get(position).getPayment_status().equals("0")) {
            viewHolder.tv_status.setText("等待付款");
            // Both branches replace the nested list's item listener, so a recycled row never keeps
            // the previous order's detail target. Unpaid orders send type "2" with state 0.
            viewHolder.all_order_child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, View view, int index, long id) {
                    Intent intent = new Intent(context, OrderInfoA.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("state", 0);
                    intent.putExtra("orderId", alllist.get(position).getOrder_id());
                    context.startActivity(intent);
                }
            });
            viewHolder.pay_order.setBackgroundResource(R.drawable.backtextcolor052);
            viewHolder.pay_order.setText("立即支付");
            viewHolder.pay_order.setTextColor(context.getResources().getColor(bokecc.sdk.R.color.white));
            viewHolder.pay_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, OrderPayA.class);
                    intent.putExtra("orderId", alllist.get(position).getOrder_id());
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                }
            });
        } else {
            viewHolder.tv_status.setText("完成交易");
            viewHolder.all_order_child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, View view, int index, long id) {
                    Intent intent = new Intent(context, OrderInfoA.class);
                    intent.putExtra("orderId", alllist.get(position).getOrder_id());
                    intent.putExtra("state", 1);
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                }
            });
            viewHolder.pay_order.setBackgroundResource(R.drawable.backtextcolor03);
            // Clearing the listener stops a recycled row from keeping the pay action of an earlier
            // unpaid order.
            viewHolder.pay_order.setOnClickListener(null);
            viewHolder.pay_order.setText("已支付");
            viewHolder.pay_order.setTextColor(context.getResources().getColor(R.color.color_99));
        }
        // Only question-bank products get a review button. is_comment 0 opens the review screen
        // with isC false; any other value shows the reviewed style and opens it with isC true.
        if ("TikuProduct".equals(alllist.get(position).getItemType())) {
            if (alllist.get(position).getIs_comment() == 0) {
                viewHolder.order_comment.setText("未评价");
                viewHolder.order_comment.setBackgroundResource(R.drawable.text_oragy_bg_stroke_frame);
                viewHolder.order_comment.setTextColor(context.getResources().getColor(R.color.color_orag));
                viewHolder.order_comment.setVisibility(View.VISIBLE);
                viewHolder.order_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, TikuCommentA.class);
                        intent.putExtra("orderId", alllist.get(position).getOrder_id());
                        intent.putExtra("isC", false);
                        context.startActivity(intent);
                    }
                });
            } else {
                viewHolder.order_comment.setText("已评价");
                viewHolder.order_comment.setBackgroundResource(R.drawable.text_gray_bg_stroke_frame);
                viewHolder.order_comment.setTextColor(context.getResources().getColor(R.color.color_6E));
                viewHolder.order_comment.setVisibility(View.VISIBLE);

                viewHolder.order_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, TikuCommentA.class);
                        intent.putExtra("orderId", alllist.get(position).getOrder_id());
                        intent.putExtra("isC", true);
                        context.startActivity(intent);
                    }
                });
            }
        } else {
            // Hidden for all other item types, including a null item type, because the constant is
            // on the left of equals.
            viewHolder.order_comment.setVisibility(View.GONE);
        }
        //当支付状态为'0'时隐藏，
        if (alllist.get(position).getPayment_status().equals("0")) {
            viewHolder.pact_look.setVisibility(View.GONE);
        } else {
            //当签名合同字段为'0'时显示签名合同
            if (alllist.get(position).getIs_sign_contract() == 0) {
                viewHolder.pact_look.setVisibility(View.VISIBLE);
                viewHolder.pact_look.setText("签署合同");
            } else if (alllist.get(position).getIs_sign_contract() == 1) {//当is签名合同为'1'时
                viewHolder.pact_look.setVisibility(View.VISIBLE);
                if (alllist.get(position).getIs_need_auth() == 1) {//is需要认证字段为'1'时显示 实名认证
                    viewHolder.pact_look.setText("实名认证");
                } else {
                    viewHolder.pact_look.setText("查看合同");
                }
            } else {
                viewHolder.pact_look.setVisibility(View.GONE);
            }
        }

        // The click target mirrors the text rules. Sign and verify both open the order detail
        // screen with state 1; only a signed contract that needs no verification opens
        // PactActivity in look mode with the order id as guId.
        viewHolder.pact_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alllist.get(position).getIs_sign_contract() == 0) {
                    Intent intent = new Intent(context, OrderInfoA.class);
                    intent.putExtra("orderId", alllist.get(position).getOrder_id());
                    intent.putExtra("state", 1);
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                } else {//如果已经签署合同需要判断是否需要实名认证
                    if (alllist.get(position).getIs_need_auth() == 1) {
                        Intent intent = new Intent(context, OrderInfoA.class);
                        intent.putExtra("orderId", alllist.get(position).getOrder_id());
                        intent.putExtra("state", 1);
                        intent.putExtra("type", "1");
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, PactActivity.class);
                        intent.putExtra("is_look", "1");
                        intent.putExtra("guId", alllist.get(position).getOrder_id());
                        context.startActivity(intent);
                    }
                }

            }
        });

        // The banner uses only the first bookingInfo of the first group-booking entry and shows
        // only when its state is 1.
        if (alllist.get(position).getGroupBookingInfo().size() == 0) {
            viewHolder.pt_ll.setVisibility(View.GONE);
        } else {
            if (alllist.get(position).getGroupBookingInfo().get(0).getBookingInfo().get(0).getState() == 1) {
                viewHolder.pt_ll.setVisibility(View.VISIBLE);
                // The remaining seconds are formatted, then split on ":" by incise. The piece
                // count picks the units: 1 means seconds, 2 minutes:seconds, 3
                // hours:minutes:seconds, 4 days:hours:minutes:seconds. For example, "05:30"
                // becomes 05 minutes 30 seconds.
                String lastTime = FormatUtils.secToTime(alllist.get(position).getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastTime());
                String[] ss = incise(lastTime);
                // A split yielding more than four pieces matches no branch and leaves pt_message
                // unchanged.
                if (ss.length == 1) {
                    viewHolder.pt_message.setText("拼团中,还差" + alllist.get(position).getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastNum() + "人成团," + "剩余" + ss[0] + "秒结束");
                }
                if (ss.length == 2) {
                    viewHolder.pt_message.setText("拼团中,还差" + alllist.get(position).getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastNum() + "人成团," + "剩余" + ss[0] + "分" + ss[1] + "秒结束");
                }
                if (ss.length == 3) {
                    viewHolder.pt_message.setText("拼团中,还差" + alllist.get(position).getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastNum() + "人成团," + "剩余" + ss[0] + "小时" + ss[1] + "分" + ss[2] + "秒结束");
                }
                if (ss.length == 4) {
                    viewHolder.pt_message.setText("拼团中,还差" + alllist.get(position).getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastNum() + "人成团," + "剩余" + ss[0] + "天" + ss[1] + "小时" + ss[2] + "分" + ss[3] + "秒结束");
                }
            } else {
                viewHolder.pt_ll.setVisibility(View.GONE);
            }
        }
        viewHolder.yunfei_order.setText("(含运费:￥" + alllist.get(position).getFreight() + ")");
        viewHolder.order_num.setText(alllist.get(position).getOrder_id());
        viewHolder.order_price.setText("￥" + alllist.get(position).getPrice());

        // The nested adapter is built only when detail data exists. With a group booking it
        // receives the first bookingInfo's booking_num, otherwise an empty string.
        if (alllist.get(position).getOrderDetail() != null) {
            if (alllist.get(position).getGroupBookingInfo().size() != 0) {
                AllOrderChildAdapter adapter = new AllOrderChildAdapter(context, alllist.get(position).getOrderDetail(), alllist.get(position).getGroupBookingInfo().get(0).getBookingInfo().get(0).getBooking_num());
                viewHolder.all_order_child.setAdapter(adapter);
            } else {
                AllOrderChildAdapter adapter = new AllOrderChildAdapter(context, alllist.get(position).getOrderDetail(), "");
                viewHolder.all_order_child.setAdapter(adapter);
            }
        }

        // Forwards the bound position to the listener registered with setOnClickListener; nothing
        // happens when none is set.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Row count follows alllist only.
        return alllist.size();
    }

    /**
     * Cancels every row's countdown; the list's fragment calls it when its views are destroyed.
     */
    public void cancelAllTimers() {
        // Walks every cached timer by index, which also stops timers of rows that have scrolled
        // away but were never rebound.
        for (int i = 0; i < countDownCounters.size(); i++) {
            countDownCounters.valueAt(i).cancel();
        }
        // Clearing the cache means a later bind starts with no stale timer entries.
        countDownCounters.clear();
    }

    /**
     * Holds each row's view references, looked up once when the row is inflated so binding avoids
     * repeated findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView order_num, pact_look, pact_phone;
        TextView installment, pact_name;
        NoScrollListView all_order_child;
        TextView order_price;
        TextView yunfei_order;
        TextView order_comment;
        TextView tv_status;
        LinearLayout installment_ll, pact_ll;
        TextView pay_order;
        TextView pt_message;
        LinearLayout pt_ll;
        TextView pay_add;
        TextView tv_title;
        TextView tv_fz;
        LinearLayout ll_Time;
        TextView tv_Time;

        /**
         * 订单列表
         */
        public ViewHolder(View view) {
            super(view);
            order_num = view.findViewById(R.id.order_num);
            pact_look = view.findViewById(R.id.pact_look);
            pact_phone = view.findViewById(R.id.pact_phone);
            installment = view.findViewById(R.id.installment);
            installment_ll = view.findViewById(R.id.installment_ll);
            pact_ll = view.findViewById(R.id.pact_ll);
            pact_name = view.findViewById(R.id.pact_name);
            all_order_child = view.findViewById(R.id.all_order_child);
            order_price = view.findViewById(R.id.order_price);
            yunfei_order = view.findViewById(R.id.order_yunfeiprice);
            order_comment = view.findViewById(R.id.pay_order_comment);
            tv_status = view.findViewById(R.id.tv_status);
            pay_order = view.findViewById(R.id.pay_order);
            pt_message = view.findViewById(R.id.pt_message);
            pt_ll = view.findViewById(R.id.pt_ll);
            pay_add = view.findViewById(R.id.pay_add);
            // This id is resolved from the live UI library's R class rather than the app's own.
            tv_title = view.findViewById(com.baijiayun.live.ui.R.id.tv_title);
            tv_fz = view.findViewById(R.id.tv_fz);
            tv_Time = view.findViewById(R.id.tv_Time);
            ll_Time = view.findViewById(R.id.ll_Time);
        }
    }

    /**
     * Splits on ":". An input without a colon yields a one-element array holding the whole string,
     * which is the seconds-only case above.
     */
    private String[] incise(String s) {
        return s.split(":");
    }

    public interface OnItemClickListener {
        void onClick(String value, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for a tapped row, given the adapter position captured at bind time.
     */
    public interface OnClickListener {
        void onClick(int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
