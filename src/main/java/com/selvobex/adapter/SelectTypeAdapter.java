/*
 * Lists EntityPublic names as options in item_select_type rows, each name rendered from HTML, and
 * shows a marker image only on rows whose raw name equals the name given at construction. Rows are
 * recycled through a ViewHolder kept in the view's tag, and every getView call logs both the row
 * name and the target name.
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

import com.selvobex.entity.EntityPublic;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ILog;

import java.util.List;

/**
 * 选择类型使用的适配器
 */
public class SelectTypeAdapter extends BaseAdapter {

    private Context context;
    private List<EntityPublic> entityPublics;
    private int index = -1;
    private String selectType;
    private String name;

    public SelectTypeAdapter(Context context, List<EntityPublic> entityPublics, String selectType,String name) {
        this.context = context;
        this.entityPublics = entityPublics;
        this.selectType=selectType;
        this.name=name;
    }

    @Override
    public int getCount() {
        return entityPublics.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void changeSelected(int position) {
        index = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // Only a freshly inflated row looks up its views; a recycled one reuses the holder stored
        // in its tag.
        if (convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_select_type,null);
            holder.title= (TextView) convertView.findViewById(R.id.select_item_title);
            holder.select_layout= (LinearLayout) convertView.findViewById(R.id.select_layout);
            holder.select_view= (ImageView) convertView.findViewById(R.id.select_view);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        ILog.d(entityPublics.get(position).getName()+"---jsonName");
        ILog.d(name+"---name");
        // The match is an exact, case-sensitive equals on the unparsed string, so an entry named
        // "A&amp;B", shown as A&B, matches only a name of "A&amp;B", not "A&B"; a null entry name
        // throws here. Both branches set visibility so a recycled row drops an old marker.
        if (entityPublics.get(position).getName().equals(name)){
            holder.select_view.setVisibility(View.VISIBLE);
        }else{
            holder.select_view.setVisibility(View.GONE);
        }
        // Html.fromHtml turns markup and entities in the name into styled text for display only.
        holder.title.setText(Html.fromHtml(entityPublics.get(position).getName()));
        return convertView;
    }

    class ViewHolder{
        TextView title;
        LinearLayout select_layout;
        ImageView select_view;
    }

}
