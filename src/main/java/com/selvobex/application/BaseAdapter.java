/*
 * Base of the RecyclerView adapters that use one row layout for every item. Each row holder comes
 * from ViewHolder.get with that layout, and each bind hands the holder, the item and its position
 * to the subclass's bindData. refreshData swaps the content for a new first page; loadMore appends
 * a page; both redraw the whole list.
 */
package com.selvobex.application;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of one row layout: each row is bound by bindData; refreshData puts a new first
 * page in place and loadMore adds the next one.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    /**
     * An optional listener for a row's picture, button and whole row, each given the item and its
     * position; it stays null until set.
     */
    public interface ImgOrBtnOnClickListener<T> {
        void imgOnClickListener(T t, int position);

        void btnOnClickListener(T t, int position);

        void itemOnClickListener(T t, int position);
    }

    protected Context mContext;
    protected int layoutId;
    protected List<T> mDatas;
    protected ImgOrBtnOnClickListener<T> imgOrBtnOnClickListener;

    public BaseAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.layoutId = layoutId;
        // A null list becomes an empty one so the other methods need no null checks; a given list
        // is kept and later changed in place.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public void setImgOrBtnOnClickListener(ImgOrBtnOnClickListener<T> imgOrBtnOnClickListener) {
        this.imgOrBtnOnClickListener = imgOrBtnOnClickListener;
    }

    public void refreshData(List<T> datas) {
        // The list is cleared in place, so a list the caller passed to the constructor is emptied
        // too; a null page leaves the adapter empty.
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void loadMore(List<T> datas) {
        // A null page adds nothing but still redraws.
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used: every row is built from the same layoutId.
        return ViewHolder.get(mContext, parent, layoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position is an index into mDatas, so it must be below getItemCount.
        bindData(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    protected abstract void bindData(ViewHolder holder, T data, int position);
}
