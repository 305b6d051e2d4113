/*
 * Supplies the image cells for a post's photo grid, loading each photo URL with Glide and a
 * placeholder that also serves as the error image. getView reuses cells through a tagged
 * ViewHolder and resizes every cell before loading. A lone photo is sized from its ratio, while
 * each photo in a set of two or more becomes a square sized by dip2px(80).
 */
package com.selvobex.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.entity.TopicDetailListBean;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ScreenSizeUtils;

import java.util.List;

public class HotTopicImageAdapter extends android.widget.BaseAdapter {

    private List<TopicDetailListBean.EntityBean.TopicListBean.PhotoBean> photo;
    private Context mContext;
    private RequestOptions options;

    public HotTopicImageAdapter(List<TopicDetailListBean.EntityBean.TopicListBean.PhotoBean> photo, Context mContext) {
        this.photo = photo;
        this.mContext=mContext;
        options = new RequestOptions()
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
        ViewHolder viewHolder=null;
        // Inflates and tags a holder only for a new cell; a recycled cell reuses the holder stored
        // in its tag.
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView=View.inflate(mContext, R.layout.image_adapter,null);
            viewHolder.hot_image=convertView.findViewById(R.id.hot_image);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }

        if (photo.size()==1){
            // Single-photo sizes are raw pixels from a 240 base: below 0.33 a fixed 504x160 box;
            // from 0.33 to 1 width 360 and height 360×ratio, e.g. 0.5 gives 360x180; from 1 to 3
            // height 360 and width 360/ratio, e.g. 2 gives 180x360; 3 and above a fixed 120x360.
            // The middle ranges keep height/width equal to ratio.
            if (photo.get(position).getRatio()<0.33){
                ViewGroup.LayoutParams params=viewHolder.hot_image.getLayoutParams();
                params.width=(int)(240*2.1);
                params.height=160*1;
                viewHolder.hot_image.setLayoutParams(params);
            }else if (photo.get(position).getRatio()>=0.33&&photo.get(position).getRatio()<1){
                ViewGroup.LayoutParams params=viewHolder.hot_image.getLayoutParams();
                params.width=(int)(240*1.5);
                params.height=(int)(240*1.5*photo.get(position).getRatio());
                viewHolder.hot_image.setLayoutParams(params);
            }else if (photo.get(position).getRatio()>=1&&photo.get(position).getRatio()<3){
                ViewGroup.LayoutParams params=viewHolder.hot_image.getLayoutParams();
                params.width=(int)((240*1.5)/photo.get(position).getRatio());
                params.height=(int)(240*1.5);
                viewHolder.hot_image.setLayoutParams(params);
            }else{
                ViewGroup.LayoutParams params=viewHolder.hot_image.getLayoutParams();
                params.width=(int)(240*0.5);
                params.height=(int)(240*1.5);
                viewHolder.hot_image.setLayoutParams(params);
            }

        }else {
            // Layout params are reset on every call because a recycled cell may still carry
            // another photo's size.
            ViewGroup.LayoutParams params=viewHolder.hot_image.getLayoutParams();
            params.width= ScreenSizeUtils.dip2px(mContext,80);
            params.height=ScreenSizeUtils.dip2px(mContext,80);
            viewHolder.hot_image.setLayoutParams(params);
        }
        Glide.with(mContext).load(photo.get(position).getUrl()).apply(options).into(viewHolder.hot_image);
        return convertView;
    }

    public class ViewHolder{
        ImageView hot_image;
    }
}
