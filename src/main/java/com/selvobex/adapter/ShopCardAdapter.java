/*
 * Binds the points shop cart into a RecyclerView: each ListBean's picture, name, points and count
 * fill a row, and a tap opens the cart detail screen for that item. The holder finds its four
 * views once when created. onBindViewHolder then fills them and sets the row's click listener for
 * the current item.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.selvobex.entity.ShopCarBean;
import com.selvobex.jinyingjie.MyInter_ShopCarDetailActivity;
import com.selvobex.jinyingjie.R;

import java.util.List;

/**
 * Goods in the points shop cart: picture, name, points and count.
 */
public class ShopCardAdapter extends RecyclerView.Adapter<ShopCardAdapter.ViewHolder> {
    private final Context context;
    private final List<ShopCarBean.EntityBean.ListBean> list;

    public ShopCardAdapter(Context context, List<ShopCarBean.EntityBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout parameters; RecyclerView attaches the row itself, so false is
        // passed.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShopCarBean.EntityBean.ListBean item = list.get(position);
        Glide.with(context).load(item.getImage()).into(holder.iv_shop_card_image);
        holder.tv_shop_card_name.setText(item.getName());
        holder.tv_shop_card_integral.setText(item.getIntegral());
        // The count is prefixed with x; for example, a count of 3 shows "x3".
        holder.tv_shop_card_num.setText("x" + item.getNum());
        // The listener is replaced on every bind, so a recycled row always opens the item it now
        // shows, captured in item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyInter_ShopCarDetailActivity.class);
                intent.putExtra("id", item.getId());
                // The detail screen receives the item id under "id" and the item's points under
                // "number".
                intent.putExtra("number", item.getIntegral());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_shop_card_image;
        TextView tv_shop_card_name;
        TextView tv_shop_card_integral;
        TextView tv_shop_card_num;

        ViewHolder(View itemView) {
            super(itemView);
            iv_shop_card_image = itemView.findViewById(R.id.iv_shop_card_image);
            tv_shop_card_name = itemView.findViewById(R.id.tv_shop_card_name);
            tv_shop_card_integral = itemView.findViewById(R.id.tv_shop_card_integral);
            tv_shop_card_num = itemView.findViewById(R.id.tv_shop_card_num);
        }
    }
}
