/*
 * Binds the save-picture dialog layout, whose root is a ScrollView. It holds two TextViews,
 * dialogSavePic and dialogSavePicCancel. inflate builds the tree from
 * R.layout.bjy_pb_dialog_chat_save_pic and passes it to bind. bind finds both by id and throws
 * NullPointerException naming the first one that is absent.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbDialogChatSavePicBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView dialogSavePic;

  @NonNull
  public final TextView dialogSavePicCancel;

  private BjyPbDialogChatSavePicBinding(@NonNull ScrollView rootView,
      @NonNull TextView dialogSavePic, @NonNull TextView dialogSavePicCancel) {
    this.rootView = rootView;
    this.dialogSavePic = dialogSavePic;
    this.dialogSavePicCancel = dialogSavePicCancel;
  }

  /**
   * Returns the root typed as ScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbDialogChatSavePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbDialogChatSavePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the ScrollView itself; a non-null parent is used only for
    // layout parameters unless attachToParent is set.
    View root = inflater.inflate(R.layout.bjy_pb_dialog_chat_save_pic, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbDialogChatSavePicBinding bind(@NonNull View rootView) {
    int id;
    // dialog_save_pic is tried before dialog_save_pic_cancel; id keeps whichever lookup failed.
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

      // The cast throws ClassCastException if the supplied root is not a ScrollView, for example a
      // tree from another layout with matching ids.
      return new BjyPbDialogChatSavePicBinding((ScrollView) rootView, dialogSavePic,
          dialogSavePicCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
