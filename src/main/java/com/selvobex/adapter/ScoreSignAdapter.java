/*
 * Shows a run of sign-in days as scoresign cells, each with a score, a "第N天" label and a style
 * chosen by the day's status. onBindViewHolder first resets the day label and iv_jinbi to their
 * default visibility. It then picks colors, visibility and background from getStatus and wires a
 * whole-cell click to the listener set through setmOnItemClickListener. The list passed to the
 * constructor is kept by reference and sets the number of cells.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.ScoreSignBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class ScoreSignAdapter extends RecyclerView.Adapter<ScoreSignAdapter.ViewHolder> {

    private Context context;
    private List<ScoreSignBean.EntityBean.SignDayBean> data;
    private ScoreSignAdapter.OnItemClickListener mOnItemClickListener;

    public ScoreSignAdapter(Context context, List<ScoreSignBean.EntityBean.SignDayBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.scoresign, parent, false);
        return new ScoreSignAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Appending "" makes sure setText receives a CharSequence whatever type getScore returns.
        holder.tv_score.setText(data.get(position).getScore() + "");
        // Day numbers are one-based: position 0 reads "第1天" and position 6 reads "第7天".
        holder.tv_day.setText("第" + (position + 1) + "天");
        // These two resets are needed because holders are recycled; without them a cell last bound
        // to a status 2 or 3 day would keep tv_day hidden and iv_jinbi visible.
        holder.tv_day.setVisibility(View.VISIBLE);
        holder.iv_jinbi.setVisibility(View.GONE);
        // Status 1 keeps the day label visible, gives both texts the #F12708 color and uses the
        // backtextcolor042 background.
        if (data.get(position).getStatus().equals(1)) {
            holder.tv_score.setTextColor(Color.parseColor("#F12708"));
            holder.tv_day.setTextColor(Color.parseColor("#F12708"));
            holder.ll_score.setBackgroundResource(R.drawable.backtextcolor042);
        } else if (data.get(position).getStatus().equals(2)) {
            holder.tv_score.setTextColor(Color.parseColor("#F12708"));
            holder.tv_day.setVisibility(View.GONE);
            holder.iv_jinbi.setVisibility(View.VISIBLE);
            holder.ll_score.setBackgroundResource(R.drawable.backtextcolor042);
        } else if (data.get(position).getStatus().equals(3)) {
            holder.tv_score.setTextColor(Color.parseColor("#F12708"));
            holder.tv_day.setVisibility(View.GONE);
            holder.iv_jinbi.setVisibility(View.VISIBLE);
            holder.ll_score.setBackgroundResource(R.drawable.backtextcolor042);
        } else {
            holder.tv_score.setTextColor(Color.parseColor("#333333"));
            holder.tv_day.setTextColor(Color.parseColor("#676767"));
            holder.ll_score.setBackgroundResource(R.drawable.backtextcolor018);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this cell was bound.
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_score;
        private TextView tv_score, tv_day;
        private ImageView iv_jinbi;

        public ViewHolder(View view) {
            super(view);
            tv_score = view.findViewById(R.id.tv_score);
            tv_day = view.findViewById(R.id.tv_day);
            ll_score = view.findViewById(R.id.ll_score);
            iv_jinbi = view.findViewById(R.id.iv_jinbi);
        }
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    //RecyclerView的每一项的点击监听接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
