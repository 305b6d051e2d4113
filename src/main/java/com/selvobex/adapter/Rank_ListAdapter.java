/*
 * Fills a ranking ListView from one of the two lists in a Rank_ListE.EntityBean. A rankType of 1
 * selects getClassRanking, and any other value selects getCountryRanking. getCount, getItem and
 * getView all branch on the same field, so the row count and the rows come from the same list.
 * Each row shows a name, a learn time, a rank badge or number, and a green highlight when
 * is_before is 1. Rows are recycled through a ViewHolder kept in the view's tag, so every bind
 * rewrites each field.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.entity.Rank_ListE;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ILog;

/**
 * 类: Rank_ListAdapter<br>
 * 描述: 排行榜ListView<br>
 */
public class Rank_ListAdapter extends BaseAdapter {
    private Context context;
    private Rank_ListE.EntityBean list;
    /**
     * rankType is set only in the constructor, so showing the other ranking takes a new adapter.
     */
    private int rankType;

    /**
     * Rank_ListAdapter
     *
     * @param context  上下文
     * @param list     数据
     * @param rankType 筛选类型
     */
    public Rank_ListAdapter(Context context, Rank_ListE.EntityBean list, int rankType) {
        this.context = context;
        this.list = list;
        this.rankType = rankType;
    }

    @Override
    public int getCount() {
        // Logs and returns the size of the selected list. For example, 5 class entries make the
        // ListView request positions 0 to 4.
        if (rankType == 1) {
            ILog.d("********班级长度*****" + list.getClassRanking().size());
            return list.getClassRanking().size();
        } else {
            ILog.d("********城市长度*****" + list.getCountryRanking().size());
            return list.getCountryRanking().size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (rankType == 1) {
            // Returns the bean from the same list that getCount measured, so a position from the
            // ListView always falls within it.
            return list.getClassRanking().get(position);
        } else {
            return list.getCountryRanking().get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it follows the order of the rows rather than which entry is
        // in them.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means a fresh row: it is inflated with no parent and its views are
        // looked up once. Otherwise the stored holder is reused, and all of its views must be set
        // again below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.rank_nolv_item, null);
            viewHolder = new ViewHolder();
            viewHolder.item_learntime = (TextView) convertView.findViewById(R.id.item_time);
            viewHolder.item_name = (TextView) convertView.findViewById(R.id.item_name);
            viewHolder.item_paiming = (TextView) convertView.findViewById(R.id.item_paiming);
            viewHolder.item_ll = (LinearLayout) convertView.findViewById(R.id.item_ll);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 根据类型判断显示
        if (rankType == 1) {
            // When the class list is null, the recycled row keeps whatever it showed before.
            if (null != list.getClassRanking()) {
                // The green background is set for rows with is_before == 1 and cleared for the
                // others, so a recycled row does not keep the color.
                if (list.getClassRanking().get(position).getIs_before() == 1) {
                    viewHolder.item_ll.setBackgroundColor(context.getResources().getColor(R.color.color_green2));
                } else {
                    viewHolder.item_ll.setBackgroundColor(Color.TRANSPARENT);
                }
                viewHolder.item_name.setText(list.getClassRanking().get(position).getUname());
                viewHolder.item_learntime.setText(list.getClassRanking().get(position).getLearntime());
                // Positions 0 to 2 show medal drawables with empty text. From position 3 on, the
                // row shows its rank number, so position 3 shows "4". The default case clears the
                // background, so a recycled medal row does not keep its drawable.
                switch (position) {
                    case 0:
                        viewHolder.item_paiming.setText("");
                        viewHolder.item_paiming.setBackground(context.getResources().getDrawable(R.drawable.ph_dy));
                        break;
                    case 1:
                        viewHolder.item_paiming.setText("");
                        viewHolder.item_paiming.setBackground(context.getResources().getDrawable(R.drawable.ph_de));
                        break;
                    case 2:
                        viewHolder.item_paiming.setText("");
                        viewHolder.item_paiming.setBackground(context.getResources().getDrawable(R.drawable.ph_ds));
                        break;
                    default:
                        viewHolder.item_paiming.setText("" + (position + 1));
                        viewHolder.item_paiming.setBackground(null);
                        break;
                }
            }
        } else {
            // The country branch sets the same highlight, badge and text fields as the class
            // branch, reading getCountryRanking instead.
            if (null != list.getCountryRanking()) {
                if (list.getCountryRanking().get(position).getIs_before() == 1) {
                    viewHolder.item_ll.setBackgroundColor(context.getResources().getColor(R.color.color_green2));
                } else {
                    viewHolder.item_ll.setBackgroundColor(Color.TRANSPARENT);
                }
                // The same badge rules apply here. For example, position 7 shows "8" with no
                // background drawable.
                switch (position) {
                    case 0:
                        viewHolder.item_paiming.setText("");
                        viewHolder.item_paiming.setBackground(context.getResources().getDrawable(R.drawable.ph_dy));
                        break;
                    case 1:
                        viewHolder.item_paiming.setText("");
                        viewHolder.item_paiming.setBackground(context.getResources().getDrawable(R.drawable.ph_de));
                        break;
                    case 2:
                        viewHolder.item_paiming.setText("");
                        viewHolder.item_paiming.setBackground(context.getResources().getDrawable(R.drawable.ph_ds));
                        break;
                    default:
                        viewHolder.item_paiming.setText("" + (position + 1));
                        viewHolder.item_paiming.setBackground(null);
                        break;
                }
                if (list.getCountryRanking().get(position).getIs_before() == 1) {
                    viewHolder.item_ll.setBackgroundColor(context.getResources().getColor(R.color.color_green2));
                }
                // Name and learn time are written after the badge in this branch. The result on
                // screen is the same as in the class branch.
                viewHolder.item_name.setText(list.getCountryRanking().get(position).getUname());
                viewHolder.item_learntime.setText(list.getCountryRanking().get(position).getLearntime());
            }
        }
        return convertView;
    }

    /**
     * 类: ViewHolder<br>
     * 描述: ViewHolder<br>
     */
    class ViewHolder {
        TextView item_name;
        TextView item_learntime;
        TextView item_paiming;
        LinearLayout item_ll;
    }
}
