/*
 * Inflates or wraps the bjy_dialog_chat_save_pic layout, whose root must be a ScrollView, and
 * exposes its two TextViews, dialog_save_pic and dialog_save_pic_cancel. inflate calls bind, which
 * looks up both IDs beneath the root and builds the binding, or throws a NullPointerException
 * naming the first one missing.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyDialogChatSavePicBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView dialogSavePic;

  @NonNull
  public final TextView dialogSavePicCancel;

  private BjyDialogChatSavePicBinding(@NonNull ScrollView rootView, @NonNull TextView dialogSavePic,
      @NonNull TextView dialogSavePicCancel) {
    this.rootView = rootView;
    this.dialogSavePic = dialogSavePic;
    this.dialogSavePicCancel = dialogSavePicCancel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyDialogChatSavePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyDialogChatSavePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the ScrollView root itself is returned. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.bjy_dialog_chat_save_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyDialogChatSavePicBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.dialog_save_pic;
      TextView dialogSavePic = ViewBindings.findChildViewById(rootView, id);
      if (dialogSavePic == null) {
        break missingId;
      }

      id = R.id.dialog_save_pic_cancel;
      TextView dialogSavePicCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogSavePicCancel == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast throws ClassCastException if the root
      // is not a ScrollView.
      return new BjyDialogChatSavePicBinding((ScrollView) rootView, dialogSavePic,
          dialogSavePicCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
