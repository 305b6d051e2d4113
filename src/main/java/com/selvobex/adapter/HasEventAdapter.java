/*
 * Declares a RecyclerView adapter for the hasended_item layout, with a click-listener hook.
 * getItemCount returns 0, so the RecyclerView never asks it to create or bind a row, and
 * onBindViewHolder fills nothing.
 */
package com.selvobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.jinyingjie.R;

public class HasEventAdapter extends RecyclerView.Adapter<HasEventAdapter.ViewHolder> {
    private Context context;
    /**
     * Set through setmListener; it is given the clicked position through onItemClick.
     */
    private OnItemClickListener mListener;
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates using the context field rather than the parent's context.
        View v = LayoutInflater.from(context).inflate(R.layout.hasended_item,parent,false);
        return new ViewHolder(v);
    }

    public void setmListener(OnItemClickListener mListener){
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    /**
     * Holder with no cached views; it only wraps the inflated item.
     */
    public  class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


}
