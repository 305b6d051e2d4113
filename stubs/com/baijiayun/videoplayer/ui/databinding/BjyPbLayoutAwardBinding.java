// Stand-in for the view binding that the build tools generate from layout bjy_pb_layout_award (a <merge> layout).
package com.baijiayun.videoplayer.ui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbLayoutAwardBinding implements ViewBinding {
  private final View rootView;
  public final ImageView ivGift;
  public final ImageView ivLight;

  private BjyPbLayoutAwardBinding(View rootView) {
    this.rootView = rootView;
    this.ivGift = rootView.findViewById(R.id.iv_gift);
    this.ivLight = rootView.findViewById(R.id.iv_light);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A missing view is left null here; generated binding's bind throws NullPointerException.
   */
  public static BjyPbLayoutAwardBinding bind(View rootView) {
    return new BjyPbLayoutAwardBinding(rootView);
  }
}
