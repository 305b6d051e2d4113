/*
 * Supplies a RecyclerView with live-list entries from WebLiveBean, each entry becoming one
 * web_live row. Binding writes the entry's name into tv_Title and puts the fixed label 赠品 on the
 * backtextcolor069 background into tv_Name.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.WebLiveBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class WebLiveAdapter extends RecyclerView.Adapter<WebLiveAdapter.ViewHolder> {
    /**
     * Stored as given, so getItemCount and onBindViewHolder read the caller's list directly; it
     * must be non-null, and edits need an adapter notify call.
     */
    private List<WebLiveBean.EntityBean.ListBeanX.JinyingliveBean.ListBean> data;
    private Context context;

    public WebLiveAdapter(List<WebLiveBean.EntityBean.ListBeanX.JinyingliveBean.ListBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public WebLiveAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.web_live, parent, false);
        return new WebLiveAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WebLiveAdapter.ViewHolder holder, final int position) {
        // RecyclerView passes only positions below getItemCount, so the index stays within the
        // list while the list is unchanged.
        holder.tv_Title.setText(data.get(position).getName());
        holder.tv_Name.setText("赠品");
        holder.tv_Name.setBackgroundResource(R.drawable.backtextcolor069);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_Title, tv_Name;

        public ViewHolder(View view) {
            super(view);
            // Looked up once when the holder is made; a missing id in web_live leaves the field
            // null and the next bind throws.
            tv_Title = (TextView) view.findViewById(R.id.tv_Title);
            tv_Name = (TextView) view.findViewById(R.id.tv_Name);
        }
    }

}
