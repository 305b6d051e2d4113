/*
 * Supplies the photo cells of one post's image grid, one ImageView per photo. Each getView call
 * either reuses a recycled cell through its tagged holder or inflates a new one. It then sizes the
 * cell from the photo count and the photo's ratio, and loads the URL with Glide using a shared
 * placeholder and error image.
 */
package com.selvobex.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.entity.RecommendedBean;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ScreenSizeUtils;

import java.util.List;

/**
 * 推荐界面图片
 */

public class RecommendedHotPostImageAdapter extends BaseAdapter {
    /**
     * Holds the photos of a single post. Its size is the cell count, and a list of exactly one
     * photo switches getView to ratio-based sizing.
     */
    private List<RecommendedBean.EntityBean.DataBean.PhotoBean> photo;
    private Context mContext;
    private com.baijiayun.glide.request.RequestOptions options;

    public RecommendedHotPostImageAdapter(List<RecommendedBean.EntityBean.DataBean.PhotoBean> photo, Context mContext) {
        this.photo = photo;
        this.mContext = mContext;
        // Built once, so every cell shares the same placeholder and error drawable.
        options = new com.baijiayun.glide.request.RequestOptions()
                .error(R.drawable.login_zw)
                .placeholder(R.drawable.login_zw);
    }

    @Override
    public int getCount() {
        return photo.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new cell is inflated only when the grid has no view to recycle. Its holder is stored
        // as the tag, so later calls skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.image_adapter, null);
            viewHolder.hot_image = convertView.findViewById(R.id.hot_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 单张图片按宽高比确定尺寸，多张图片固定为 80dp 方格
        if (photo.size() == 1) {
            // Ratio is used as height over width. A ratio of 0.2 gives a fixed 504 by 160 strip,
            // 0.5 gives 360 wide and 180 high, 2 gives 180 wide and 360 high, and 4 falls to the
            // last branch at 120 by 360. These sizes are set directly as pixels.
            if (photo.get(position).getRatio() < 0.33) {
                ViewGroup.LayoutParams layoutParams = viewHolder.hot_image.getLayoutParams();
                layoutParams.width = 504;
                layoutParams.height = 160;
                viewHolder.hot_image.setLayoutParams(layoutParams);
            } else if (photo.get(position).getRatio() >= 0.33 && photo.get(position).getRatio() < 1) {
                ViewGroup.LayoutParams layoutParams = viewHolder.hot_image.getLayoutParams();
                layoutParams.width = 360;
                layoutParams.height = (int) (360 * photo.get(position).getRatio());
                viewHolder.hot_image.setLayoutParams(layoutParams);
            } else if (photo.get(position).getRatio() >= 1 && photo.get(position).getRatio() < 3) {
                ViewGroup.LayoutParams layoutParams = viewHolder.hot_image.getLayoutParams();
                layoutParams.width = (int) (360 / photo.get(position).getRatio());
                layoutParams.height = 360;
                viewHolder.hot_image.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = viewHolder.hot_image.getLayoutParams();
                layoutParams.width = 120;
                layoutParams.height = 360;
                viewHolder.hot_image.setLayoutParams(layoutParams);
            }
        } else {
            // Sizes are written on every bind, not only on inflate, because a recycled cell still
            // carries the size of the photo it showed before.
            ViewGroup.LayoutParams layoutParams = viewHolder.hot_image.getLayoutParams();
            layoutParams.width = ScreenSizeUtils.dip2px(mContext, 80);
            layoutParams.height = ScreenSizeUtils.dip2px(mContext, 80);
            viewHolder.hot_image.setLayoutParams(layoutParams);
        }
        Glide.with(mContext).load(photo.get(position).getUrl())
                .apply(options)
                .into(viewHolder.hot_image);
        return convertView;
    }

    class ViewHolder {
        ImageView hot_image;
    }
}
