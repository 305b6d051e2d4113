// Stand-in for the view binding that the build tools generate from layout bjy_pb_acitivity_video_play_triple.
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.widget.ComponentContainer;

public final class BjyPbAcitivityVideoPlayTripleBinding implements ViewBinding {
  private final RelativeLayout rootView;
  public final RelativeLayout videoRootContainer;
  public final ComponentContainer leftContainer;
  public final FrameLayout rightTopContainer;
  public final FrameLayout rightBottomContainer;
  public final ImageView switchIv;

  private BjyPbAcitivityVideoPlayTripleBinding(RelativeLayout rootView) {
    this.rootView = rootView;
    this.videoRootContainer = rootView;
    this.leftContainer = rootView.findViewById(R.id.left_container);
    this.rightTopContainer = rootView.findViewById(R.id.right_top_container);
    this.rightBottomContainer = rootView.findViewById(R.id.right_bottom_container);
    this.switchIv = rootView.findViewById(R.id.switch_iv);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BjyPbAcitivityVideoPlayTripleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BjyPbAcitivityVideoPlayTripleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_pb_acitivity_video_play_triple, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * A view missing from the layout leaves its field null in this stub, unlike generated view
   * binding, whose bind throws a NullPointerException naming the missing view's id.
   */
  public static BjyPbAcitivityVideoPlayTripleBinding bind(View rootView) {
    return new BjyPbAcitivityVideoPlayTripleBinding((RelativeLayout) rootView);
  }
}
