/*
 * Renders each OrderInfo in a list as an order card inflated from R.layout.item_my_order. Every
 * card is drawn as paid and completed: the pay label reads "已支付", the status reads "完成交易" and the
 * countdown row is hidden. For each order, onBindViewHolder decides whether the installment and
 * contract rows, the contract action, the comment button and the group-buying row appear. It also
 * wires taps that start OrderInfoA, OrderPayA, TikuCommentA, PactActivity or GroupDetailsA with
 * the order id as an extra, and shows the order's lines through an AllOrderChildAdapter in a
 * NoScrollListView. Most visibility choices are set in both branches of each test, because
 * RecyclerView reuses a holder for different orders.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.OrderListE;
import com.selvobex.jinyingjie.OrderInfoA;
import com.selvobex.jinyingjie.OrderPayA;
import com.selvobex.jinyingjie.PactActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.group_booking.GroupDetailsA;
import com.selvobex.tiku.TikuCommentA;
import com.selvobex.utils.FormatUtils;
import com.selvobex.view.NoScrollListView;

import java.util.List;

public class WaitRecyclerViewAdapter extends RecyclerView.Adapter<WaitRecyclerViewAdapter.ViewHolder> {
    /**
     * The caller's list is stored as given, and every click handler reads it again at tap time by
     * its bound position.
     */
    private List<OrderListE.EntityOrder.OrderInfo> waitList;
    private Context context;

    private OnItemClickListener listener;


    public WaitRecyclerViewAdapter(Context context, List<OrderListE.EntityOrder.OrderInfo> waitList){
        this.context = context;
        this.waitList = waitList;
    }


    @Override
    public WaitRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_order, parent, false);
        return new WaitRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // TextUtils.isEmpty is true for both null and "", so either one hides the installment and
        // contract contact rows. Otherwise the rows are filled from the stages, the contact phone
        // and the contact name.
        if(TextUtils.isEmpty(waitList.get(position).getCrm_name())){
            holder.installment_ll.setVisibility(View.GONE);
            holder.pact_ll.setVisibility(View.GONE);
        }else{
            holder.installment_ll.setVisibility(View.VISIBLE);
            holder.pact_ll.setVisibility(View.VISIBLE);
            holder.pact_ll.setVisibility(View.VISIBLE);
            holder.installment.setText(waitList.get(position).getStages());
            holder.pact_phone.setText(waitList.get(position).getCrm_tel());
            holder.pact_name.setText(waitList.get(position).getCrm_name());
        }
        holder.pay_order.setBackgroundResource(R.drawable.backtextcolor052);
        holder.pay_order.setBackgroundResource(R.drawable.backtextcolor03);
        // Clears any handler left from an earlier bind, so the "已支付" label does not respond to
        // taps.
        holder.pay_order.setOnClickListener(null);
        holder.pay_order.setText("已支付");
        // The payment status must be non-null, because equals is called on it. The contract action
        // is chosen as follows: unpaid hides it; is_sign_contract 0 shows "签署合同"; is_sign_contract
        // 1 with is_need_auth 1 shows "实名认证"; is_sign_contract 1 otherwise shows "查看合同"; any other
        // value hides it.
        if(waitList.get(position).getPayment_status().equals("0")){
            holder.pact_look.setVisibility(View.GONE);
            //订单未支付
        }else if(waitList.get(position).getIs_sign_contract() == 0){
            holder.pact_look.setVisibility(View.VISIBLE);
            holder.pact_look.setText("签署合同");
        }else if(waitList.get(position).getIs_sign_contract() == 1){
            holder.pact_look.setVisibility(View.VISIBLE);
            if(waitList.get(position).getIs_need_auth() == 1){
                holder.pact_look.setText("实名认证");
            }else{
                holder.pact_look.setText("查看合同");
            }
        }else{
            holder.pact_look.setVisibility(View.GONE);
        }
        // The countdown row and the status text are the same for every order in this adapter.
        holder.ll_Time.setVisibility(View.GONE);
        holder.tv_status.setText("完成交易");
        // A card tap opens the order detail with orderId, state 1 and type "1". The child-list
        // handler and the first two branches of the contract action use the same extras.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderInfoA.class);
                intent.putExtra("orderId", waitList.get(position).getOrder_id());
                intent.putExtra("state", 1);
                intent.putExtra("type", "1");
                context.startActivity(intent);

            }
        });
        // The pay button opens OrderPayA with orderId and type "1" but without the state extra
        // that the detail screen gets.
        holder.pay_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, OrderPayA.class);
                intent.putExtra("orderId", waitList.get(position).getOrder_id());
                intent.putExtra("type", "1");
                context.startActivity(intent);
            }
        });
        // The tapped child row's position is not used, so any line of the order opens the detail
        // of the parent order.
        holder.all_order_child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int childPosition, long id) {
                Intent intent = new Intent(context,OrderInfoA.class);
                intent.putExtra("orderId", waitList.get(position).getOrder_id());
                intent.putExtra("state", 1);
                intent.putExtra("type", "1");
                context.startActivity(intent);
            }
        });
        // Putting the constant first makes a null item type fall through to the hidden branch
        // instead of throwing. is_comment 0 shows an orange "未评价" button that opens TikuCommentA
        // with isC false. Any other value shows a gray "已评价" button that passes isC true.
        if ("TikuProduct".equals(waitList.get(position).getItemType())) {
            if (waitList.get(position).getIs_comment() == 0) {
                holder.order_comment.setText("未评价");
                holder.order_comment.setBackgroundResource(R.drawable.text_oragy_bg_stroke_frame);
                holder.order_comment.setTextColor(context.getResources().getColor(R.color.color_orag));
                holder.order_comment.setVisibility(View.VISIBLE);
                holder.order_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context,TikuCommentA.class);
                        intent.putExtra("orderId", waitList.get(position).getOrder_id());
                        intent.putExtra("isC", false);
                        context.startActivity(intent);
                    }
                });
            } else {
                holder.order_comment.setText("已评价");
                holder.order_comment.setBackgroundResource(R.drawable.text_gray_bg_stroke_frame);
                holder.order_comment.setTextColor(context.getResources().getColor(R.color.color_6E));
                holder.order_comment.setVisibility(View.VISIBLE);
                holder.order_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context,TikuCommentA.class);
                        intent.putExtra("orderId", waitList.get(position).getOrder_id());
                        intent.putExtra("isC", true);
                        context.startActivity(intent);
                    }
                });
            }
        } else {
            holder.order_comment.setVisibility(View.GONE);
        }
        // The contract flags are read again when the view is tapped. An unsigned order or one
        // still needing authentication goes to the order detail, and any other order opens
        // PactActivity with is_look "1" and the order id as guId.
        holder.pact_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(waitList.get(position).getIs_sign_contract() == 0){
                    Intent intent = new Intent(context, OrderInfoA.class);
                    intent.putExtra("orderId", waitList.get(position).getOrder_id());
                    intent.putExtra("state", 1);
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                }else if(waitList.get(position).getIs_need_auth() == 1){
                    Intent intent = new Intent(context, OrderInfoA.class);
                    intent.putExtra("orderId", waitList.get(position).getOrder_id());
                    intent.putExtra("state", 1);
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context, PactActivity.class);
                    intent.putExtra("is_look","1");
                    intent.putExtra("guId",waitList.get(position).getOrder_id());
                    context.startActivity(intent);
                }
            }
        });
        // The handler reads the first group-booking entry and its first booking order. The row is
        // shown only when getGroupBookingInfo() is non-empty, and this handler also expects that
        // first booking order list to be non-empty.
        holder.pt_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,GroupDetailsA.class);
                intent.putExtra("booking_id",waitList.get(position).getGroupBookingInfo().get(0).getBookingOrderList().get(0).getBooking_id());
                intent.putExtra("join_booking_id",waitList.get(position).getGroupBookingInfo().get(0).getBookingOrderList().get(0).getId());
                context.startActivity(intent);

            }
        });
        holder.order_num.setText(waitList.get(position).getOrder_id());
        holder.pay_order.setTextColor(context.getResources().getColor(R.color.color_6E));
        // The price gets a full-width yen prefix, and the freight is shown in parentheses as
        // "(含运费:￥X)".
        holder.order_price.setText("￥" + waitList.get(position).getPrice());
        holder.yunfei_order.setText("(含运费:￥"+waitList.get(position).getFreight()+")");
        // A group-buying order passes the booking_num of its first booking info to the child
        // adapter, and any other order passes "".
        if (waitList.get(position).getOrderDetail() != null) {
            if(waitList.get(position).getGroupBookingInfo().size()!=0){
                AllOrderChildAdapter adapter = new AllOrderChildAdapter(context, waitList.get(position).getOrderDetail(),waitList.get(position).getGroupBookingInfo().get(0).getBookingInfo().get(0).getBooking_num());
                holder.all_order_child.setAdapter(adapter);
            }else{
                AllOrderChildAdapter adapter = new AllOrderChildAdapter(context, waitList.get(position).getOrderDetail(), "");
                holder.all_order_child.setAdapter(adapter);
            }
        }
        if(waitList.get(position).getGroupBookingInfo().size()==0){
            holder.pt_ll.setVisibility(View.GONE);
        }else{
            // The group-buying row shows only when the first booking info has state 1, and any
            // other state hides it.
            if(waitList.get(position).getGroupBookingInfo().get(0).getBookingInfo().get(0).getState()==1){
                holder.pt_ll.setVisibility(View.VISIBLE);
                if(waitList.get(position).getGroupBookingInfo().size()!=0){
                    // The remaining seconds are formatted by FormatUtils.secToTime and split on
                    // ':'. The number of parts picks the template: 1 gives seconds, 2 gives
                    // minutes and seconds, 3 adds hours, 4 adds days. For example, a result such
                    // as "1:05:30" splits into three parts and reads "…剩余1小时05分30秒结束". Any other
                    // count leaves the message text as it was.
                    String[] ss=incise( FormatUtils.secToTime(waitList.get(position).getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastTime()));
                    if(ss.length==1){
                        holder.pt_message.setText("拼团中,还差"+   waitList.get(position).getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastNum()+"人成团,剩余"+ss[0]+"秒结束");
                    }
                    if(ss.length==2){
                        holder.pt_message.setText("拼团中,还差"+    waitList.get(position).getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastNum()+"人成团,剩余"+ss[0]+"分"+ss[1]+"秒结束");
                    }
                    if(ss.length==3){
                        holder.pt_message.setText("拼团中,还差"+    waitList.get(position).getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastNum()+"人成团,剩余"+ss[0]+"小时"+ss[1]+"分"+ss[2]+"秒结束");
                    }
                    if(ss.length==4){
                        holder.pt_message.setText("拼团中,还差"+    waitList.get(position).getGroupBookingInfo().get(0).getBookingInfo().get(0).getLastNum()+"人成团,剩余"+ss[0]+"天"+ss[1]+"小时"+ss[2]+"分"+ss[3]+"秒结束");
                    }
                }
            }else{
                holder.pt_ll.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public int getItemCount() {
        return waitList.size();
    }

    /**
     * String.split drops trailing empty parts, and an input of "" yields a single empty element.
     */
    private String[] incise(String time){
        return time.split(":");
    }
    /**
     * Looks up each view of the card once, so binding only sets values on the stored references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView order_num;
        NoScrollListView all_order_child;
        TextView order_price;
        TextView order_comment,yunfei_order;
        TextView pay_order,pact_look,pact_phone,installment,pact_name,pt_message;
        LinearLayout installment_ll,pact_ll,pt_ll;
        TextView pay_add;
        TextView tv_title,pt_day,pt_hour,pt_minute,pt_second,tv_status;
        LinearLayout ll_Time;
        public ViewHolder(View view) {
            super(view);
            order_num = (TextView) view.findViewById(R.id.order_num);
            all_order_child = (NoScrollListView) view.findViewById(R.id.all_order_child);
            order_price = (TextView) view.findViewById(R.id.order_price);
            yunfei_order=view.findViewById(R.id.order_yunfeiprice);
            order_comment = (TextView) view.findViewById(R.id.pay_order_comment);
            pay_order = (TextView) view.findViewById(R.id.pay_order);
            pact_look = (TextView) view.findViewById(R.id.pact_look);
            pact_phone = (TextView) view.findViewById(R.id.pact_phone);
            installment = (TextView) view.findViewById(R.id.installment);
            installment_ll = (LinearLayout) view.findViewById(R.id.installment_ll);
            pact_ll = (LinearLayout) view.findViewById(R.id.pact_ll);
            pact_name = (TextView) view.findViewById(R.id.pact_name);
            pt_ll=view.findViewById(R.id.pt_ll);
            pt_message=view.findViewById(R.id.pt_message);
            pay_add=view.findViewById(R.id.pay_add);
            tv_title=view.findViewById(R.id.tv_title);
            pt_day=view.findViewById(R.id.pt_day);
            pt_hour=view.findViewById(R.id.pt_hour);
            pt_minute=view.findViewById(R.id.pt_minute);
            pt_second=view.findViewById(R.id.pt_second);
            tv_status=view.findViewById(R.id.tv_status);
            ll_Time=view.findViewById(R.id.ll_Time);
        }
    }
    public interface OnItemClickListener{
        /**
         * The callback takes a user id string and a position.
         */
        void onClick(String userId,int postion);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }
}
