/*
 * Binds the big-picture dialog layout: a RelativeLayout root with an ImageView and a TextView.
 * inflate builds the tree from R.layout.bjy_pb_dialog_big_picture and passes the root to bind.
 * bind resolves both children by id and either returns a binding holding them or throws
 * NullPointerException naming the missing id.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbDialogBigPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView lpDialogBigPictureImg;

  @NonNull
  public final TextView lpDialogBigPictureLoadingLabel;

  /**
   * Reached only from bind, so both view arguments have already been found.
   */
  private BjyPbDialogBigPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView lpDialogBigPictureImg,
      @NonNull TextView lpDialogBigPictureLoadingLabel) {
    this.rootView = rootView;
    this.lpDialogBigPictureImg = lpDialogBigPictureImg;
    this.lpDialogBigPictureLoadingLabel = lpDialogBigPictureLoadingLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbDialogBigPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbDialogBigPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the dialog root and lets the parent supply layout
    // parameters; attachment is done separately on the next line.
    View root = inflater.inflate(R.layout.bjy_pb_dialog_big_picture, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbDialogBigPictureBinding bind(@NonNull View rootView) {
    int id;
    // lp_dialog_big_picture_img is checked first, so if both views are missing the image id is the
    // one reported.
    missingId: {
      id = R.id.lp_dialog_big_picture_img;
      ImageView lpDialogBigPictureImg = ViewBindings.findChildViewById(rootView, id);
      if (lpDialogBigPictureImg == null) {
        break missingId;
      }

      id = R.id.lp_dialog_big_picture_loading_label;
      TextView lpDialogBigPictureLoadingLabel = ViewBindings.findChildViewById(rootView, id);
      if (lpDialogBigPictureLoadingLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout and throws ClassCastException otherwise.
      return new BjyPbDialogBigPictureBinding((RelativeLayout) rootView, lpDialogBigPictureImg,
          lpDialogBigPictureLoadingLabel);
    }
    // The message carries the resource name of the id that failed, for example one ending in
    // id/lp_dialog_big_picture_loading_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
