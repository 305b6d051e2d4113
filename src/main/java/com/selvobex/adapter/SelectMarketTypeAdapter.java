/*
 * Lists market book types as item_select_type rows for a selection ListView, showing each type's
 * title and marking the row whose title matches the name given to the constructor. getView reuses
 * recycled rows through a ViewHolder kept as the row's tag. It sets the marker's visibility on
 * every call, so a recycled row cannot carry another row's mark.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.entity.MarketBookTypeEntity;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class SelectMarketTypeAdapter extends BaseAdapter {

    private Context context;
    private List<MarketBookTypeEntity> entityPublics;
    /**
     * Title of the selected type, fixed at construction; every row whose getTitleType equals it
     * shows the marker, so duplicate titles are all marked.
     */
    private String name;
    private int index = -1;

    public SelectMarketTypeAdapter(Context context, List<MarketBookTypeEntity> entityPublics, String name) {
        this.context = context;
        this.entityPublics = entityPublics;
        this.name = name;
    }

    @Override
    public int getCount() {
        return entityPublics.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the MarketBookTypeEntity.
        return position;
    }


    public void changeSelected(int position) {
        index = position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_type, null);
            holder.title = convertView.findViewById(R.id.select_item_title);
            holder.select_layout = convertView.findViewById(R.id.select_layout);
            holder.select_view = convertView.findViewById(R.id.select_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Matching compares the raw title string, while the text shown below goes through
        // Html.fromHtml, so a title containing markup is shown rendered but matched exactly as
        // written.
        if (entityPublics.get(position).getTitleType().equals(name)) {
            holder.select_view.setVisibility(View.VISIBLE);
        } else {
            holder.select_view.setVisibility(View.GONE);
        }
        holder.title.setText(Html.fromHtml(entityPublics.get(position).getTitleType()));
        return convertView;
    }

    class ViewHolder {
        LinearLayout select_layout;//布局
        TextView title; //标题
        ImageView select_view;//选中标记
    }
}
