/*
 * Supplies a RecyclerView with study-pack entries from WebLiveBean, one web_live row per entry.
 * Each bound row shows the entry's name in tv_Title and the fixed label 学习包 on the
 * backtextcolor069 background in tv_Name.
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

public class WebStudyPackAdapter extends RecyclerView.Adapter<WebStudyPackAdapter.ViewHolder> {
    /**
     * Held by reference as passed in; it must be non-null, and additions or removals show only
     * once the adapter is notified.
     */
    private List<WebLiveBean.EntityBean.ListBeanX.StudypackageBean.StudyListBean> data;
    private Context context;

    public WebStudyPackAdapter(List<WebLiveBean.EntityBean.ListBeanX.StudypackageBean.StudyListBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.web_live, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Position comes from RecyclerView and is always below getItemCount, so the get stays in
        // range for an unchanged list.
        holder.tv_Title.setText(data.get(position).getName());
        holder.tv_Name.setText("学习包");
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
            tv_Title = (TextView) view.findViewById(R.id.tv_Title);
            // Cached once per holder; an id missing from web_live leaves its field null and
            // binding throws on it.
            tv_Name = (TextView) view.findViewById(R.id.tv_Name);
        }
    }
}
