/*
 * Shows recommended books in a RecyclerView, each row with a cover, title, struck-through original
 * price and current price. Flags on each item add extra parts. An is_group of 0 shows a
 * group-buying headcount, a nonzero flash_state shows a flash-sale row with a progress bar, and a
 * nonzero privilege_status shows a privilege label. Tapping a row opens the regular goods detail
 * screen, or the group-booking book screen for flash-sale items, and passes the id and flash_state
 * as strings.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.selvobex.entity.OrderDetailE;
import com.selvobex.jinyingjie.GoodsDetailsActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.group_booking.Group_Booking_Book_A;

import java.util.List;

public class OrderBookAdapter extends RecyclerView.Adapter<OrderBookAdapter.ViewHolder> {
    private List<OrderDetailE.RecommendProduct.BookBean> mList;
    private Context mContext;

    public OrderBookAdapter(Context mContext, List<OrderDetailE.RecommendProduct.BookBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView item_title;
        private TextView item_price;
        private TextView item_rob;
        private ImageView item_book_Img;
        private TextView item_old_price;
        private TextView item_pt_num;
        private TextView item_privilege;
        LinearLayout putong_list,miaosha_list;
        TextView miaosha_money,miaosha_sellout;
        ProgressBar progress_bar;

        public ViewHolder(View view) {
            super(view);
            item_title = (TextView) view.findViewById(R.id.item_title);
            item_price = (TextView) view.findViewById(R.id.item_price);
            item_rob = (TextView) view.findViewById(R.id.item_rob);
            item_book_Img = (ImageView) view.findViewById(R.id.item_book_Img);
            item_old_price = (TextView) view.findViewById(R.id.item_old_price6);
            item_pt_num = (TextView) view.findViewById(R.id.item_pt_num);
            item_privilege = (TextView) view.findViewById(R.id.item_privilege);
            putong_list = (LinearLayout) view.findViewById(R.id.putong_list);
            miaosha_list = (LinearLayout) view.findViewById(R.id.miaosha_list);
            miaosha_money = view.findViewById(R.id.miaosha_money);
            miaosha_sellout = view.findViewById(R.id.miaosha_sellout);
            progress_bar = view.findViewById(R.id.progress_bar);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the row itself while the layout params
        // still come from the parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.success_book, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Loads the cover image URL into the row's ImageView.
        Glide.with(mContext).load(mList.get(position).getImage()).into(holder.item_book_Img);
        holder.item_title.setText(mList.get(position).getTitle());
        holder.item_old_price.setText(mList.get(position).getOriginal_price());
        // setFlags replaces the paint's flags with strike-through, so the original price is drawn
        // crossed out.
        holder.item_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.item_price.setText(mList.get(position).getCurrent_price());
        // Every flag check sets visibility in both branches, because a recycled holder keeps
        // whatever visibility its previous item left behind.
        if (mList.get(position).getIs_group() == 0) {
            holder.item_pt_num.setVisibility(View.VISIBLE);
            // Example: a booking_num of 3 shows as 3 followed by the group-buying suffix.
            holder.item_pt_num.setText(mList.get(position).getBooking_num() + "人拼团");
        }else {
            holder.item_pt_num.setVisibility(View.GONE);
        }

        if (mList.get(position).getFlash_state() == 0){
            holder.miaosha_list.setVisibility(View.GONE);
        }else {
            holder.miaosha_list.setVisibility(View.VISIBLE);
            holder.miaosha_money.setText(mList.get(position).getCurrent_price());
            // The flash percentage is shown as text and also drives the progress bar. For example,
            // 40 is displayed as 40 and sets the bar's progress to 40.
            holder.miaosha_sellout.setText(String.valueOf(mList.get(position).getFlash_percentage()));
            holder.progress_bar.setProgress(mList.get(position).getFlash_percentage());
        }

        if (mList.get(position).getPrivilege_status() == 0){
            holder.item_privilege.setVisibility(View.GONE);
        }else {
            holder.item_privilege.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target screen depends on flash_state. A value of 0 opens
                // GoodsDetailsActivity with an extra source label, and any other value opens
                // Group_Booking_Book_A.
                Intent intent = new Intent();
                if (mList.get(position).getFlash_state() == 0){
                    //普通
                    intent.setClass(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("source", "图书列表页面");
                }else {
                    //秒杀
                    intent.setClass(mContext, Group_Booking_Book_A.class);
                }
                // Both extras are sent as Strings, so an id of 15 arrives as "15", not as an int.
                intent.putExtra("id", mList.get(position).getId() + "");
                intent.putExtra("flash_state",mList.get(position).getFlash_state()+"");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

}
