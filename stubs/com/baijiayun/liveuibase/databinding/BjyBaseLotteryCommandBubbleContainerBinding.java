// Stand-in for the view binding that the build tools generate from layout bjy_base_lottery_command_bubble_container (the lottery command bubble).
package com.baijiayun.liveuibase.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveuibase.R;

public final class BjyBaseLotteryCommandBubbleContainerBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final LinearLayout commandBubbleContainer;
  public final LinearLayout commandCountdownContainer;
  public final TextView commandCountdownTv;
  public final TextView commandTv;

  private BjyBaseLotteryCommandBubbleContainerBinding(FrameLayout rootView) {
    this.rootView = rootView;
    commandBubbleContainer = rootView.findViewById(R.id.command_bubble_container);
    commandCountdownContainer = rootView.findViewById(R.id.command_countdown_container);
    commandCountdownTv = rootView.findViewById(R.id.command_countdown_tv);
    commandTv = rootView.findViewById(R.id.command_tv);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A child absent from the layout leaves its field null here, while the generated bind throws
   * NullPointerException naming that required id.
   */
  public static BjyBaseLotteryCommandBubbleContainerBinding bind(View rootView) {
    return new BjyBaseLotteryCommandBubbleContainerBinding((FrameLayout) rootView);
  }
}
