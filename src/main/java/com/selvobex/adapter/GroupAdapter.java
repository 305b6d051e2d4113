/*
 * Feeds a RecyclerView of group-buy products using two row layouts, chosen per item from its
 * booking product type. getItemViewType parses that type string and onCreateViewHolder inflates
 * the matching layout and holder. onBindViewHolder then fills the holder from the same list entry
 * and attaches a click handler that opens a detail screen with the product id and name. The list
 * and Context are kept from construction, and the list is read on every call, so the RecyclerView
 * must be notified when its size changes.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.selvobex.entity.GroupFlashBean;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.group_booking.Group_Booking_Book_A;
import com.selvobex.jinyingjie.group_booking.Group_Booking_JinyingA;
import com.selvobex.jinyingjie.group_booking.Group_Booking_StudyBag_A;

import java.util.List;

/**
 *拼团列表的adapter
 */
public class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Backing list, kept by reference from the caller; getItemCount and every bind read it
     * directly.
     */
    private List<GroupFlashBean.EntityBean.GroupInfoBean> data;
    private Context context;
    /**
     * View type codes: TYPE_1 selects the group_flash layout with ViewHolderLive, and TYPE_2
     * selects the chiceness_adapter_item_6 layout with ViewHolderBook.
     */
    private final int TYPE_1 = 1;
    private final int TYPE_2 = 2;

    public GroupAdapter(List<GroupFlashBean.EntityBean.GroupInfoBean> data, Context context){
        this.data = data;
        this.context = context;
    }
    @Override
    public int getItemViewType(int position) {
        // The type arrives as a string, so a non-numeric value throws NumberFormatException here.
        // Mapping: "3" gives TYPE_1, while "1" and every other number give TYPE_2; for example,
        // "2" falls through to the else branch.
        int type = Integer.parseInt(data.get(position).getBooking_product_type());
        if(type == 1)
            return TYPE_2;
        if(type == 3)//老师数据
            return TYPE_1;
        else
            return TYPE_2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only TYPE_1 or TYPE_2, so it never routes to the default branch
        // or the null return.
        switch (viewType){
            case TYPE_1:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_flash,parent,false);
                return new ViewHolderLive(view1);
            case TYPE_2:
                View view2 = LayoutInflater.from(context).inflate(R.layout.chiceness_adapter_item_6,parent,false);
                return new ViewHolderBook(view2);
                default:
                    break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder made above is one of the two classes, so exactly one of the two instanceof
        // blocks fills it.
        if (holder instanceof ViewHolderLive){
            ((ViewHolderLive)holder).item_old_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ((ViewHolderLive)holder).item_old_price2.setText(data.get(position).getOriginal_price());
            ((ViewHolderLive)holder).item_title.setText(data.get(position).getBooking_product_name());
            ((ViewHolderLive)holder).item_date.setText(data.get(position).getTime_stage());
            ((ViewHolderLive)holder).item_price.setText(data.get(position).getCurrent_price());
            ((ViewHolderLive)holder).item_rob.setText(data.get(position).getPlay_count()+"人已抢");
            ((ViewHolderLive)holder).tv_Number.setText(data.get(position).getBooking_num()+"人拼团");
            // Loads the portrait asynchronously into the row's image, with the Glide request tied
            // to the adapter's Context rather than the row view.
            Glide.with(context).load(data.get(position).getTeacher_app_person_img()).into(((ViewHolderLive)holder).item_img1);
            ((ViewHolderLive)holder).item_name1.setText(data.get(position).getTeacher_name());
            ((ViewHolderLive) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, Group_Booking_JinyingA.class);
                    // The id and title extras are what the opened screen receives; position is the
                    // value captured when this row was bound.
                    intent.putExtra("id", data.get(position).getBooking_product_id());
                    intent.putExtra("title", data.get(position).getBooking_product_name());
                    context.startActivity(intent);
                }
            });
        }
        if (holder instanceof ViewHolderBook){
            // Product rows show the image, the participant count, the current price with 元
            // appended and the original price. Both prices go through Html.fromHtml, so any markup
            // in them is rendered.
            Glide.with(context).load(data.get(position).getImage())
                    .into(((ViewHolderBook)holder).item_book_Img);
            ((ViewHolderBook)holder).item_title.setText(data.get(position).getBooking_product_name());
            ((ViewHolderBook)holder).item_pt_num.setVisibility(View.VISIBLE);
            ((ViewHolderBook)holder).item_pt_num.setText(data.get(position).getBooking_num()+"人拼团");
            ((ViewHolderBook)holder).item_old_price.setVisibility(View.VISIBLE);
            ((ViewHolderBook)holder).item_price.setText(Html.fromHtml(data.get(position).getCurrent_price()+"元"));
            ((ViewHolderBook)holder).item_old_price.setText(Html.fromHtml(""+data.get(position).getOriginal_price()));
            ((ViewHolderBook)holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Type "3" opens the study-bag screen and any other type opens the book
                    // screen; both also receive bookType from getItem_type.
                    if (data.get(position).getBooking_product_type().equals("3")){
                        intent.setClass(context, Group_Booking_StudyBag_A.class);
                    }else{
                        intent.setClass(context, Group_Booking_Book_A.class);
                    }
                    intent.putExtra("id", data.get(position).getBooking_product_id());
                    intent.putExtra("title",data.get(position).getBooking_product_name());
                    intent.putExtra("bookType",data.get(position).getItem_type());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Row count is the list size; a null list throws here.
        return data.size();
    }

    /**
     * Holder for the teacher layout; its views are looked up once here and reused on every bind.
     */
    public class ViewHolderLive extends RecyclerView.ViewHolder{

        TextView item_title;
        TextView item_date;
        TextView item_name1;
        TextView item_old_price2;
        TextView item_price;
        TextView item_rob;
        TextView tv_Number;
        ImageView item_img1;

        public ViewHolderLive(View itemView) {
            super(itemView);
            item_title = itemView.findViewById(R.id.item_title);
            item_date = itemView.findViewById(R.id.item_date);
            item_name1 = itemView.findViewById(R.id.item_name1);
            item_price = itemView.findViewById(R.id.item_price);
            item_rob = itemView.findViewById(R.id.item_rob);
            item_img1 = itemView.findViewById(R.id.item_img1);
            item_old_price2 = itemView.findViewById(R.id.item_old_price2);
            tv_Number = itemView.findViewById(R.id.tv_Number);
        }
    }

    /**
     * Holder for the product layout; note that item_old_price is bound to the view id
     * item_old_price6.
     */
    public class ViewHolderBook extends RecyclerView.ViewHolder{
        TextView item_title, item_pt_num, item_old_price, item_price, item_rob;
        ImageView item_book_Img;

        public ViewHolderBook(View itemView) {
            super(itemView);
            item_book_Img = itemView.findViewById(R.id.item_book_Img);
            item_title = itemView.findViewById(R.id.item_title);
            item_pt_num = itemView.findViewById(R.id.item_pt_num);
            item_old_price = itemView.findViewById(R.id.item_old_price6);
            item_price = itemView.findViewById(R.id.item_price);
            item_rob = itemView.findViewById(R.id.item_rob);
        }
    }

}
