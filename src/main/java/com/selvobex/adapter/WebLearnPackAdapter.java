/*
 * Supplies a RecyclerView with learn-pack entries from WebLiveBean, one row per entry in the
 * web_live layout. Each bound row shows the entry's name in tv_Title and the fixed label 组合学习包 on
 * the backtextcolor069 background in tv_Name.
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

public class WebLearnPackAdapter extends RecyclerView.Adapter<WebLearnPackAdapter.ViewHolder> {
    /**
     * Kept as passed, not copied, so it must be non-null, and later changes to it show only after
     * the adapter is notified.
     */
    private List<WebLiveBean.EntityBean.ListBeanX.LearnpackageBean.LearnPackListBean> data;
    private Context context;

    public WebLearnPackAdapter(List<WebLiveBean.EntityBean.ListBeanX.LearnpackageBean.LearnPackListBean> data, Context context) {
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
        holder.tv_Title.setText(data.get(position).getName());
        holder.tv_Name.setText("组合学习包");
        // Label and background are set on every bind, so a recycled row carries them whatever it
        // showed before.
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
            // Lookups run once per holder; both ids must exist in web_live or the fields stay null
            // and binding throws.
            tv_Title = (TextView) view.findViewById(R.id.tv_Title);
            tv_Name = (TextView) view.findViewById(R.id.tv_Name);
        }
    }
}
