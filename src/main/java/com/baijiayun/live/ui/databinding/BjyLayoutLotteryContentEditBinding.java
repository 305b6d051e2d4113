/*
 * Gives typed access to the views of the bjy_layout_lottery_content_edit layout: two EditTexts,
 * their RelativeLayout containers, two warning TextViews and two more TextViews. Both inflate
 * overloads create the tree from that layout and hand it to bind. bind resolves all eight children
 * by id before constructing the holder, so a returned instance always has every field set. If any
 * child is missing, bind throws before an instance exists, and its message names the resource of
 * the first id it failed to find.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.live.ui.R;

public final class BjyLayoutLotteryContentEditBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private so callers go through getRoot, the ViewBinding
   * contract used to attach the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final RelativeLayout rlPhoneContainer;

  @NonNull
  public final RelativeLayout rlUserNameContainer;

  @NonNull
  public final TextView tvLotteryTip;

  @NonNull
  public final TextView tvPhoneWarn;

  @NonNull
  public final TextView tvUserNameWarn;

  @NonNull
  public final TextView tvWinList;

  /**
   * The constructor is private, so bind is the only path to an instance, and bind calls it only
   * after every lookup succeeded.
   */
  private BjyLayoutLotteryContentEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPhone, @NonNull EditText etUserName,
      @NonNull RelativeLayout rlPhoneContainer, @NonNull RelativeLayout rlUserNameContainer,
      @NonNull TextView tvLotteryTip, @NonNull TextView tvPhoneWarn,
      @NonNull TextView tvUserNameWarn, @NonNull TextView tvWinList) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etUserName = etUserName;
    this.rlPhoneContainer = rlPhoneContainer;
    this.rlUserNameContainer = rlUserNameContainer;
    this.tvLotteryTip = tvLotteryTip;
    this.tvPhoneWarn = tvPhoneWarn;
    this.tvUserNameWarn = tvUserNameWarn;
    this.tvWinList = tvWinList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyLayoutLotteryContentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout attributes are dropped until it is added
    // with explicit params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyLayoutLotteryContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, and attaching happens only through addView below. This
    // keeps a single attach path while still deriving layout params from parent. Passing true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.bjy_layout_lottery_content_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyLayoutLotteryContentEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order decides which id is reported. For example, if both etUserName and tvWinList
    // are absent, the loop stops at etUserName and the message names it.
    missingId: {
      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etUserName;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.rlPhoneContainer;
      RelativeLayout rlPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneContainer == null) {
        break missingId;
      }

      id = R.id.rlUserNameContainer;
      RelativeLayout rlUserNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlUserNameContainer == null) {
        break missingId;
      }

      id = R.id.tvLotteryTip;
      TextView tvLotteryTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryTip == null) {
        break missingId;
      }

      id = R.id.tvPhoneWarn;
      TextView tvPhoneWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneWarn == null) {
        break missingId;
      }

      id = R.id.tvUserNameWarn;
      TextView tvUserNameWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameWarn == null) {
        break missingId;
      }

      id = R.id.tvWinList;
      TextView tvWinList = ViewBindings.findChildViewById(rootView, id);
      if (tvWinList == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new BjyLayoutLotteryContentEditBinding((ConstraintLayout) rootView, etPhone, etUserName,
          rlPhoneContainer, rlUserNameContainer, tvLotteryTip, tvPhoneWarn, tvUserNameWarn,
          tvWinList);
    }
    // The id is converted to its resource name so the thrown message is readable instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
