/*
 * Fills a checkout list with shop items, showing picture and name for each ShopInfoBean and either
 * normal pricing or group-booking pricing. The is_group_booking flag set at construction applies
 * to every row. A value of 0 shows each item's own price and count, and any other value shows the
 * first GroupBean's size and price instead. Rows are recycled through a HolderView stored as the
 * view's tag.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvobex.entity.GroupBean;
import com.selvobex.entity.PayBookE;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ImageUtils;

import java.util.List;

public class PayAdapter extends BaseAdapter {

    private Context context;
    private List<PayBookE.EntityBean.ShopInfoBean> list;
    /**
     * Reassigned on every getView call to the holder of the row being bound.
     */
    private HolderView holderView = null;
    private List<GroupBean> groupBookingInfo;
    private int is_group_booking;
    public PayAdapter(Context context, List<PayBookE.EntityBean.ShopInfoBean> list,int is_group_booking,List<GroupBean> groupBookingInfo) {
        this.context = context;
        this.list = list;
        this.is_group_booking = is_group_booking;
        this.groupBookingInfo = groupBookingInfo;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay, parent, false);
            holderView.image_view = convertView.findViewById(R.id.image_view);
            holderView.name = convertView.findViewById(R.id.name);
            holderView.price = convertView.findViewById(R.id.price);
            holderView.number = convertView.findViewById(R.id.number);
            holderView.pt_num = convertView.findViewById(R.id.pt_num);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        ImageUtils.showPicture(list.get(position).getImages(),holderView.image_view);
        holderView.name.setText(list.get(position).getName());
        // In normal mode the group label is hidden and price and count come from the row's own
        // bean, e.g. price 25 and count 1 show "￥25" and "x1".
        if (is_group_booking==0){
            holderView.pt_num.setVisibility(View.GONE);
            holderView.price.setText("￥" + list.get(position).getPrice());
            holderView.number.setText("x" + list.get(position).getItemCount());

        }else {
            holderView.pt_num.setVisibility(View.VISIBLE);
            // Only the first GroupBean is read, so group mode needs a non-empty groupBookingInfo;
            // e.g. a booking number of 3 shows "3" followed by the group label.
            holderView.pt_num.setText(groupBookingInfo.get(0).getBooking_num()+"人拼团");
            holderView.number.setVisibility(View.GONE);
            holderView.price.setText("￥" + groupBookingInfo.get(0).getBooking_price());
        }

        return convertView;
    }

    class HolderView {
        ImageView image_view;
        TextView name;
        TextView price;
        TextView number;
        TextView pt_num;
    }

}
