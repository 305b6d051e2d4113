// Stand-in for the view binding that the build tools generate from layout bjy_base_layout_pk_result (the PK winner).
package com.baijiayun.liveuibase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveuibase.R;

public final class BjyBaseLayoutPkResultBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView avatarIv;
  public final TextView usernameTv;
  public final TextView voteCountTv;

  private BjyBaseLayoutPkResultBinding(LinearLayout rootView) {
    this.rootView = rootView;
    avatarIv = rootView.findViewById(R.id.avatar_iv);
    usernameTv = rootView.findViewById(R.id.username_tv);
    voteCountTv = rootView.findViewById(R.id.vote_count_tv);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Missing children give null fields here, while the generated bind throws NullPointerException
   * naming a missing required id.
   */
  public static BjyBaseLayoutPkResultBinding bind(View rootView) {
    return new BjyBaseLayoutPkResultBinding((LinearLayout) rootView);
  }
}
