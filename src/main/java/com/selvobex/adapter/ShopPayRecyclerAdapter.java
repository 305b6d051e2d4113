/*
 * Binds one row per goods entry of a cart order, loading its picture with Glide and setting its
 * name and unit price. RecyclerView calls onCreateViewHolder to inflate item_shop_pay once per
 * recycled row, then onBindViewHolder fills it for each position.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.selvobex.entity.ShopCarOrderE;
import com.selvobex.jinyingjie.R;

import java.util.List;

/**
 * Goods of a cart order on the pay screen: picture, name and unit price.
 */
public class ShopPayRecyclerAdapter extends RecyclerView.Adapter<ShopPayRecyclerAdapter.ViewHolder> {
    private final Context context;
    /**
     * Kept by reference; a null list yields zero rows.
     */
    private final List<ShopCarOrderE.EntityBean.ShopInfoBean> list;

    public ShopPayRecyclerAdapter(Context context, List<ShopCarOrderE.EntityBean.ShopInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed with attach false so the row gets the RecyclerView's layout params
        // without being added twice.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_pay, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShopCarOrderE.EntityBean.ShopInfoBean item = list.get(position);
        // Glide loads into the reused ImageView, replacing any request left from the row's
        // previous item.
        Glide.with(context).load(item.getImage()).into(holder.iv_shop_pay_image);
        holder.tv_shop_pay_name.setText(item.getName());
        holder.tv_shop_pay_price.setText(item.getUnit_price());
    }

    @Override
    public int getItemCount() {
        // The null check keeps the adapter usable before the order data arrives.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_shop_pay_image;
        TextView tv_shop_pay_name;
        TextView tv_shop_pay_price;

        /**
         * The three views are looked up once here, so binding does no view search.
         */
        ViewHolder(View itemView) {
            super(itemView);
            iv_shop_pay_image = itemView.findViewById(R.id.iv_shop_pay_image);
            tv_shop_pay_name = itemView.findViewById(R.id.tv_shop_pay_name);
            tv_shop_pay_price = itemView.findViewById(R.id.tv_shop_pay_price);
        }
    }
}
