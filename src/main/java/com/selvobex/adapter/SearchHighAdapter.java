/*
 * Fills a ListView with search results as item_hight_list rows showing a course's name,
 * description, start time, duration and price, plus a pay button. getView follows the view-holder
 * pattern: a row is inflated once, its child views are cached in a HolderView stored as the row's
 * tag, and recycled rows reuse that holder. On reuse, only the texts and listeners are set again.
 * Tapping the pay button starts PayActivity for the entry at that row.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.selvobex.entity.EntitySearch;
import com.selvobex.jinyingjie.PayActivity;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class SearchHighAdapter extends BaseAdapter {

    private Context context;
    private List<EntitySearch> searchList;

    public SearchHighAdapter(Context context, List<EntitySearch> searchList) {
        this.context = context;
        this.searchList = searchList;
    }

    @Override
    public int getCount() {
        return searchList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position itself, not the EntitySearch, so callers of getItem get the
        // index and must look the entry up in their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder;
        // A null convertView means no row is offered for reuse, so one is inflated against parent
        // without being attached and its holder is saved with setTag; otherwise the holder comes
        // back from getTag.
        if (convertView == null) {
            holder = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hight_list, parent, false);
            holder.class_name = convertView.findViewById(R.id.class_name);
            holder.class_special = convertView.findViewById(R.id.class_special);
            holder.open_time = convertView.findViewById(R.id.open_time);
            holder.class_hour = convertView.findViewById(R.id.class_hour);
            holder.pass_investment = convertView.findViewById(R.id.pass_investment);
            holder.hight_share = convertView.findViewById(R.id.hight_share);
            holder.pay_now = convertView.findViewById(R.id.pay_now);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        holder.class_name.setText(searchList.get(position).getName());
        holder.class_special.setText(searchList.get(position).getDesc());
        holder.open_time.setText(searchList.get(position).getStime());
        holder.class_hour.setText(searchList.get(position).getContinue_time());
        // The price is wrapped in a label and unit, so a price of 199 shows as "过关投资：199元".
        holder.pass_investment.setText("过关投资：" + searchList.get(position).getPrice() + "元");
        holder.hight_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // A new listener is set on each call, so a recycled button always refers to the position
        // passed to this getView.
        holder.pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // PayActivity receives the entry's id under "goodsid" and the fixed value 2 under
                // "goodsType".
                intent.setClass(context, PayActivity.class);
                intent.putExtra("goodsid", searchList.get(position).getId());
                intent.putExtra("goodsType", 2);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class HolderView {
        TextView class_name;//课程名称
        TextView class_special;//课程专题
        TextView open_time;//开课时间
        TextView class_hour;//课程时长
        TextView pass_investment;//过关投资
        TextView hight_share;//分享
        Button pay_now;//立即报名

    }

}
