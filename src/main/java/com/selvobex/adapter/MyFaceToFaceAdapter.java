/*
 * Lists course orders in a RecyclerView, copying each CourseDataBean's name, purchase time, order
 * number, phone, prices, school status and outstanding amount into a row. The booking status
 * yy_status chooses the status badge background and what a tap on the row does. For "待预约", a toast
 * is shown and nothing is passed on; otherwise the row position goes to the OnItemClickListener
 * set through setOnItemClickListener.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.GetCountsInfoBean;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ToastUtil;

import java.util.List;

public class MyFaceToFaceAdapter extends RecyclerView.Adapter<MyFaceToFaceAdapter.ViewHolder> {

    /**
     * Caller's list, held by reference and read on every bind.
     */
    private List<GetCountsInfoBean.EntityBean.CourseDataBean> list;
    private Context context;
    private MyFaceToFaceAdapter.OnItemClickListener listener;

    public MyFaceToFaceAdapter(Context context, List<GetCountsInfoBean.EntityBean.CourseDataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyFaceToFaceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.facetoface_adapter, parent, false);
        return new MyFaceToFaceAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyFaceToFaceAdapter.ViewHolder holder, final int position) {
        // Read once and final so the click handler below can reach this row's bean.
        final GetCountsInfoBean.EntityBean.CourseDataBean courseDataBean = list.get(position);
        holder.tv_title.setText(courseDataBean.getKc_name());
        holder.tv_BuyTime.setText(courseDataBean.getS_create_time());
        holder.tv_OrderNumber.setText(courseDataBean.getOrder_number());
        holder.tv_Phone.setText(courseDataBean.getPhone_number());
        holder.tv_ClassPrice.setText(courseDataBean.getOrder_price());
        holder.tv_PayMoney.setText(courseDataBean.getSf_price());
        holder.tv_State.setText(courseDataBean.getSchool_status());
        holder.tv_WaitPay.setText(courseDataBean.getE_payment_amount());

        // Comparing from the literal keeps a null yy_status from throwing; null falls to the else
        // branch and is shown as it is.
        if ("待预约".equals(courseDataBean.getYy_status())) {//待预约
            holder.tv_Info.setBackgroundResource(R.drawable.backtextcolor017);
            holder.tv_Info.setText("待预约");
        } else {
            holder.tv_Info.setBackgroundResource(R.drawable.backtextcolor033);
            holder.tv_Info.setText(courseDataBean.getYy_status());
        }

        // is_bk 0 hides both the outstanding amount and its label, and any other value shows them;
        // both states are set because holders are recycled.
        if (courseDataBean.getIs_bk() == 0) {
            holder.tv_WaitPay.setVisibility(View.GONE);
            holder.WaitText.setVisibility(View.GONE);
        } else {
            holder.tv_WaitPay.setVisibility(View.VISIBLE);
            holder.WaitText.setVisibility(View.VISIBLE);
        }

        //线下面授
        holder.ll_All.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("待预约".equals(courseDataBean.getYy_status())) {//待预约
                    ToastUtil.show(context, "本课程暂未排班次，排班后以短信等方式通知", 2);
                } else {
                    listener.onClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title, tv_BuyTime, tv_Phone, tv_OrderNumber, tv_State, tv_ClassPrice, tv_PayMoney, tv_Info, WaitText;
        private TextView tv_WaitPay;
        private LinearLayout ll_All;

        public ViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(com.baijiayun.live.ui.R.id.tv_title);
            tv_BuyTime = view.findViewById(R.id.tv_BuyTime);
            tv_Phone = view.findViewById(R.id.tv_Phone);
            tv_OrderNumber = view.findViewById(R.id.tv_OrderNumber);
            tv_State = view.findViewById(R.id.tv_State);
            tv_ClassPrice = view.findViewById(R.id.tv_ClassPrice);
            tv_PayMoney = view.findViewById(R.id.tv_PayMoney);
            tv_Info = view.findViewById(R.id.tv_Info);
            WaitText = view.findViewById(R.id.WaitText);
            tv_WaitPay = view.findViewById(R.id.tv_WaitPay);
            ll_All = view.findViewById(R.id.ll_All);

        }
    }
}
