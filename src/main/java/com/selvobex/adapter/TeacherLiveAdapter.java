/*
 * Lists a teacher's live sessions in a ListView, one item_livevideo_list row per LiveInfoEntity,
 * with HolderView caching the row's views in its tag. Each bind sets the title, speaker line,
 * price and cover image. It also forces the play icon visible and hides the info text, so a
 * recycled row keeps nothing from its previous position.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvobex.entity.TeacherLiveEntity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;

import java.util.List;

public class TeacherLiveAdapter extends BaseAdapter {
    private Context context;
    private List<TeacherLiveEntity.LiveInfoEntity> liveList;

    public TeacherLiveAdapter(Context context, List<TeacherLiveEntity.LiveInfoEntity> liveList) {
        this.context = context;
        this.liveList = liveList;
    }

    @Override
    public int getCount() {
        // A null list yields an empty adapter.
        return liveList == null ? 0 : liveList.size();
    }

    @Override
    public Object getItem(int i) {
        // No item or id lookup is offered: this returns null and getItemId returns 0, so data is
        // read from liveList by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holder;
        if (convertView == null) {
            holder = new HolderView();
            // Inflating against parent with attachToRoot false applies the parent's layout params
            // without adding the row to the list directly.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_livevideo_list, parent, false);
            holder.tv_teacher_livevideo = convertView.findViewById(R.id.tv_item_livevideo_teacher);
            holder.tv_info_livevideo = convertView.findViewById(R.id.tv_item_livevideo_info);
            holder.tv_title_livevideo = convertView.findViewById(R.id.tv_item_livevideo_name);
            holder.tv_price_livevideo = convertView.findViewById(R.id.tv_item_livevideo_price);
            holder.iv_video_livevideo = convertView.findViewById(R.id.iv_item_livevideo_video);
            holder.iv_icon_livevideo = convertView.findViewById(R.id.iv_item_livevideo_playicon);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }

        holder.tv_title_livevideo.setText(liveList.get(position).getTitle());
        // The speaker text is set when a name exists and cleared otherwise, so a
        // recycled row does not keep the previous row's speaker.
        if (!TextUtils.isEmpty(liveList.get(position).getToastmaster_name())) {//主讲老师
            holder.tv_teacher_livevideo.setText("主讲人："+liveList.get(position).getToastmaster_name());
        } else {
            holder.tv_teacher_livevideo.setText("");
        }

        // When is_free is "1" the free label is shown. Otherwise the price loses its last
        // character and gets a yuan sign, so "99.00" shows as "￥99.0".
        String price = liveList.get(position).getPrice();
        if (liveList.get(position).getIs_free().equals("1")) {
            holder.tv_price_livevideo.setText("免费");
        } else {
            holder.tv_price_livevideo.setText("￥" + price.substring(0, price.length() - 1));
        }

        // Cover loading is handed to ImageUtils.showPicture with the image value as given.
        ImageUtils.showPicture(liveList.get(position).getImage(), holder.iv_video_livevideo);

        // These two visibilities are set on every bind, not only at inflation.
        holder.iv_icon_livevideo.setVisibility(View.VISIBLE);
        holder.tv_info_livevideo.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Holder for item_livevideo_list's six views, stored in the row tag.
     */
    class HolderView {// item_livevideo_list
        ImageView iv_video_livevideo, iv_icon_livevideo;
        TextView tv_title_livevideo, tv_info_livevideo, tv_price_livevideo, tv_teacher_livevideo;
    }

}
