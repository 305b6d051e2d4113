/*
 * Binds one row per book of an order, loading its picture with Glide and setting its name and
 * count. RecyclerView inflates item_shop_pays through onCreateViewHolder and fills each recycled
 * holder in onBindViewHolder.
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
import com.selvobex.entity.PayBookE;
import com.selvobex.jinyingjie.R;

import java.util.List;

/**
 * Books of an order on the pay screen: picture, name and count.
 */
public class ShopPayRecyclerAdapters extends RecyclerView.Adapter<ShopPayRecyclerAdapters.ViewHolder> {
    private final Context context;
    /**
     * Kept by reference; a null list yields zero rows.
     */
    private final List<PayBookE.EntityBean.ShopInfoBean> list;

    public ShopPayRecyclerAdapters(Context context, List<PayBookE.EntityBean.ShopInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attach false so RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_pays, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PayBookE.EntityBean.ShopInfoBean item = list.get(position);
        // Glide loads into the reused ImageView, replacing any earlier request on it.
        Glide.with(context).load(item.getImages()).into(holder.iv_shop_pays_image);
        holder.tv_shop_pays_name.setText(item.getName());
        // The count is prefixed with "x": an item count of 3 shows "x3".
        holder.tv_shop_pays_count.setText("x" + item.getItemCount());
    }

    @Override
    public int getItemCount() {
        // The null check keeps the adapter usable before the order data arrives.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_shop_pays_image;
        TextView tv_shop_pays_name;
        TextView tv_shop_pays_count;

        /**
         * Views are found once per holder, not on each bind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            iv_shop_pays_image = itemView.findViewById(R.id.iv_shop_pays_image);
            tv_shop_pays_name = itemView.findViewById(R.id.tv_shop_pays_name);
            tv_shop_pays_count = itemView.findViewById(R.id.tv_shop_pays_count);
        }
    }
}
