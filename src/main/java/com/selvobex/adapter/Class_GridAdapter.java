/*
 * Fills a grid with service category names. Each cell's text color depends on the entry's is_click
 * flag. Cells are inflated once and then recycled through a tag-held ViewHolder. The indexNum
 * passed to the constructor is stored.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvobex.entity.Class_ServiceCategoryE;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class Class_GridAdapter extends BaseAdapter {

    private List<Class_ServiceCategoryE.EntityBean.CategoryListBean> seleltData;
    private Context context;
    private int indexNum;

    public Class_GridAdapter(Context context, List<Class_ServiceCategoryE.EntityBean.CategoryListBean> seleltData, int indexNum) {
        this.context = context;
        this.seleltData = seleltData;
        this.indexNum = indexNum;
    }

    @Override
    public int getCount() {
        return seleltData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer rather than the category entry. Callers that
        // need the entry must index seleltData themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent means the layout's root layout params are not applied.
            convertView = View.inflate(context, R.layout.class_gridadapteritem, null);
            holder = new ViewHolder();

            holder.class_grid_item_tv = (TextView) convertView.findViewById(R.id.class_grid_item_tv);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only an is_click value of exactly 1 gets the textb color, and every other value falls to
        // black. Both branches set a color, so a recycled cell never keeps the color of the
        // category it showed before.
        if (seleltData.get(position).getIs_click() == 1){
            holder.class_grid_item_tv.setTextColor(context.getResources().getColor(R.color.textb));
        }else{
            // The black color comes from the bokecc SDK's R class, not the app's own.
            holder.class_grid_item_tv.setTextColor(context.getResources().getColor(bokecc.sdk.R.color.black));
        }
        holder.class_grid_item_tv.setText(seleltData.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        TextView class_grid_item_tv ;

    }
}
