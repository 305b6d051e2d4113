/*
 * Draws a fixed number of member slots for a group, filling the first ones with joined users'
 * avatars and the rest with a placeholder. The slot count comes from the constructor and does not
 * depend on the list length. getView therefore compares each position with list.size() to decide
 * what to show.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.RoundedCorners;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.entity.GroupDetailsActivityE;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class GroupDetailsAdapter extends BaseAdapter {
    /**
     * Total number of slots; it may exceed the number of joined users.
     */
    private int size;
    private Context context;
    private List<GroupDetailsActivityE.EntityBean.GroupBookingListBeanX> list;

    public GroupDetailsAdapter(Context context,int size,List<GroupDetailsActivityE.EntityBean.GroupBookingListBeanX> list) {
        this.size = size;
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Row count is the slot count, not list.size().
        return size;
    }

    @Override
    public Object getItem(int position) {
        return size;
    }

    @Override
    public long getItemId(int position) {
        return size;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = View.inflate(context, R.layout.groupdtails, null);
            holder = new ViewHolder();
            holder.pt_details_headimg = convertView.findViewById(R.id.pt_details_headimg);
            holder.pt_details_iscaptain = convertView.findViewById(R.id.pt_details_iscaptain);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Only slot 0 shows the captain marker; INVISIBLE keeps the marker's space in the other
        // slots.
        if(position==0){
            holder.pt_details_iscaptain.setVisibility(View.VISIBLE);
        }else{
            holder.pt_details_iscaptain.setVisibility(View.INVISIBLE);
        }
        // Slots past the end of the list are empty. Example: size 3 with two joined users gives
        // avatars in slots 0 and 1 and the nopeople image in slot 2.
        if(position+1>list.size()){
            holder.pt_details_headimg.setBackground(context.getDrawable(R.drawable.nopeople));
        }else{
            // A user with an empty image URL gets the default head as the background. Otherwise
            // the avatar is loaded with rounded-corner and circle-crop transforms at 300x300.
            if(!TextUtils.isEmpty(list.get(position).getUserInfo().getImg())){
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30)).override(300, 300)
                        .circleCrop();
                Glide.with(context).load(list.get(position).getUserInfo().getImg())
                        .apply(options)
                        .into(holder.pt_details_headimg);
            }else{
                holder.pt_details_headimg.setBackground(context.getDrawable(R.drawable.defualthead));
            }

        }

        return convertView;
    }

    private class ViewHolder{
        private ImageView pt_details_headimg;
        private TextView pt_details_iscaptain;
    }
}
