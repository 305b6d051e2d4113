/*
 * Inflates or wraps the bjy_dialog_big_picture layout, whose root must be a RelativeLayout, and
 * exposes a cancel TextView, a PhotoView and a loading-label TextView found beneath it. inflate
 * builds the tree and calls bind, which resolves the three IDs in order and passes them to the
 * private constructor. bind can also be called on a tree inflated elsewhere, and a missing ID ends
 * in a NullPointerException naming it.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.livecore.ppt.photoview.PhotoView;
import com.baijiayun.liveuibase.R;

public final class BjyDialogBigPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lpDialogBigPictureCancelSticky;

  @NonNull
  public final PhotoView lpDialogBigPictureImg;

  @NonNull
  public final TextView lpDialogBigPictureLoadingLabel;

  private BjyDialogBigPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView lpDialogBigPictureCancelSticky, @NonNull PhotoView lpDialogBigPictureImg,
      @NonNull TextView lpDialogBigPictureLoadingLabel) {
    this.rootView = rootView;
    this.lpDialogBigPictureCancelSticky = lpDialogBigPictureCancelSticky;
    this.lpDialogBigPictureImg = lpDialogBigPictureImg;
    this.lpDialogBigPictureLoadingLabel = lpDialogBigPictureLoadingLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyDialogBigPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyDialogBigPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not parent; the
    // optional addView needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_dialog_big_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyDialogBigPictureBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.lp_dialog_big_picture_cancel_sticky;
      TextView lpDialogBigPictureCancelSticky = ViewBindings.findChildViewById(rootView, id);
      if (lpDialogBigPictureCancelSticky == null) {
        break missingId;
      }

      id = R.id.lp_dialog_big_picture_img;
      // The generic lookup result is cast to PhotoView, so another view type under
      // lp_dialog_big_picture_img throws ClassCastException instead of the missing-view error.
      PhotoView lpDialogBigPictureImg = ViewBindings.findChildViewById(rootView, id);
      if (lpDialogBigPictureImg == null) {
        break missingId;
      }

      id = R.id.lp_dialog_big_picture_loading_label;
      TextView lpDialogBigPictureLoadingLabel = ViewBindings.findChildViewById(rootView, id);
      if (lpDialogBigPictureLoadingLabel == null) {
        break missingId;
      }

      return new BjyDialogBigPictureBinding((RelativeLayout) rootView,
          lpDialogBigPictureCancelSticky, lpDialogBigPictureImg, lpDialogBigPictureLoadingLabel);
    }
    // Only reached by break. id is the first of the three IDs that was not found, resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
