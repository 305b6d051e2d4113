/*
 * Binds the rate item layout: a RelativeLayout root holding one TextView and one ImageView.
 * inflate builds the tree from R.layout.bjy_pb_bjplayer_itme_rate and passes the root to bind,
 * which finds both children by id and throws if either is absent.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbBjplayerItmeRateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bjplayerLayoutRateBtn;

  @NonNull
  public final ImageView ratioCheckIv;

  private BjyPbBjplayerItmeRateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bjplayerLayoutRateBtn, @NonNull ImageView ratioCheckIv) {
    this.rootView = rootView;
    this.bjplayerLayoutRateBtn = bjplayerLayoutRateBtn;
    this.ratioCheckIv = ratioCheckIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbBjplayerItmeRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbBjplayerItmeRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the item root, then adds it to the parent
    // only on request. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.bjy_pb_bjplayer_itme_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbBjplayerItmeRateBinding bind(@NonNull View rootView) {
    // Assigned before each lookup. If bjplayer_layout_rate_btn is missing, the break leaves id at
    // that value and ratio_check_iv is never searched.
    int id;
    missingId: {
      id = R.id.bjplayer_layout_rate_btn;
      TextView bjplayerLayoutRateBtn = ViewBindings.findChildViewById(rootView, id);
      if (bjplayerLayoutRateBtn == null) {
        break missingId;
      }

      id = R.id.ratio_check_iv;
      ImageView ratioCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (ratioCheckIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the inflated or supplied root is not a
      // RelativeLayout.
      return new BjyPbBjplayerItmeRateBinding((RelativeLayout) rootView, bjplayerLayoutRateBtn,
          ratioCheckIv);
    }
    // getResourceName turns the failing id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
