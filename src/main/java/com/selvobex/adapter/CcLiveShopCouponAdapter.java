/*
 * Lists coupon entries from a privilege list, showing each coupon's use price and content text.
 * Tapping a row's receive view does nothing by itself: it reports the row position to the
 * GetListener, and the caller looks up and claims the coupon.
 */
package com.selvobex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.RoomProductBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class CcLiveShopCouponAdapter extends RecyclerView.Adapter<CcLiveShopCouponAdapter.ViewHolder> {

    private List<RoomProductBean.EntityBean.PrivilegeBean> privilege;

    /**
     * Must be set through setGetListener before any receive view can be tapped, because the click
     * handler calls it without a check.
     */
    private CcLiveShopCouponAdapter.GetListener getListener;

    public CcLiveShopCouponAdapter(List<RoomProductBean.EntityBean.PrivilegeBean> privilege) {
        this.privilege = privilege;
    }

    public void setGetListener(CcLiveShopCouponAdapter.GetListener getListener) {
        this.getListener = getListener;
    }

    @NonNull
    @Override
    public CcLiveShopCouponAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cclive_shop_coupon_adapter, parent, false);
        return new CcLiveShopCouponAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CcLiveShopCouponAdapter.ViewHolder holder, final int position) {
        final RoomProductBean.EntityBean.PrivilegeBean bean = privilege.get(position);
        holder.tv_coupon_money.setText(bean.getUse_price());
        holder.tv_coupon_content.setText(bean.getContent());
        holder.tv_coupon_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured at bind time, so the caller indexes the same list
                // it gave the constructor.
                getListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return privilege.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_coupon_money;
        private TextView tv_coupon_content;
        private TextView tv_coupon_receive;

        public ViewHolder(View view) {
            super(view);
            tv_coupon_money = view.findViewById(R.id.tv_coupon_money);
            tv_coupon_content = view.findViewById(R.id.tv_coupon_content);
            tv_coupon_receive = view.findViewById(R.id.tv_coupon_receive);
        }

    }

    /**
     * The single callback for a receive tap, which gets only the row index and not the coupon
     * bean.
     */
    public interface GetListener {
        void onClick(int position);
    }

}
