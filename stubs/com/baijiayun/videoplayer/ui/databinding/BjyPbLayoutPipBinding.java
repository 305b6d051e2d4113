// Stand-in for the view binding that the build tools generate from layout bjy_pb_layout_pip.
package com.baijiayun.videoplayer.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbLayoutPipBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final FrameLayout videoContainer;
  public final ImageView closeIv;
  public final ImageView backIv;
  public final ImageView playIv;
  public final SeekBar playerSeekBar;

  private BjyPbLayoutPipBinding(FrameLayout rootView) {
    this.rootView = rootView;
    this.videoContainer = rootView.findViewById(R.id.video_container);
    this.closeIv = rootView.findViewById(R.id.close_iv);
    this.backIv = rootView.findViewById(R.id.back_iv);
    this.playIv = rootView.findViewById(R.id.play_iv);
    this.playerSeekBar = rootView.findViewById(R.id.player_seek_bar);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Missing views stay null in this stub, while generated view binding's bind throws a
   * NullPointerException naming the missing id.
   */
  public static BjyPbLayoutPipBinding bind(View rootView) {
    return new BjyPbLayoutPipBinding((FrameLayout) rootView);
  }
}
