/*
 * Shows LiveShopBean privilege coupons in a ListView. Each row shows the amount, the condition, a
 * validity date and a claim button whose text and colour follow status. A tap on the claim button
 * passes the row position to the itemOnClickListener set through setItemOnClickListener.
 * couponDataSetChanged marks that coupon as claimed by setting status to "1", then redraws the
 * whole list. The listener must be set before a button is tapped.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvobex.entity.LiveShopBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class Live_Shop_head_adapter extends BaseAdapter {
    private Context context;
    private List<LiveShopBean.EntityBean.PrivilegeBean> privilege;
    private  itemOnClickListener onitemOnClickListener;
    public Live_Shop_head_adapter(List<LiveShopBean.EntityBean.PrivilegeBean> privilege,
                                  Context context) {
        this.privilege=privilege;
        this.context=context;
    }
    @Override
    public int getCount() {
        return privilege.size();
    }

    @Override
    public Object getItem(int i) {
        return privilege.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int postion, View view, ViewGroup viewGroup) {
        ViewHolder holderView;
        if (view == null) {
            holderView = new ViewHolder();
            // View.inflate with no parent means layout params on the XML root are not applied to
            // the row.
            view = View.inflate(context, R.layout.live_shop_head_item, null);
            holderView.price= view.findViewById(R.id.head_price);
            holderView.priceTiaojiao=view.findViewById(R.id.head_price_tiaojian);
            holderView.headData=view.findViewById(R.id.head_date);
            holderView.headGet=view.findViewById(R.id.head_get);
            view.setTag(holderView);
        } else {
            holderView = (ViewHolder) view.getTag();
        }
        // Only status "0" shows the claim prompt in red. Any other value, including "1", shows the
        // claimed text in the normal colour, and a null status throws on equals.
        if(privilege.get(postion).getStatus().equals("0")){//优惠券状态（1：已领取，0：未领取）
            holderView.headGet.setText("立即领取");
            holderView.headGet.setTextColor(context.getResources().getColor(R.color.Red));
        }else{
            holderView.headGet.setText("已领取");
            holderView.headGet.setTextColor(context.getResources().getColor(R.color.text_color_normal));
        }
        holderView.price.setText(privilege.get(postion).getMoney_info());
        holderView.priceTiaojiao.setText(privilege.get(postion).getMoney_condition());
        // The validity label is prepended to whatever text getDate returns.
        holderView.headData.setText("有效期 "+privilege.get(postion).getDate());
        // A new listener is attached on every bind, so a recycled button reports the position of
        // the row it now shows.
        holderView.headGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onitemOnClickListener.onClick(postion);
            }
        });
        return view;
    }

    class ViewHolder {

        TextView price,priceTiaojiao,headData,headGet;
    }


    public  void setItemOnClickListener(itemOnClickListener onitemOnClickListener) {
        this.onitemOnClickListener = onitemOnClickListener;
    }

    public interface itemOnClickListener{
        public void onClick(int positon);

    }
    /**
     * Changes the coupon in the shared list and redraws every row. The position must be in range,
     * or get throws IndexOutOfBoundsException.
     */
    public  void couponDataSetChanged(int positon) {
        privilege.get(positon).setStatus("1");
        notifyDataSetChanged();
    }
}
