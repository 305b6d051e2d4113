/*
 * Lists the items of a package order, one row per package-info bean, showing its name, its
 * original price and its count prefixed by X. The caller's list is held by reference, and its size
 * sets the row count.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.PayJinyE;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class LearnAdapter extends RecyclerView.Adapter<LearnAdapter.ViewHolder> {
    private List<PayJinyE.EntityBean.Package_infoBean> mList;
    private Context mContext;

    public LearnAdapter(Context context,List<PayJinyE.EntityBean.Package_infoBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.learn, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind overwrites all three text views, so nothing carries over from a recycled
        // holder.
        holder.tv_Title.setText(mList.get(position).getName());
        holder.tv_Price.setText(mList.get(position).getOriginal_price());
        // The count follows the letter, so a count of 3 shows as X3.
        holder.tv_Number.setText("X" + mList.get(position).getCount());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_Number,tv_Price,tv_Title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_Number = itemView.findViewById(R.id.tv_Number);
            tv_Price = itemView.findViewById(R.id.tv_Price);
            tv_Title = itemView.findViewById(R.id.tv_Title);
        }
    }
}
