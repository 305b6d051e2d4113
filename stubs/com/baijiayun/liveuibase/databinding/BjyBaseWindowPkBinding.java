// Stand-in for the view binding that the build tools generate from layout bjy_base_window_pk (the PK window).
package com.baijiayun.liveuibase.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveuibase.R;

public final class BjyBaseWindowPkBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView windowTitleTv;
  public final ImageView windowCloseIv;
  public final FrameLayout windowContainer;

  private BjyBaseWindowPkBinding(LinearLayout rootView) {
    this.rootView = rootView;
    windowTitleTv = rootView.findViewById(R.id.window_title_tv);
    windowCloseIv = rootView.findViewById(R.id.window_close_iv);
    windowContainer = rootView.findViewById(R.id.window_container);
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
  public static BjyBaseWindowPkBinding bind(View rootView) {
    return new BjyBaseWindowPkBinding((LinearLayout) rootView);
  }
}
