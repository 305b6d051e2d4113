/*
 * Supplies the thumbnails for a post's photo grid from a list of photo beans, with one ImageView
 * per photo. getView reuses an inflated cell through the ViewHolder kept in its tag. It then sizes
 * the image from the list length and the photo's ratio, and asks Glide to load the URL. The
 * adapter stores the caller's list object itself, so getCount reports whatever that list holds
 * when the grid lays out.
 */
package com.selvobex.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.entity.OtherCommunityHomePageBean;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ScreenSizeUtils;

import java.util.List;

public class OtherCommunityImageAdapter extends BaseAdapter{
    private List<OtherCommunityHomePageBean.EntityBean.ListBean.PhotoBean>photo;
    private Context mContext;
    private RequestOptions options;

    public OtherCommunityImageAdapter(List<OtherCommunityHomePageBean.EntityBean.ListBean.PhotoBean>photo, Context mContext) {
        this.photo = photo;
        this.mContext = mContext;
        // Built once per adapter and reused on every getView call; the same drawable shows while
        // an image loads and when the load fails.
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
        ViewHolder holder = null;
        // A cell is inflated only when the grid has no recycled view to offer; otherwise the
        // holder stored in the tag spares another findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.image_adapter, null);
            holder.hot_image=convertView.findViewById(R.id.hot_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //判断图片的宽高显示
        //只有1张图片的时候，就按照比例显示
        if(photo.size()==1){
            // Every branch writes both width and height, because a recycled cell still carries the
            // size set for its previous photo. Sizes are raw pixels here, not dp, and height is
            // width times ratio; ratio 0.2 falls in this band and gets a fixed 504x160.
            if(photo.get(position).getRatio()<0.33){
                ViewGroup.LayoutParams layoutParams = holder.hot_image.getLayoutParams();
                layoutParams.width = 504;
                layoutParams.height = 160;
                holder.hot_image.setLayoutParams(layoutParams);
            }else if(photo.get(position).getRatio()>=0.33&&photo.get(position).getRatio()<1){
                ViewGroup.LayoutParams layoutParams = holder.hot_image.getLayoutParams();
                layoutParams.width = 360;
                // Ratio 0.5 gives 360 wide by (int) 180.0 = 180 high; the cast drops any fraction.
                layoutParams.height = (int) (360 * photo.get(position).getRatio());
                holder.hot_image.setLayoutParams(layoutParams);
            }else if(photo.get(position).getRatio()>=1&&photo.get(position).getRatio()<3){
                ViewGroup.LayoutParams layoutParams = holder.hot_image.getLayoutParams();
                // Ratio 2 gives 360 / 2 = 180 wide and 360 high; ratio 1 gives a 360 square.
                layoutParams.width = (int) (360 /photo.get(position).getRatio());
                layoutParams.height = 360;
                holder.hot_image.setLayoutParams(layoutParams);
            }else {
                // Ratio 3 or more gets a fixed 120x360.
                ViewGroup.LayoutParams layoutParams = holder.hot_image.getLayoutParams();
                layoutParams.width = 120;
                layoutParams.height = 360;
                holder.hot_image.setLayoutParams(layoutParams);
            }
        }else {
            ViewGroup.LayoutParams layoutParams = holder.hot_image.getLayoutParams();
            // With two or more photos, each cell is an 80dp square converted to pixels, whatever
            // the ratio; an empty list makes getCount 0, so getView is not reached.
            layoutParams.width = ScreenSizeUtils.dip2px(mContext,80);
            layoutParams.height = ScreenSizeUtils.dip2px(mContext,80);
            holder.hot_image.setLayoutParams(layoutParams);
        }
        //对图片进行显示
        Glide.with(mContext).load(photo.get(position).getUrl()).apply(options).into(holder.hot_image);
        return convertView;

    }
    /**
     * Caches the one ImageView found in R.layout.image_adapter so a recycled cell skips the
     * lookup.
     */
    class ViewHolder {
        ImageView hot_image;
    }

}
