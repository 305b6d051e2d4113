/*
 * Fills a ListView with up to three live-course entries. Each row shows the entry's name,
 * toastmaster name, image and price, with the discount price used unless it is null or "0". The
 * list passed to the constructor is read on each bind. getItem returns null and getItemId returns
 * 0, so callers can't rely on item lookups or ids.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvobex.entity.newRecommendEntity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;

import java.util.List;

public class MainFragLiveAdapter extends BaseAdapter {

    List<newRecommendEntity.EntityBean.JinyingLiveInfoBean> jinyingLiveInfo;
    Context context;
    public MainFragLiveAdapter(List<newRecommendEntity.EntityBean.JinyingLiveInfoBean> jinyingLiveInfo, Context context) {
        this.jinyingLiveInfo=jinyingLiveInfo;
        this.context=context;
    }

    class ViewHolder{
        TextView tv_title;
        TextView tv_subtitle;
        TextView tv_price;
        ImageView iv_pic;
    }

    @Override
    public int getCount() {
        // The count is capped at three: five entries give 3, two give 2, and a null list gives 0.
        if(jinyingLiveInfo!=null){
            if(jinyingLiveInfo.size()>3){
                return 3;
            }else
            return jinyingLiveInfo.size();
        }else {
            return 0;
        }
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
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the root's layout_ attributes are not applied;
            // the ListView gives the row its own layout params.
            convertView = View.inflate(context,R.layout.item_mainf_live,null);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_mainf_title);
            holder.tv_subtitle = (TextView) convertView.findViewById(R.id.tv_mainf_eubtitle);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_mainf_price);
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_mainf_live);
            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }

            holder.tv_title.setText(jinyingLiveInfo.get(position).getName());
            holder.tv_subtitle.setText(jinyingLiveInfo.get(position).getToastmaster_name());
            // Image loading is handed to ImageUtils.showPicture with the entry's image value.
            ImageUtils.showPicture(jinyingLiveInfo.get(position).getImage(),holder.iv_pic);
        // The check compares strings, so "0" falls back to the full price, while "0.00" or "19.9"
        // is shown as "￥0.00" or "￥19.9".
        if(jinyingLiveInfo.get(position).getDiscountPrice()!=null&&!jinyingLiveInfo.get(position).getDiscountPrice().equals("0")){
            holder.tv_price.setText("￥"+jinyingLiveInfo.get(position).getDiscountPrice());
        }else{
            holder.tv_price.setText("￥"+jinyingLiveInfo.get(position).getPrice());
        }


        return convertView;
    }
}
