/*
 * Lays out section names as selectable specialty_grid_item cells, each styled as checked or
 * unchecked from its item's is_checked value. onBindViewHolder sets the name, chooses the
 * background and text color, and routes a cell tap to the SpecialtyGridListener set through
 * setSpecialtyGridListener. changeState forces a full rebind, during which each row's style is
 * read again from its data item.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.SectionBean;
import com.selvobex.jinyingjie.R;

import java.util.List;

public class SectionGridAdapter extends RecyclerView.Adapter<SectionGridAdapter.ViewHolder> {
    private Context mContext;
    public List<SectionBean.EntityBean.ListBean> mDataBean;
    public List<String> list;
    private String flag;


    public SectionGridAdapter(Context context, List<SectionBean.EntityBean.ListBean> dataBean, List<String> l) {
        mContext = context;
        mDataBean = dataBean;
        list = l;
    }


    /**
     * notifyDataSetChanged rebinds every visible cell, and each bound row then overwrites flag
     * with its own item's is_checked, so the displayed selection follows the data list.
     */
    public void changeState(String s) {
        flag = s;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.specialty_grid_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.specialty_grid_tv.setText(mDataBean.get(position).getName());

        // flag is a single field shared by all rows and reassigned on each bind; here it only
        // carries this row's value to the check below.
        flag = mDataBean.get(position).getIs_checked();

        // Only the string "0" gets the unchecked style; "0".equals keeps a null is_checked from
        // throwing, and null, like any other value, gets the checked style with #00AF6B text.
        if ("0".equals(flag)) {
            holder.specialty_grid_tv.setBackgroundResource(R.drawable.backtextcolor03);
            holder.specialty_grid_tv.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.specialty_grid_tv.setBackgroundResource(R.drawable.backtextcolor057);
            holder.specialty_grid_tv.setTextColor(Color.parseColor("#00AF6B"));
        }

        // Reports the position captured at bind; a cell's look changes only after its item's
        // is_checked changes and the adapter rebinds it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回调点击事件
                specialtyGridListener.SpecialtyGridClick(position);


            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataBean.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView specialty_grid_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            specialty_grid_tv = itemView.findViewById(R.id.specialty_grid_tv);


        }
    }


    //课程数据接口回调
    public interface SpecialtyGridListener {
        void SpecialtyGridClick(int pos);
    }

    /**
     * Set through setSpecialtyGridListener; a tap calls it directly, so it must be set before any
     * cell is tapped.
     */
    private SpecialtyGridListener specialtyGridListener;

    //设置Item的点击事件
    public void setSpecialtyGridListener(SpecialtyGridListener specialtyGridListener) {
        this.specialtyGridListener = specialtyGridListener;
    }


}
