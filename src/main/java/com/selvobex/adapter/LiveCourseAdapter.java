/*
 * Feeds a ListView with EntityGoods courses, one item_livevideo_list row each, and caches each
 * row's views in a HolderView kept as the row tag. getView sets the title, the teacher line and
 * the cover image through ImageUtils. The price block depends on whether group-booking info exists
 * and on is_free. Depending on state, the row shows either a play icon or a state-and-times line.
 * getCount treats a null list as empty, but getItem and getView index the list directly.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvobex.entity.EntityGoods;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;

import java.util.List;

/**
 * 课程列表 适配器
 */
public class LiveCourseAdapter extends BaseAdapter {

    private Context context;
    private List<EntityGoods> liveList;

    public LiveCourseAdapter(Context context, List<EntityGoods> libList) {
        this.context = context;
        this.liveList = libList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView draws nothing instead of failing.
        return liveList == null ? 0 : liveList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the EntityGoods at that position. The index must be within the list's size.
        return liveList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        // convertView is null only when the ListView has no recycled row to offer. In that case
        // the layout is inflated once and its views are stored in the tag. Otherwise the stored
        // holder is reused.
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_livevideo_list, parent, false);
            holderView.tv_teacher_livevideo = (TextView) convertView.findViewById(R.id.tv_item_livevideo_teacher);
            holderView.tv_info_livevideo = (TextView) convertView.findViewById(R.id.tv_item_livevideo_info);
            holderView.tv_title_livevideo = (TextView) convertView.findViewById(R.id.tv_item_livevideo_name);
            holderView.tv_price_livevideo = (TextView) convertView.findViewById(R.id.tv_item_livevideo_price);
            holderView.tv_old_price = (TextView) convertView.findViewById(R.id.tv_item_old_price);
            holderView.tv_join_num = convertView.findViewById(R.id.tv_item_join_num);
            holderView.iv_video_livevideo = (ImageView) convertView.findViewById(R.id.iv_item_livevideo_video);
            holderView.iv_icon_livevideo = (ImageView) convertView.findViewById(R.id.iv_item_livevideo_playicon);

            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // price is used only on the path with no group booking that is not free.
        String price = liveList.get(position).getPrice();

        holderView.tv_title_livevideo.setText(liveList.get(position).getTitle());
        // When group-booking info exists, only its first entry is used. Its booking price becomes
        // the main price, its booking count fills the participant label, and the regular price
        // moves to tv_old_price. Both extra views are set VISIBLE here and GONE in the else
        // branch, so a recycled row never keeps the previous row's layout.
        if (liveList.get(position).getGroupBookingInfo().size() != 0) {
            //有拼团信息时：价格大  原价小 显示人数
            holderView.tv_join_num.setVisibility(View.VISIBLE);
            holderView.tv_old_price.setVisibility(View.VISIBLE);
            // Html.fromHtml renders the currency sign smaller than the amount after it.
            holderView.tv_price_livevideo.setText(Html.fromHtml("<small>￥</small>" + liveList.get(position).getGroupBookingInfo().get(0).getBooking_price()));
            holderView.tv_join_num.setText(liveList.get(position).getGroupBookingInfo().get(0).getBooking_num() + "人拼团");

            holderView.tv_old_price.setText(Html.fromHtml("<small>￥</small>" + liveList.get(position).getPrice()));
        } else {
            //无拼团信息时  只现实原始价格
            holderView.tv_join_num.setVisibility(View.GONE);
            holderView.tv_old_price.setVisibility(View.GONE);
            // is_free "1" replaces the price with a free label. equals is called on the value
            // itself, so it must not be null.
            if (liveList.get(position).getIs_free().equals("1")) {
                holderView.tv_price_livevideo.setText("免费");
            } else {
                // Drops the last character of price, so "12.50" shows as "12.5". An empty price
                // would make substring throw.
                holderView.tv_price_livevideo.setText(Html.fromHtml("<small>￥</small>" +
                                price.substring(0, price.length() - 1)
                        ));
            }
        }
        holderView.tv_teacher_livevideo.setText("主讲人：" + liveList.get(position).getTeacherName());
        // setFlags replaces all of the paint's flags with strike-through alone, which is why
        // anti-aliasing is turned back on in the next line.
        holderView.tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holderView.tv_old_price.getPaint().setAntiAlias(true);
        ImageUtils.showPicture(liveList.get(position).getImage(), holderView.iv_video_livevideo);
        // The literal is the receiver of equals, so a null state does not throw here. Only an
        // exact match shows the play icon and hides the info line.
        if ("直播结束".equals(liveList.get(position).getState())) {
            holderView.iv_icon_livevideo.setVisibility(View.VISIBLE);
            holderView.tv_info_livevideo.setVisibility(View.GONE);
        } else {
            holderView.iv_icon_livevideo.setVisibility(View.GONE);
            // The info line is hidden only when state and times are both null. Otherwise both
            // values are joined with four spaces.
            if (liveList.get(position).getState() == null && liveList.get(position).getTimes() == null) {
                holderView.tv_info_livevideo.setVisibility(View.GONE);
            } else {
                holderView.tv_info_livevideo.setVisibility(View.VISIBLE);
                holderView.tv_info_livevideo.setText(liveList.get(position).getState() + "    " + liveList.get(position).getTimes());
            }
        }
        return convertView;
    }

    class HolderView {
        TextView tv_title_livevideo;    //标题
        TextView tv_price_livevideo;    //价格
        TextView tv_old_price;  //原价
        TextView tv_join_num;   //拼团人数
        TextView tv_teacher_livevideo;  //讲师
        TextView tv_info_livevideo; //简介
        ImageView iv_video_livevideo;   //视频缩略图
        ImageView iv_icon_livevideo;    //视频图标
    }
}
