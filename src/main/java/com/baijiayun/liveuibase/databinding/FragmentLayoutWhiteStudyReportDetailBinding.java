/*
 * Holds typed references to the views of the fragment_layout_white_study_report_detail layout: a
 * ConstraintLayout root, a BJWebViewImpl, a back ImageView and a title TextView. inflate builds
 * the view tree and passes its root to bind, or bind can be called on a tree that already exists.
 * bind looks up each child by id and creates the object only when all three are found. The fields
 * are final, so one instance always describes the same tree.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.livecore.ppt.BJWebViewImpl;
import com.baijiayun.liveuibase.R;

/**
 * Inflate from R.layout.fragment_layout_white_study_report_detail layout file
 */
public final class FragmentLayoutWhiteStudyReportDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BJWebViewImpl detailWebView;

    @NonNull
    public final ImageView toolbarBackIv;

    @NonNull
    public final TextView toolbarTitleTv;

    private FragmentLayoutWhiteStudyReportDetailBinding(@NonNull ConstraintLayout rootView,
                                                        @NonNull BJWebViewImpl detailWebView, @NonNull ImageView toolbarBackIv, @NonNull TextView toolbarTitleTv) {
        this.rootView = rootView;
        this.detailWebView = detailWebView;
        this.toolbarBackIv = toolbarBackIv;
        this.toolbarTitleTv = toolbarTitleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLayoutWhiteStudyReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLayoutWhiteStudyReportDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater use parent only to build the root's layout
        // parameters. Attaching is done separately below, so bind always receives the layout root
        // rather than the parent.
        View root = inflater.inflate(R.layout.fragment_layout_white_study_report_detail, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLayoutWhiteStudyReportDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id holding the first
        // missing view. For example, if toolbar_back_iv is absent, the exception names that id and
        // toolbar_title_tv is never looked up.
        missingId:
        {
            id = R.id.detail_webView;
            BJWebViewImpl detailWebView = ViewBindings.findChildViewById(rootView, id);
            if (detailWebView == null) {
                break missingId;
            }

            id = R.id.toolbar_back_iv;
            ImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBackIv == null) {
                break missingId;
            }

            id = R.id.toolbar_title_tv;
            TextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitleTv == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; a root of any other type
            // throws ClassCastException here.
            return new FragmentLayoutWhiteStudyReportDetailBinding((ConstraintLayout) rootView, detailWebView,
                    toolbarBackIv, toolbarTitleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
