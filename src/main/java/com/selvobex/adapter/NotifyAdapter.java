/*
 * Shows each notification's name as one line of text in a RecyclerView, with one row per list
 * entry.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.NotifyBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class NotifyAdapter extends RecyclerView.Adapter<NotifyAdapter.ViewHolder> {
    private Context context;
    private List<NotifyBean.EntityBean.ListsBean> list;
    public NotifyAdapter(Context context, List<NotifyBean.EntityBean.ListsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates against the parent with attachToRoot false. The layout params then come from
        // the RecyclerView, and the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Only the text is rebound, because the holder already keeps its TextView from
        // construction.
        viewHolder.tv_dialog_content.setText(list.get(i).getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_dialog_content;
        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding never calls findViewById.
            tv_dialog_content = (TextView) itemView.findViewById(R.id.tv_dialog_content);
        }
    }
}
