/*
 * Binds question-practice entries into cards showing a name, two description lines, a practice
 * count and an action button. The button's label and icon depend on the entry's type code, 1
 * through 5. Row taps are passed as positions to an optional listener registered through
 * setOnClickListener; with none set, taps do nothing. The list is kept by reference and indexed
 * directly by adapter position, so it must not change without notifying the adapter.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.Tiku_IndexInfoBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

/**
 * 刷题界面视图列表
 */
public class HomeTikuRecyclerViewAdapter extends RecyclerView.Adapter<HomeTikuRecyclerViewAdapter.ViewHolder> {
    /**
     * Used here only to look up the type icons; inflation takes its context from the parent
     * instead.
     */
    private Context context;
    private List<Tiku_IndexInfoBean.EntityBean.InfoBean> info;
    private OnClickListener onClickListener;

    public HomeTikuRecyclerViewAdapter(List<Tiku_IndexInfoBean.EntityBean.InfoBean> info, Context context) {
        this.info = info;
        this.context = context;
    }

    /**
     * The tap handler reads this field when the tap happens, not at bind time, so a listener set
     * after rows are bound still receives their taps.
     */
    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    /**
     * Receives the adapter position captured when the tapped row was last bound.
     */
    public interface OnClickListener{
        void onClick(int position);
    }

    @NonNull
    @Override
    public HomeTikuRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_new_tiku, parent, false);
        return new HomeTikuRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeTikuRecyclerViewAdapter.ViewHolder holder, final int position) {
        // A new listener replaces the row's previous one on each bind and captures this bind's
        // position, so the reported value is the position at bind time even if items are later
        // inserted or removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null){
                    onClickListener.onClick(position);
                }
            }
        });
        holder.tv_kslx_name.setText(info.get(position).getName());
        holder.tv_kslxTitle.setText(info.get(position).getDesc_one());
        holder.tv_kslxContent.setText(info.get(position).getDesc_two());
        // Html.fromHtml builds a styled span: the count from getNum is coloured red between two
        // grey text runs, so a count of 120 appears as a red 120 inside the grey phrase.
        holder.tv_kslx.setText(Html.fromHtml("<font color=#666666>已有</font><font color=#FE4D53>" + info.get(position).getNum() + "</font><font color=#666666>人练习</font>"));
        // Only types 1 through 5 set the button text and icon; any other type leaves what a
        // recycled holder last showed, or the layout defaults on a fresh holder.
        switch (info.get(position).getType()) {
            case 1:
                holder.tv_btn_kslx.setText("立即练习");
                holder.iv_kslx.setImageDrawable(context.getResources().getDrawable(R.drawable.new_kuaisu));
                break;
            case 2:
                holder.tv_btn_kslx.setText("立即打卡");
                holder.iv_kslx.setImageDrawable(context.getResources().getDrawable(R.drawable.new_daka));
                break;
            case 3:
                holder.tv_btn_kslx.setText("继续做题");
                holder.iv_kslx.setImageDrawable(context.getResources().getDrawable(R.drawable.new_zhangjie));
                break;
            case 4:
                holder.tv_btn_kslx.setText("下载大题库");
                holder.iv_kslx.setImageDrawable(context.getResources().getDrawable(R.drawable.new_shuati));
                break;
            case 5:
                holder.tv_btn_kslx.setText("立即购买");
                holder.iv_kslx.setImageDrawable(context.getResources().getDrawable(R.drawable.new_goumai));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return info.size();
    }

    /**
     * Looks up the six child views once per inflated row, so binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_kslx_name;
        private TextView tv_kslxTitle;
        private TextView tv_kslxContent;
        // 已有多少人在练习
        private TextView tv_kslx;
        private TextView tv_btn_kslx;
        private ImageView iv_kslx;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_kslx_name = itemView.findViewById(R.id.tv_kslx_name);
            tv_kslxTitle = itemView.findViewById(R.id.tv_kslxTitle);
            tv_kslxContent = itemView.findViewById(R.id.tv_kslxContent);
            tv_kslx = itemView.findViewById(R.id.tv_kslx);
            tv_btn_kslx = itemView.findViewById(R.id.tv_btn_kslx);
            iv_kslx = itemView.findViewById(R.id.iv_kslx);
        }
    }
}
