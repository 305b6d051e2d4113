/*
 * Lists gift books in a RecyclerView, one row per element of the constructor's list, using the
 * learn row layout. The ViewHolder finds the title, price and count views once. onBindViewHolder
 * writes the book's name, original price and count into them for each position.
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

public class GiftBookAdapter extends RecyclerView.Adapter<GiftBookAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Read live by getItemCount and onBindViewHolder, so changes the caller makes appear only
     * after the adapter is notified.
     */
    private List<PayJinyE.EntityBean.Giving_Book> mList;

    public GiftBookAdapter(Context mContext, List<PayJinyE.EntityBean.Giving_Book> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.learn, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_Title.setText(mList.get(position).getName());
        holder.tv_Price.setText(mList.get(position).getOriginal_price());
        // A count of 2 is shown as "X2"; unlike the gift rows, these rows have no picture to load.
        holder.tv_Number.setText("X" + mList.get(position).getCount());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_Number, tv_Price, tv_Title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_Number = (TextView) itemView.findViewById(R.id.tv_Number);
            tv_Price = (TextView) itemView.findViewById(R.id.tv_Price);
            tv_Title = (TextView) itemView.findViewById(R.id.tv_Title);
        }
    }
}
