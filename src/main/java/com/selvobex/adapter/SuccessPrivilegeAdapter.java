/*
 * Shows coupon-style privileges with their title, date, condition and amount, and lets the user
 * claim each one through a POST to the GETCOUPON address. Claimed privilege ids are held in the
 * in-memory claimed set, which both the bind step and the click handler check, so that state lasts
 * only as long as this adapter instance. A claim adds the id to the set only after the server
 * reports success, and then relabels the holder's button directly without a rebind.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.SPManager;
import com.selvobex.entity.GetCoupon;
import com.selvobex.entity.Success_CancleBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists privileges (coupons) that can be claimed with one tap each. A successful claim changes the
 * row's button text to "已领取", and a further tap on that privilege is refused.
 */
public class SuccessPrivilegeAdapter extends RecyclerView.Adapter<SuccessPrivilegeAdapter.ViewHolder> {

    private Context mContext;
    private List<Success_CancleBean.EntityBean.PrivilegeBean> mList;
    /**
     * Ids of privileges claimed through this adapter; it starts empty, so a claim made through an
     * earlier adapter instance shows as 领取 again here.
     */
    private Set<String> claimed = new HashSet<>();

    public SuccessPrivilegeAdapter(Context mContext, List<Success_CancleBean.EntityBean.PrivilegeBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.success_cancle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.tv_Title.setText(mList.get(position).getTitle());
        holder.tv_Time.setText(mList.get(position).getDate());
        holder.tv_IsPrivilege.setText(mList.get(position).getMoney_condition());
        holder.tv_Price.setText(mList.get(position).getMoney_info());

        // The claimed state is kept by privilege id, so a recycled holder shows its own row's.
        holder.tv_Add.setText(claimed.contains(mList.get(position).getPrivilege_id()) ? "已领取" : "领取");
            holder.tv_Add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A second tap on an already claimed row is refused locally with a toast and
                    // sends no request.
                    if (claimed.contains(mList.get(position).getPrivilege_id())) {
                        ToastUtil.show(mContext, "不可重复领取", 1);
                        return;
                    }
                    // The request carries the user id from SPManager, a gettype of 1 and the
                    // tapped row's privilege id.
                    RequestParams params = new RequestParams();
                    params.put("uid", SPManager.getUserId(mContext));
                    params.put("gettype", 1);
                    params.put("privilege_id", mList.get(position).getPrivilege_id());
                    final HH h = HH.init(Address.GETCOUPON, params);
                    h.call(new EntityHttpResponseHandler(mContext) {
                        @Override
                        public void callBack(String data) {
                            GetCoupon getCoupon = JSON.parseObject(data, GetCoupon.class);
                            // Success is accepted from either the boolean flag or a string field
                            // that parses as true ignoring case, so a string value of "TRUE"
                            // counts as a claim even when the boolean is false; a null string
                            // parses as false.
                            if (getCoupon.isSuccess() || Boolean.parseBoolean(getCoupon.getSuccess())) {
                                ToastUtil.show(mContext, getCoupon.getMessage(), 0);
                                // The id is recorded before relabelling so that a later rebind of
                                // this row also shows 已领取.
                                claimed.add(mList.get(position).getPrivilege_id());
                                holder.tv_Add.setText("已领取");
                            } else {
                                // A refused claim leaves the set unchanged, so the user may tap
                                // and try again.
                                ToastUtil.show(mContext, getCoupon.getMessage(), 1);
                            }
                        }

                        // Failures go to EntityHttpResponseHandler's own handling, and the button
                        // keeps its 领取 label.
                        @Override
                        public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                            super.onFailure(arg0, arg1, arg2, arg3);
                        }

                    }).post();
                }
            });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_Title;
        private TextView tv_Time;
        private TextView tv_Price;
        private TextView tv_IsPrivilege;
        private TextView tv_Add;

        public ViewHolder(@NonNull View itemview) {
            super(itemview);
            tv_Title = itemview.findViewById(R.id.tv_Title);
            tv_Time = itemview.findViewById(R.id.tv_Time);
            tv_Price = itemview.findViewById(R.id.tv_Price);
            // tv_IsPrivilege is found under R.id.tv_Privilege and shows the money condition text
            // rather than a visibility flag.
            tv_IsPrivilege = itemview.findViewById(R.id.tv_Privilege);
            tv_Add = itemview.findViewById(R.id.tv_Add);
        }
    }
}
