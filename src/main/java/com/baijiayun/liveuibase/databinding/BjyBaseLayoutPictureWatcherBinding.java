/*
 * Inflates or wraps the bjy_base_layout_picture_watcher layout, whose root must be a
 * ConstraintLayout, and exposes three of its views: a close ImageView, a PreviewViewpager and a
 * page TextView. Each inflate overload ends in bind, which looks up the three IDs in order and
 * hands them to the private constructor. If an ID cannot be found, bind throws a
 * NullPointerException naming the first one missing.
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

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.PreviewViewpager;

public final class BjyBaseLayoutPictureWatcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PreviewViewpager pictureViewPage;

  @NonNull
  public final TextView tvPage;

  private BjyBaseLayoutPictureWatcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull PreviewViewpager pictureViewPage,
      @NonNull TextView tvPage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.pictureViewPage = pictureViewPage;
    this.tvPage = tvPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseLayoutPictureWatcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseLayoutPictureWatcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent while
    // still returning the root itself. Attaching happens afterwards and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.bjy_base_layout_picture_watcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseLayoutPictureWatcherBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.picture_view_page;
      // The generic result is cast to PreviewViewpager, so a different view type under
      // picture_view_page throws ClassCastException rather than reaching the missing-view message.
      PreviewViewpager pictureViewPage = ViewBindings.findChildViewById(rootView, id);
      if (pictureViewPage == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      return new BjyBaseLayoutPictureWatcherBinding((ConstraintLayout) rootView, ivClose,
          pictureViewPage, tvPage);
    }
    // Reached only by break, so id is the first of iv_close, picture_view_page and tv_page that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
