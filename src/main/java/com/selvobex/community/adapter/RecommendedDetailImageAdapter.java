/*
 * Fills a photo grid in which each cell is one ImageView loaded by Glide, with a shared
 * placeholder and error drawable. When the list holds a single photo, the cell size comes from
 * that photo's ratio. With more photos, every cell is a fixed 80dp square. Cells reuse recycled
 * views through a tagged holder.
 */
package com.selvobex.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.entity.RecommendedDetailBean;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ScreenSizeUtils;

import java.util.List;

public class RecommendedDetailImageAdapter extends BaseAdapter {
    private List<RecommendedDetailBean.EntityBean.DataBean.PhotoBean> photo;
    private Context mContext;
    private RequestOptions options;

    public RecommendedDetailImageAdapter(List<RecommendedDetailBean.EntityBean.DataBean.PhotoBean> photo, Context context) {
        this.photo = photo;
        this.mContext = context;
        // One options object is shared by every cell, and the same drawable serves as both
        // placeholder and error image.
        options = new RequestOptions()
                .error(R.drawable.login_zw)
                .placeholder(R.drawable.login_zw);
    }

    @Override
    public int getCount() {
        // The photo list must not be null.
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
    public View getView(int position, View view, ViewGroup parent) {
        //1.创建引用
        ViewHolder holder = null;
        // A new view is inflated only when none is recycled; otherwise the holder is taken back
        // from the view's tag.
        if(view ==null){
            holder = new ViewHolder();
            //2.加载布局
            view = View.inflate(mContext, R.layout.image_adapter, null);
            //3.获取网格控件进行赋值
            //赋值之前，找各个网格控件
            holder.hot_image = (ImageView) view.findViewById(R.id.hot_image);
            //4.设置标记
            view.setTag(holder);
        }else{//如果不为空，view中存在tag，然后重复使用view
            holder = (ViewHolder) view.getTag();
        }
        // Layout sizes are set on every call, because a recycled view keeps whatever size it had
        // before.
        int data = photo.size();
        if (data == 1){
            // Single-photo bands by ratio: below 0.33 gives 504x160; from 0.33 up to 1 gives width
            // 360 and height 360*ratio (0.5 gives 360x180); from 1 up to 3 gives height 360 and
            // width 360/ratio (2 gives 180x360); 3 or more gives 120x360. These values are raw
            // pixels.
            if (photo.get(position).getRatio() < 0.33){
                ViewGroup.LayoutParams params = holder.hot_image.getLayoutParams();
                params.width = 504;
                params.height = 160;
                holder.hot_image.setLayoutParams(params);
            } else if (photo.get(position).getRatio() >= 0.33 && photo.get(position).getRatio() < 1){
                ViewGroup.LayoutParams params = holder.hot_image.getLayoutParams();
                params.width = 360;
                params.height = (int) (360 * photo.get(position).getRatio());
                holder.hot_image.setLayoutParams(params);
            } else if (photo.get(position).getRatio() >= 1 && photo.get(position).getRatio() < 3){
                ViewGroup.LayoutParams params = holder.hot_image.getLayoutParams();
                params.width = (int) (360 / photo.get(position).getRatio());
                params.height = 360;
                holder.hot_image.setLayoutParams(params);
            } else {
                ViewGroup.LayoutParams params = holder.hot_image.getLayoutParams();
                params.width = 120;
                params.height = 360;
                holder.hot_image.setLayoutParams(params);
            }
        }else{
            ViewGroup.LayoutParams params = holder.hot_image.getLayoutParams();
            // Unlike the single-photo sizes, 80dp is converted to pixels for the current screen
            // density.
            params.width = ScreenSizeUtils.dip2px(mContext,80);
            params.height = ScreenSizeUtils.dip2px(mContext,80);
            holder.hot_image.setLayoutParams(params);
        }

        // Loads the photo URL into the cell with the shared options.
        Glide.with(mContext)
                .load(photo.get(position).getUrl())
                .apply(options)
                .into(holder.hot_image);
        return view;
    }
    /**
     * Caches the cell's ImageView so recycled views skip findViewById.
     */
    class ViewHolder{
        ImageView hot_image;
    }
}
