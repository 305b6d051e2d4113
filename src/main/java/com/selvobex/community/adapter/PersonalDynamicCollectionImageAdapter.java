/*
 * Supplies the cells of a post's photo grid from a list of photo beans, loading each URL into an
 * ImageView with Glide. getView reuses a recycled cell through its ViewHolder tag, sizes the image
 * from photo count and ratio, then starts the load. When the list holds one photo, the hosting row
 * sets the grid to one column, so the ratio-based size fills it. With more photos every cell is a
 * fixed 80dp square.
 */
package com.selvobex.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.entity.PersonalDynamicCollectionBean;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ScreenSizeUtils;

import java.util.List;

public class PersonalDynamicCollectionImageAdapter extends BaseAdapter{
    private List<PersonalDynamicCollectionBean.EntityBean.ListBean.PhotoBean> photo;
    private Context mContext;
    private RequestOptions options;

    public PersonalDynamicCollectionImageAdapter(List<PersonalDynamicCollectionBean.EntityBean.ListBean.PhotoBean> photo, Context mContext) {
        this.photo = photo;
        this.mContext = mContext;
        // The same drawable stands in while loading and after a failed load.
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
        ViewHolder holder ;
        View view ;
        // A cell is inflated only when none is recycled. The separate view variable is the one
        // returned in both cases, so the returned view is always the one whose holder was filled.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.image_adapter, null);
            holder.hot_image=view.findViewById(R.id.hot_image);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        //判断图片的宽高显示
        //只有1张图片的时候，就按照比例显示
        if(photo.size()==1){
            // Each band sets both sizes, in raw pixels, because a recycled cell keeps its previous
            // size. Height is width times ratio, so ratio 0.1 gets the fixed 504x160 strip.
            if(photo.get(position).getRatio()<0.33){
                ViewGroup.LayoutParams layoutParams = holder.hot_image.getLayoutParams();
                layoutParams.width = 504;
                layoutParams.height = 160;
                holder.hot_image.setLayoutParams(layoutParams);
            }else if(photo.get(position).getRatio()>=0.33&&photo.get(position).getRatio()<1){
                ViewGroup.LayoutParams layoutParams = holder.hot_image.getLayoutParams();
                layoutParams.width = 360;
                // For example, ratio 0.75 gives 360 wide and (int) 270.0 = 270 high.
                layoutParams.height = (int) (360 * photo.get(position).getRatio());
                holder.hot_image.setLayoutParams(layoutParams);
            }else if(photo.get(position).getRatio()>=1&&photo.get(position).getRatio()<3){
                ViewGroup.LayoutParams layoutParams = holder.hot_image.getLayoutParams();
                // For example, ratio 1.5 gives 360 / 1.5 = 240 wide and 360 high; the int cast
                // drops any fraction.
                layoutParams.width = (int) (360 /photo.get(position).getRatio());
                layoutParams.height = 360;
                holder.hot_image.setLayoutParams(layoutParams);
            }else {
                // Ratio 3 and above is held at 120x360.
                ViewGroup.LayoutParams layoutParams = holder.hot_image.getLayoutParams();
                layoutParams.width = 120;
                layoutParams.height = 360;
                holder.hot_image.setLayoutParams(layoutParams);
            }
        }else {
            ViewGroup.LayoutParams layoutParams = holder.hot_image.getLayoutParams();
            // Two or more photos get an 80dp square, converted to pixels for the device density.
            layoutParams.width = ScreenSizeUtils.dip2px(mContext,80);
            layoutParams.height = ScreenSizeUtils.dip2px(mContext,80);
            holder.hot_image.setLayoutParams(layoutParams);
        }
        //对图片进行显示
        Glide.with(mContext).load(photo.get(position).getUrl()).apply(options).into(holder.hot_image);
        return view;

    }
    /**
     * Holds the one ImageView of R.layout.image_adapter so a recycled cell skips findViewById.
     */
    class ViewHolder {
        ImageView hot_image;
    }


}
