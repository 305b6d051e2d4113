// Stand-in for the view binding that the build tools generate from layout bjy_base_layout_pk_result_draw (a drawn PK).
package com.baijiayun.liveuibase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveuibase.R;

public final class BjyBaseLayoutPkResultDrawBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView leftAvatarIv;
  public final TextView leftUsernameTv;
  public final ImageView rightAvatarIv;
  public final TextView rightUsernameTv;

  private BjyBaseLayoutPkResultDrawBinding(LinearLayout rootView) {
    this.rootView = rootView;
    leftAvatarIv = rootView.findViewById(R.id.left_avatar_iv);
    leftUsernameTv = rootView.findViewById(R.id.left_username_tv);
    rightAvatarIv = rootView.findViewById(R.id.right_avatar_iv);
    rightUsernameTv = rootView.findViewById(R.id.right_username_tv);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Missing children stay null here, while the generated bind throws NullPointerException naming
   * the first missing required view's id.
   */
  public static BjyBaseLayoutPkResultDrawBinding bind(View rootView) {
    return new BjyBaseLayoutPkResultDrawBinding((LinearLayout) rootView);
  }
}
