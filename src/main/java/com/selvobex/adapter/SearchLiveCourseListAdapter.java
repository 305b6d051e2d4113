/*
 * Fills a ListView with live-course search results, each item_live_list row showing a cover image,
 * title, teacher, price, and either a state label or a marker image. getView inflates a row only
 * when no recycled one is offered and caches its child views in a HolderView kept as the row's
 * tag. It then binds title, teacher, price, cover and state for the requested position. Cover
 * loading is handed to ImageUtils.showPicture along with the row's ImageView.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.entity.EntitySearch;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;

import java.util.List;

public class SearchLiveCourseListAdapter extends BaseAdapter {

    private Context context;
    private List<EntitySearch> searchList;

    public SearchLiveCourseListAdapter(Context context, List<EntitySearch> searchList) {
        this.context = context;
        this.searchList = searchList;
    }

    @Override
    public int getCount() {
        return searchList.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives back the boxed position rather than the EntitySearch; the same index also serves
        // as the item id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder;
        if (convertView == null) {
            holder = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_live_list, parent, false);
            holder.live_courseImg = convertView.findViewById(R.id.live_courseImg);
            holder.live_up_img = convertView.findViewById(R.id.live_up_img);
            holder.live_title = convertView.findViewById(R.id.live_title);
            holder.live_teacher = convertView.findViewById(R.id.live_teacher);
            holder.live_up_text = convertView.findViewById(R.id.live_up_text);
            holder.live_price = convertView.findViewById(R.id.live_price);
            holder. live_collected = convertView.findViewById(R.id.live_collected);
            holder.live_up_view = convertView.findViewById(R.id.live_up_view);
            holder.live_share = convertView.findViewById(R.id.live_share);
            holder.live_details = convertView.findViewById(R.id.live_details);
            holder.collectimg = convertView.findViewById(R.id.marketBook_collect_img);
            holder.collectTv = convertView.findViewById(R.id.marketBook_collect_tv);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        holder.live_title.setText(searchList.get(position).getTitle());
        holder.live_teacher.setText(searchList.get(position).getTeacherName());
        String price = searchList.get(position).getPrice();
        // Free items get no currency suffix and are shown whole, so "免费" displays
        // as "免费".
        if(searchList.get(position).getPrice().equals("免费")){
            holder.live_price.setText("价格："+ price);
        }else {
            // A paid price keeps all but its final character and gets " 元" appended, so "4.5#"
            // shows as "价格：4.5 元"; the string must be non-empty, since substring(0, -1) throws
            // StringIndexOutOfBoundsException.
            holder.live_price.setText("价格："+price.substring(0, price.length() - 1) + " 元");
        }
        // The cover is requested again on every call, so a recycled row is pointed at this
        // position's image.
        ImageUtils.showPicture(searchList.get(position).getImage(), holder.live_courseImg);
        // Only the exact state "直播结束" shows the live_up_img marker; any other state text is
        // written into live_up_text instead. Both visibilities are set in each branch, so a
        // recycled row never shows both.
        if (searchList.get(position).getState().equals("直播结束")) {
            holder.live_up_img.setVisibility(View.VISIBLE);
            holder.live_up_text.setVisibility(View.GONE);

        } else {
            holder.live_up_img.setVisibility(View.GONE);
            holder.live_up_text.setVisibility(View.VISIBLE);
            holder.live_up_text.setText(searchList.get(position).getState());

        }

        return convertView;
    }

    class HolderView {
        ImageView live_courseImg;//直播课程封面
        ImageView live_up_img;//直播结束
        TextView live_title;//直播课程标题
        TextView live_teacher;//直播课程老师：
        TextView live_up_text;//直播状态
        TextView live_price;//价格
        LinearLayout live_collected;//已收藏
        LinearLayout live_up_view;//去听课
        LinearLayout live_share;//分享
        LinearLayout live_details;//往期课程
        ImageView collectimg; //收藏图标
        TextView collectTv;//收藏文字
    }
}
