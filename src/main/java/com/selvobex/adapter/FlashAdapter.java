/*
 * Drives a RecyclerView of flash-sale products with two row kinds chosen by flash_product_type.
 * Type 1 gets a live-course layout with teacher photo, name, time, and old and new price. Any
 * other type gets a book-style layout with a rounded cover, sale price and sold-percent bar.
 * getItemViewType picks the kind, onCreateViewHolder inflates the matching layout into
 * ViewHolderLive or ViewHolderBook, and onBindViewHolder fills it by checking the holder class.
 * Tapping a row opens a detail screen and passes the product id, name and flash state as extras.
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
import com.baijiayun.glide.load.resource.bitmap.CenterCrop;
import com.baijiayun.glide.load.resource.bitmap.RoundedCorners;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.entity.GroupFlashBean;
import com.selvobex.jinyingLive.JinYingJieDetailsA;
import com.selvobex.jinyingjie.GoodsDetailsActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.jinyingjie.StudyBagDetailsActivity;

import java.util.List;

public class FlashAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GroupFlashBean.EntityBean.FlashSaleBean> data;
    private Context context;
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder. Only these two
     * values are ever produced.
     */
    private final int TYPE_1 = 1;
    private final int TYPE_2 = 2;

    public FlashAdapter(List<GroupFlashBean.EntityBean.FlashSaleBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The type arrives as text and is parsed here, so "1" selects the live layout and "2" or
        // "3" the book layout. Text that is not a whole number makes parseInt throw
        // NumberFormatException.
        if (Integer.parseInt(data.get(position).getFlash_product_type()) == 1) {
            return TYPE_1;
        }
        return TYPE_2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_flash, parent, false);
                return new ViewHolderLive(view);
            case TYPE_2:
                view = LayoutInflater.from(context).inflate(R.layout.chiceness_adapter_item_4, parent, false);
                return new ViewHolderBook(view);
        }
        // Reached only for a view type other than the two above, and getItemViewType never returns
        // one.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder class was fixed by the view type at creation, so it decides which binding
        // runs for this position.
        if (holder instanceof ViewHolderLive) {
            ViewHolderLive viewHolderLive= (ViewHolderLive) holder;
            // Strike-through marks the original price. It is set on every bind, since the flag
            // lives on the reused view's paint.
            viewHolderLive.item_old_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolderLive.item_old_price2.setText(data.get(position).getOriginal_price());//// 直播的原价

            viewHolderLive.item_title.setText(data.get(position).getFlash_product_name());//  直播的标题
            viewHolderLive.item_date.setText(data.get(position).getTime_stage());//  直播的时间
            viewHolderLive.item_price.setText(data.get(position).getCurrent_price());// 直播的现价

            viewHolderLive.item_rob.setText(data.get(position).getPlay_count() + "人已抢"); // 直播抢购几次
            // The countdown is hidden and the flash icon shown on every bind, so a reused live
            // holder always has the flash-sale look.
            viewHolderLive.tv_Number.setVisibility(View.GONE);// 直播的倒计时gone一下，秒杀那里不用
            viewHolderLive.iv_flash.setVisibility(View.VISIBLE);//直播秒杀icon

            Glide.with(context).load(data.get(position).getTeacher_app_person_img())//  讲师图片
                    .into(viewHolderLive.item_img1);
            viewHolderLive.item_name1.setText(data.get(position).getTeacher_name()); // 讲师名字

            // A new listener replaces the old one on each bind. The final position captured here
            // is the row being bound, and the data list is read again when the click happens.
            viewHolderLive.itemView.setOnClickListener(new View.OnClickListener() {// 点击事件
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, JinYingJieDetailsA.class);//  直播详情
                    // Live rows open JinYingJieDetailsA and, unlike book rows, also pass the
                    // product image.
                    intent.putExtra("id", data.get(position).getFlash_product_id());
                    intent.putExtra("title", data.get(position).getFlash_product_name());
                    intent.putExtra("image", data.get(position).getImage());
                    intent.putExtra("flash_state", data.get(position).getFlash_state());
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof ViewHolderBook) {
            ViewHolderBook viewHolderBook= (ViewHolderBook) holder;
            // ll_putong and ll_yhj are hidden and miaosha_list is shown on every bind, so a reused
            // holder never shows the other blocks.
            viewHolderBook.ll_putong.setVisibility(View.GONE);//  秒杀那里不用gone掉一些
            viewHolderBook.ll_yhj.setVisibility(View.GONE);// 秒杀那里不用gone掉一些
            viewHolderBook.miaosha_list.setVisibility(View.VISIBLE);// 打开秒杀
            viewHolderBook.miaosha_money.setText(data.get(position).getCurrent_price());// 秒杀的价格
            viewHolderBook.miaosha_sellout.setText("已售" + data.get(position).getFlash_percentage() + "%");// 秒杀的已售出多少
            // The same percent feeds the label and the bar; for example 40 gives "已售40%" and a bar
            // progress of 40.
            viewHolderBook.progress_bar.setProgress(data.get(position).getFlash_percentage());// 秒杀的已售出多少的水条
            // The placeholder, fallback and error images are all ad_space_map, so a pending,
            // missing or failed image still shows that picture.
            Glide.with(context).load(data.get(position).getImage())//  秒杀的图片
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(3))
                            .placeholder(R.drawable.ad_space_map)

                            .apply(new RequestOptions()
                                    .transforms(new CenterCrop(),
                                            new RoundedCorners(5)))
                            .fallback(R.drawable.ad_space_map)
                            .error(R.drawable.ad_space_map))
                    .into(viewHolderBook.item_book_Img);
            viewHolderBook.item_title.setText(data.get(position).getFlash_product_name());// 秒杀的标题

            viewHolderBook.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Type "3" opens StudyBagDetailsActivity, and any other type reaching this
                    // branch opens GoodsDetailsActivity. Both receive the item type as bookType.
                    if (data.get(position).getFlash_product_type().equals("3")) {
                        intent.setClass(context, StudyBagDetailsActivity.class);
                    } else {
                        intent.setClass(context, GoodsDetailsActivity.class);
                    }
                    intent.putExtra("id", data.get(position).getFlash_product_id());
                    intent.putExtra("title", data.get(position).getFlash_product_name());
                    intent.putExtra("flash_state", data.get(position).getFlash_state());
                    intent.putExtra("bookType", data.get(position).getItem_type());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size. The list is held by reference, so the caller must
        // notify the adapter after changing it.
        return data.size();
    }

    /**
     * Holder for type 1 rows. It looks up the group_flash views once at creation so binding only
     * sets their contents.
     */
    public class ViewHolderLive extends RecyclerView.ViewHolder {   //  直播holder
        TextView item_title;
        TextView item_date;
        TextView item_name1;
        TextView item_price;
        TextView item_rob;
        TextView item_old_price2;  //// 直播的原价
        TextView tv_Number;//直播的倒计时
        ImageView iv_flash;//   直播秒杀 还是  抢购的 iconimg

        ImageView item_img1;

        public ViewHolderLive(View itemView) {
            super(itemView);
            item_title = itemView.findViewById(R.id.item_title); // 直播的标题
            item_date = itemView.findViewById(R.id.item_date); // 直播的时间
            item_name1 = itemView.findViewById(R.id.item_name1);// 讲师名字
            item_price = itemView.findViewById(R.id.item_price);// 直播的现价
            item_rob = itemView.findViewById(R.id.item_rob);//  直播抢购几次
            item_img1 = itemView.findViewById(R.id.item_img1);//  讲师图片
            item_old_price2 = itemView.findViewById(R.id.item_old_price2);//// 直播的原价
            tv_Number = itemView.findViewById(R.id.tv_Number);// 直播的倒计时
            iv_flash = itemView.findViewById(R.id.iv_flash);// 直播秒杀 还是  抢购的 iconimg
        }
    }

    /**
     * Holder for book-style rows. It looks up the chiceness_adapter_item_4 views once so binding
     * only changes their contents and visibility.
     */
    public class ViewHolderBook extends RecyclerView.ViewHolder {//  秒杀holder
        TextView item_title;// 秒杀的标题
        TextView item_price;
        TextView textView_oldPrice;
        TextView item_rob;
        TextView item_privilege; // list item 的 tag的,新秒杀这边不用
        TextView miaosha_money; //秒杀的价格
        TextView miaosha_sellout; // 秒杀的已售出多少
        ImageView item_book_Img; // 秒杀的图片
        ProgressBar progress_bar; // 秒杀的已售出多少的水条

        private LinearLayout ll_putong;
        private LinearLayout ll_yhj;
        private LinearLayout miaosha_list;


        public ViewHolderBook(View itemView) {
            super(itemView);
            item_title = itemView.findViewById(R.id.item_title);// 秒杀的标题
            item_price = itemView.findViewById(R.id.item_price);
            item_rob = itemView.findViewById(R.id.item_rob);

            item_book_Img = itemView.findViewById(R.id.item_book_Img); // 秒杀的图片
            textView_oldPrice = itemView.findViewById(R.id.textView_oldPrice);
            item_privilege = itemView.findViewById(R.id.item_privilege); // list item 的 tag的,新秒杀这边不用

            miaosha_list = itemView.findViewById(R.id.miaosha_list);
            ll_yhj = itemView.findViewById(R.id.ll_yhj);
            miaosha_money = itemView.findViewById(R.id.miaosha_money); //秒杀的价格
            miaosha_sellout = itemView.findViewById(R.id.miaosha_sellout);// 秒杀的已售出多少
            progress_bar = itemView.findViewById(R.id.progress_bar);// 秒杀的已售出多少的水条
            ll_putong = itemView.findViewById(R.id.ll_putong);

        }
    }
}
