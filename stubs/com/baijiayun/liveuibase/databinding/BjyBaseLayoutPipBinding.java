// Stand-in for the view binding that the build tools generate from layout bjy_base_layout_pip.
package com.baijiayun.liveuibase.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveuibase.R;

public final class BjyBaseLayoutPipBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final FrameLayout videoContainer;
  public final ImageView closeIv;
  public final ImageView backIv;

  private BjyBaseLayoutPipBinding(FrameLayout rootView) {
    this.rootView = rootView;
    this.videoContainer = rootView.findViewById(R.id.video_container);
    this.closeIv = rootView.findViewById(R.id.close_iv);
    this.backIv = rootView.findViewById(R.id.back_iv);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A missing child gives a null field here, while the generated bind throws NullPointerException.
   */
  public static BjyBaseLayoutPipBinding bind(View rootView) {
    return new BjyBaseLayoutPipBinding((FrameLayout) rootView);
  }
}
