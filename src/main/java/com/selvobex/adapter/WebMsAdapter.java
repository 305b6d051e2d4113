/*
 * Supplies a RecyclerView with MsBean entries from WebLiveBean, one web_live row each. Every bound
 * row gets the entry's name in tv_Title and the fixed label 面授 on the backtextcolor069 background
 * in tv_Name.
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

public class WebMsAdapter extends RecyclerView.Adapter<WebMsAdapter.ViewHolder> {
    /**
     * The caller's own list, not a copy; it must be non-null, and changes reach the screen only
     * after the adapter is notified.
     */
    private List<WebLiveBean.EntityBean.ListBeanX.MsBean.MSListBean> data;
    private Context context;

    public WebMsAdapter(List<WebLiveBean.EntityBean.ListBeanX.MsBean.MSListBean> data, Context context) {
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
        holder.tv_Name.setText("面授");
        // Set on each bind rather than in the layout, so recycled rows always end with this
        // background.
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
            // Both views are cached here so binding does no further id lookups; both ids must
            // exist in web_live.
            tv_Title = (TextView) view.findViewById(R.id.tv_Title);
            tv_Name = (TextView) view.findViewById(R.id.tv_Name);
        }
    }
}
