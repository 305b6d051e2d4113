/*
 * Shows one row per joined group member, with avatar, name, join time and whether that member
 * opened or joined the group. Rows come straight from the list in list order, and the first entry
 * is treated as the group's opener.
 */
package com.selvobex.adapter;

import android.content.Context;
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

public class GroupDetailsLAdapter extends BaseAdapter {
    private Context context;
    private List<GroupDetailsActivityE.EntityBean.GroupBookingListBeanX> list;


    /**
     * The list is kept by reference, so changes the caller makes to it show once the AdapterView
     * is refreshed.
     */
    public GroupDetailsLAdapter(Context context, List<GroupDetailsActivityE.EntityBean.GroupBookingListBeanX> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is built once per inflated row and kept in the row's tag for reuse.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.pt_details_l_adapter, null);
            holder = new ViewHolder();
            holder.img = convertView.findViewById(R.id.pt_img);
            holder.name = convertView.findViewById(R.id.pt_name);
            holder.time = convertView.findViewById(R.id.pt_time);
            holder.istuanzhang = convertView.findViewById(R.id.pt_istuanz);
            holder.istuan = convertView.findViewById(R.id.istuan);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Avatar request with rounded-corner and circle-crop transforms at 300x300; a new options
        // object is built on each bind.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30)).override(300, 300)
                .circleCrop();
        Glide.with(context).load(list.get(position).getUserInfo().getImg())
                .apply(options)
                .into(holder.img);
        // Position 0 is labelled 开团 with the istuan marker visible. Every later row is labelled 参团
        // with the marker hidden but still taking space. Both branches set both views, so a
        // recycled row never carries the opener label.
        if(position==0){
            holder.istuanzhang.setText("开团");
            holder.istuan.setVisibility(View.VISIBLE);
        }else{
            holder.istuanzhang.setText("参团");
            holder.istuan.setVisibility(View.INVISIBLE);
        }
        // Time and name are shown exactly as received, with no formatting.
        holder.time.setText(list.get(position).getCreate_time());
        holder.name.setText(list.get(position).getUserInfo().getName());
        return convertView;
    }

    private class ViewHolder{
        private ImageView img;
        private TextView name;
        private TextView time;
        private TextView istuanzhang;
        private TextView istuan;
    }
}
