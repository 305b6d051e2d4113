/*
 * Binds a floating list item whose whole layout is a single TextView. inflate() builds
 * R.layout.bjy_item_tv_ppt_floating_recycler and bind() wraps the root without any child lookup,
 * so the content field and getRoot() return the same view.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.live.ui.R;

public final class BjyItemTvPptFloatingRecyclerBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView floatChatContentTv;

    private BjyItemTvPptFloatingRecyclerBinding(@NonNull TextView rootView,
            @NonNull TextView floatChatContentTv) {
        this.rootView = rootView;
        this.floatChatContentTv = floatChatContentTv;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyItemTvPptFloatingRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyItemTvPptFloatingRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bjy_item_tv_ppt_floating_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyItemTvPptFloatingRecyclerBinding bind(@NonNull View rootView) {
        // With no child lookups, null is the only failure bind() checks for; it reports it by
        // naming the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The content view is the root itself, so a root that is not a TextView throws a
        // ClassCastException here.
        TextView floatChatContentTv = (TextView) rootView;

        return new BjyItemTvPptFloatingRecyclerBinding((TextView) rootView, floatChatContentTv);
    }
}
