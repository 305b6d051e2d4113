/*
 * Renders each entry of a shared list of product records as one of four card layouts and opens a
 * matching detail screen on tap. onBindViewHolder first picks the outer block from item_type:
 * "book" or "studypackage" show the ll_home_book block, and anything else shows the ll_home_live
 * block. It then picks group-buy or flash-sale content from type, where only "1" means group-buy.
 * The click listener repeats the same two tests, so the screen it opens corresponds to the card
 * that was drawn. The adapter reads the list passed to its constructor directly, so callers that
 * change it must notify the adapter.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.CenterCrop;
import com.baijiayun.glide.load.resource.bitmap.RoundedCorners;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.entity.ChoicenessListE;
import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.jinyingjie.GoodsDetailsActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.StudyBagDetailsActivity;
import com.selvobex.jinyingjie.group_booking.Group_Booking_Book_A;
import com.selvobex.jinyingjie.group_booking.Group_Booking_JinyingA;
import com.selvobex.jinyingjie.group_booking.Group_Booking_StudyBag_A;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {
    /**
     * Held by reference, not copied. getItemCount and every bind read it live, so positions refer
     * to the list's current contents.
     */
    private List<ChoicenessListE.EntityBean.ListsBean.DataBean> data;
    /**
     * Serves both as the Glide request context and as the source for every startActivity call in
     * the click listener.
     */
    private Context context;

    public CardAdapter(List<ChoicenessListE.EntityBean.ListsBean.DataBean> data,Context mContex) {
        this.data = data;
        this.context = mContex;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The single pint_misa layout holds both card blocks and bind toggles their visibility, so
        // the adapter needs only one view type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pint_misa, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ChoicenessListE.EntityBean.ListsBean.DataBean dataBean = data.get(position);
        // The null test keeps the equals calls from throwing. An empty, null or unknown item_type
        // such as "course" falls through to the live card in the else branch.
        if (dataBean.getItem_type() != null && !TextUtils.isEmpty(dataBean.getItem_type()) && (dataBean.getItem_type().equals("book")
                || dataBean.getItem_type().equals("studypackage"))) {
            holder.ll_home_book.setVisibility(View.VISIBLE);
            holder.ll_home_live.setVisibility(View.GONE);
            // "1" selects group-buy. Any other value, including null, selects flash sale, because
            // the literal is the receiver of equals.
            if ("1".equals(data.get(position).getType())) {
                holder.putong_list.setVisibility(View.VISIBLE);
                holder.miaosha_list.setVisibility(View.GONE);
                Glide.with(context).load(data.get(position).getImage()).into(holder.item_book_Img);
                holder.item_booktitle.setText(data.get(position).getBooking_product_name());
                holder.item_pt_num.setVisibility(View.VISIBLE);
                // The text is booking_num followed by 人拼团, so a count of 3 shows "3人拼团".
                holder.item_pt_num.setText(data.get(position).getBooking_num() + "人拼团");
                holder.item_old_price.setVisibility(View.VISIBLE);
                // Both prices pass through Html.fromHtml, so the strings are parsed as HTML before
                // display. The current price gets the 元 suffix: "19.9" shows as "19.9元".
                holder.item_bookprice.setText(Html.fromHtml(data.get(position).getCurrent_price()+"元"));
                holder.item_old_price.setText(Html.fromHtml(data.get(position).getOriginal_price()+""));
            } else {
                holder.putong_list.setVisibility(View.GONE);
                holder.miaosha_list.setVisibility(View.VISIBLE);
                holder.miaosha_money.setText(data.get(position).getCurrent_price());
                // The flash percentage drives both the sold label and the bar. A value of 40 gives
                // "已售40%" and progress 40, measured against the ProgressBar's max from the layout.
                holder.miaosha_sellout.setText("已售" + data.get(position).getFlash_percentage() + "%");
                holder.progress_bar.setProgress(data.get(position).getFlash_percentage());
                // Placeholder, fallback and error all use ad_space_map, so a missing or failed
                // image still fills the cell. A loaded image is center-cropped with rounded
                // corners.
                Glide.with(context)
                        .load(data.get(position).getImage())
                             .apply(RequestOptions.bitmapTransform(new RoundedCorners(3))
                                .placeholder(R.drawable.ad_space_map)
                                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(5)))
                                .fallback(R.drawable.ad_space_map)
                                .error(R.drawable.ad_space_map)
                                )
                        .into(holder.item_book_Img);
                holder.item_booktitle.setText(data.get(position).getFlash_product_name());
            }
        } else {
            // Both inner branches below set the title. The shared fields after the inner if/else
            // are filled for every live item.
            holder.ll_home_book.setVisibility(View.GONE);
            holder.ll_home_live.setVisibility(View.VISIBLE);
            // Group-buy shows the count badge and play count. Flash sale instead shows the
            // iv_flash marker and hides the badge.
            if ("1".equals(data.get(position).getType())) {
                holder.tv_Number.setVisibility(View.VISIBLE);
                holder.iv_flash.setVisibility(View.GONE);
                holder.item_rob.setText(data.get(position).getPlay_count() + "人已抢");
                holder.tv_Number.setText(data.get(position).getBooking_num() + "人拼团");
                holder.item_title.setText(data.get(position).getBooking_product_name());
            } else {
                holder.item_title.setText(data.get(position).getFlash_product_name());
                holder.iv_flash.setVisibility(View.VISIBLE);
                holder.tv_Number.setVisibility(View.GONE);
            }
            holder.item_old_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间加横线
            // The original price is prefixed with "¥ " and drawn with the strike-through flag set
            // just above.
            holder.item_old_price2.setText("¥ " + data.get(position).getOriginal_price());
            holder.item_date.setText(data.get(position).getTime_stage());
            holder.item_price.setText(data.get(position).getCurrent_price());
            // Live cards show the teacher's photo and name in place of a product image.
            Glide.with(context).load(data.get(position).getTeacher_app_person_img()).into(holder.item_img1);
            holder.item_name1.setText(data.get(position).getTeacher_name());
        }
        // A new listener is attached on every bind and captures the bind-time position and
        // dataBean. Its branch tests mirror those in the bind above.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean.getItem_type() != null && !TextUtils.isEmpty(dataBean.getItem_type()) && (dataBean.getItem_type().equals("book")
                        || dataBean.getItem_type().equals("studypackage"))) {
                    // Like the bind check, a null type falls to the flash-sale path.
                    if ("1".equals(data.get(position).getType())) {
                        Intent intent = new Intent();
                        // Booking product type "3" opens the study-bag group-buy screen and any
                        // other value opens the book group-buy screen. The value must be non-null,
                        // since equals is called on it.
                        if (data.get(position).getBooking_product_type().equals("3")) {
                            intent.setClass(context, Group_Booking_StudyBag_A.class);
                        } else {
                            intent.setClass(context, Group_Booking_Book_A.class);
                        }
                        // Book-side intents carry id, title and bookType (the item_type). The
                        // flash branch below also adds flash_state, turned into a string by
                        // concatenation.
                        intent.putExtra("id", data.get(position).getBooking_product_id());
                        intent.putExtra("title", data.get(position).getBooking_product_name());
                        intent.putExtra("bookType",data.get(position).getItem_type());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        if (data.get(position).getFlash_product_type().equals("3")) {
                            intent.setClass(context,StudyBagDetailsActivity.class);
                        }else {
                            intent.setClass(context, GoodsDetailsActivity.class);
                        }
                        intent.putExtra("id", data.get(position).getFlash_product_id());
                        intent.putExtra("title", data.get(position).getFlash_product_name());
                        intent.putExtra("flash_state", data.get(position).getFlash_state() + "");
                        intent.putExtra("bookType",data.get(position).getItem_type());
                        context.startActivity(intent);
                    }
                } else {
                    // Live items open their screen with id, title and image. Only the flash branch
                    // adds flash_state.
                    if ("1".equals(data.get(position).getType())) {
                        Intent intent = new Intent();
                        intent.setClass(context, Group_Booking_JinyingA.class);
                        intent.putExtra("id", data.get(position).getBooking_product_id());
                        intent.putExtra("title", data.get(position).getBooking_product_name());
                        intent.putExtra("image", data.get(position).getImage());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, JinYingJieDetailsA.class);
                        intent.putExtra("id", data.get(position).getFlash_product_id());
                        intent.putExtra("title", data.get(position).getFlash_product_name());
                        intent.putExtra("image", data.get(position).getImage());
                        intent.putExtra("flash_state", data.get(position).getFlash_state() + "");
                        context.startActivity(intent);
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Fields fall into three groups: the live card, the book card, and the putong_list (group-buy)
     * and miaosha_list (flash-sale) sub-blocks inside the book card that bind toggles.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_home_live;
        TextView item_title,/*标题*/
                item_date,/*日期*/
                item_name1,/*名称*/
                item_price,/*价格*/
                item_rob,/*已抢次数*/
                item_old_price2,/*原价*/
                tv_Number/*拼团中*/;
        ImageView item_img1,/*头像*/
                iv_flash;/*抢购前*/

        LinearLayout ll_home_book;
        ImageView item_book_Img;/*图片*/
        TextView item_booktitle,/*标题*/
                item_pt_num,/*拼团1人参与*/
                item_old_price,/*价格*/
                item_bookprice, /*拼团价¥*/
                item_bookrob;/*剩余*/
        LinearLayout putong_list, miaosha_list;
        TextView miaosha_money/*￥价格*/, miaosha_sellout/*已售xx%*/;
        ProgressBar progress_bar;/*进度条*/
        public ViewHolder(View view) {
            super(view);
            ll_home_live = (LinearLayout) view.findViewById(R.id.ll_home_live);
            item_title = (TextView) view.findViewById(R.id.item_title);
            item_date = (TextView) view.findViewById(R.id.item_date);
            item_name1 = (TextView) view.findViewById(R.id.item_name1);
            item_price = (TextView) view.findViewById(R.id.item_price);
            item_rob = (TextView) view.findViewById(R.id.item_rob);
            item_img1 = (ImageView) view.findViewById(R.id.item_img1);
            item_old_price2 = (TextView) view.findViewById(R.id.item_old_price2);
            tv_Number = (TextView) view.findViewById(R.id.tv_Number);
            iv_flash = (ImageView) view.findViewById(R.id.iv_flash);

            ll_home_book = (LinearLayout) view.findViewById(R.id.ll_home_book);
            item_book_Img = (ImageView) view.findViewById(R.id.item_book_Img);
            item_booktitle = (TextView) view.findViewById(R.id.item_booktitle);
            item_pt_num = (TextView) view.findViewById(R.id.item_pt_num);
            // The field item_old_price is looked up under the id item_old_price6, so renaming that
            // id in the layout must be matched here.
            item_old_price = (TextView) view.findViewById(R.id.item_old_price6);
            item_bookprice = (TextView) view.findViewById(R.id.item_bookprice);
            item_bookrob = (TextView) view.findViewById(R.id.item_bookrob);

            putong_list = (LinearLayout) view.findViewById(R.id.putong_list);
            miaosha_list = (LinearLayout) view.findViewById(R.id.miaosha_list);
            miaosha_money = (TextView) view.findViewById(R.id.miaosha_money);
            miaosha_sellout = (TextView) view.findViewById(R.id.miaosha_sellout);
            progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
        }
    }
}
