// Stand-in for the view binding that the build tools generate from layout bjy_pb_fragment_ppt_outline.
package com.baijiayun.videoplayer.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbFragmentPptOutlineBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final RecyclerView recyclerView;

  private BjyPbFragmentPptOutlineBinding(FrameLayout rootView) {
    this.rootView = rootView;
    this.recyclerView = rootView.findViewById(R.id.recycler_view);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A missing recycler_view stays null here, while generated binding's bind throws
   * NullPointerException.
   */
  public static BjyPbFragmentPptOutlineBinding bind(View rootView) {
    return new BjyPbFragmentPptOutlineBinding((FrameLayout) rootView);
  }
}
