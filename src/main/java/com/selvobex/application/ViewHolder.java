/*
 * Caches a RecyclerView item's child views by id so that each id is looked up only once. Every
 * setter goes through getView, applies a change and returns the holder, so calls can be chained.
 * The click setters register the holder as the listener, and its onClick does nothing.
 */
package com.selvobex.application;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.bitmap.CircleCrop;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.jinyingjie.R;

public class ViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener {

    /**
     * Maps view ids to the views found in mConvertView.
     */
    private SparseArray<View> mViews;    //存放控件的集合

    private View mConvertView;

    private int mPosition = -1;


    public ViewHolder(View itemView) {

        super(itemView);

        this.mConvertView = itemView;

        mViews = new SparseArray<View>();

    }

    /**
     * Returns null when layoutId is 0. Otherwise it inflates with attachToRoot false, so the
     * parent's layout params apply and RecyclerView can attach the view.
     */
    public static ViewHolder get(Context context, ViewGroup parent, int layoutId) {

        if (layoutId != 0) {

            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);

            return new ViewHolder(itemView);

        } else {
            return null;
        }
    }

    /**
     * 按 id 查找控件并缓存
     */
    public <T extends View> T getView(int viewId) {

        // A cached entry is returned at once; only ids not yet cached are searched for.
        View view = mViews.get(viewId);

        if (view == null) {

            view = mConvertView.findViewById(viewId);

            // A null result is also cached, so each later call searches again.
            mViews.put(viewId, view);

        }

        // The unchecked cast fails at the caller's assignment if the view is a different type.
        return (T) view;

    }


    public ViewHolder setText(int ResId, String content) {

        TextView textView = getView(ResId);

        textView.setText(content);

        return this;
    }


    /**
     * 颜色设置
     * ResId TextView的ID
     * content
     * context
     * colorId TextView的color
     */
    public ViewHolder setTextAddColor(int ResId, String content, Context context, int colorId) {

        TextView textView = getView(ResId);

        textView.setText(content);

        // colorId is a color resource id, resolved through the context's Resources.
        textView.setTextColor(context.getResources().getColor(colorId));

        return this;
    }


    /**
     * 设置控件的显示状态
     */
    public ViewHolder setViewVisibility(int ResId, int mode) {

        View view = getView(ResId);

        view.setVisibility(mode);

        return this;

    }


    public ViewHolder setImageResource(int ResId, int content) {

        ImageView imageView = getView(ResId);

        imageView.setImageResource(content);

        return this;

    }


    public ViewHolder setUrlImage(int ResId, Context context, String content) {


        ImageView imageView = getView(ResId);

        // Loads the URL with Glide, crops the image to a circle, and shows R.drawable.group if
        // loading fails.
        Glide.with(context).load(content).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.group)).into(imageView);

        return this;

    }


    public ViewHolder setImgOnClick(int ResId) {

        View view = getView(ResId);

        // Registers the holder as the listener; since onClick is empty, clicks do nothing unless a
        // subclass overrides it.
        view.setOnClickListener(this);

        return this;

    }

    public ViewHolder setBtnOnClick(int ResId) {

        View view = getView(ResId);

        view.setOnClickListener(this);

        return this;

    }

    public ViewHolder setButtonText(int ResId, CharSequence text) {
        Button button = getView(ResId);
        button.setText(text);
        return this;
    }


    public ViewHolder setTextOnClick(int ResId) {

        View view = getView(ResId);

        view.setOnClickListener(this);

        return this;

    }

    @Override
    public void onClick(View view) {

    }
}
