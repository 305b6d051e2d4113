// Stand-in for BaseRecyclerViewAdapterHelper's com.chad.library.adapter.base.BaseQuickAdapter (1.x API, not on Maven Central): one layout per row, bound by convert.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(android.view.View view, int position);
    }

    private final int layoutResId;
    private final List<T> data;
    private OnRecyclerViewItemClickListener listener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    /**
     * Does nothing in this stub, unlike the library, where it turns on an animation for rows as
     * they first appear.
     */
    public void openLoadAnimation() {
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    protected abstract void convert(BaseViewHolder holder, T item);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
        convert(holder, data.get(position));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
