/*
 * Gives typed access to the bjy_layout_lottery_view layout: two ImageViews and a countdown
 * TextView under a ConstraintLayout root. Either inflate overload creates the tree and routes it
 * through bind. bind can also wrap a tree that was already inflated. Every child is looked up by
 * id before the holder is built. A missing child ends binding with an exception naming its
 * resource.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.live.ui.R;

public final class BjyLayoutLotteryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEgg;

  @NonNull
  public final ImageView ivEggBoom;

  @NonNull
  public final TextView tvCountDown;

  private BjyLayoutLotteryViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEgg,
      @NonNull ImageView ivEggBoom, @NonNull TextView tvCountDown) {
    this.rootView = rootView;
    this.ivEgg = ivEgg;
    this.ivEggBoom = ivEggBoom;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyLayoutLotteryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: inflates with no parent and no attaching, so layout params must be given
    // when the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyLayoutLotteryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and the root joins parent only through addView below. Passing
    // parent still lets the inflater honour the root's layout attributes. attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.bjy_layout_lottery_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyLayoutLotteryViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order ivEgg, ivEggBoom, tvCountDown. If ivEggBoom and tvCountDown are
    // both absent, the reported id is ivEggBoom.
    missingId: {
      id = R.id.ivEgg;
      ImageView ivEgg = ViewBindings.findChildViewById(rootView, id);
      if (ivEgg == null) {
        break missingId;
      }

      id = R.id.ivEggBoom;
      ImageView ivEggBoom = ViewBindings.findChildViewById(rootView, id);
      if (ivEggBoom == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException
      // after the three children were found.
      return new BjyLayoutLotteryViewBinding((ConstraintLayout) rootView, ivEgg, ivEggBoom,
          tvCountDown);
    }
    // The failing id is resolved to its resource name for the message, and the exception type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
