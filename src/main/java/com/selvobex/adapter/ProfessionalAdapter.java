/*
 * Backs a ListView of profession choices, rendering each name as HTML and showing a check marker
 * on every row whose name equals the name given to the constructor. getView reuses recycled row
 * views through a ViewHolder stored as the view's tag, so the findViewById lookups run only when a
 * row is first inflated.
 */
package com.selvobex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvobex.entity.ProfessionEntity;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class ProfessionalAdapter extends BaseAdapter {
    private Context context;
    private List<ProfessionEntity.Entity> entityPublics;
    private int index = -1;
    private boolean apply_professional;
    private String name;

    public ProfessionalAdapter(Context context, List<ProfessionEntity.Entity> entityPublics, boolean apply_professional, String name) {
        this.context = context;
        this.entityPublics = entityPublics;
        this.apply_professional = apply_professional;
        this.name = name;
    }

    @Override
    public int getCount() {
        return entityPublics.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the entity.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void changeSelected(int index) {
        this.index = index;
    }

    class ViewHolder {
        TextView title;
        LinearLayout select_layout;
        ImageView select_view;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the layout_ attributes on the root of
            // item_professional are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_professional, null);
            holder.title = convertView.findViewById(R.id.select_item_title);
            holder.select_layout = convertView.findViewById(R.id.select_layout);
            holder.select_view = convertView.findViewById(R.id.select_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Names may hold HTML markup, which Html.fromHtml turns into styled text.
        holder.title.setText(Html.fromHtml(entityPublics.get(position).getName()));

        // Compared on the raw name, not the rendered text. Both branches set visibility, so a
        // recycled row never keeps an old marker, and duplicate names would all be marked.
        if (entityPublics.get(position).getName().equals(name)) {
            holder.select_view.setVisibility(View.VISIBLE);
        } else {
            holder.select_view.setVisibility(View.GONE);
        }

        return convertView;
    }
}
