/*
 * Binds the player controller layout to seventeen typed child references under a RelativeLayout
 * root. inflate builds the tree from R.layout.bjy_pb_layout_controller_component and passes the
 * root to bind. bind resolves each child by id, in alphabetical order of the id names. The first
 * missing id aborts binding with a NullPointerException that names it; otherwise the private
 * constructor stores all references. Besides plain widgets, the layout must provide a SeekBar, a
 * SubtitleView and a ConstraintLayout at the matching ids, because bind casts each result to the
 * declared type.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.subtitle.SubtitleView;

public final class BjyPbLayoutControllerComponentBinding implements ViewBinding {
  /**
   * The RelativeLayout passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only field without the coverPlayerController prefix; its id sorts first, so bind looks it
   * up and reports it before any other.
   */
  @NonNull
  public final ImageView controllerLockIv;

  /**
   * The bottom container must be a LinearLayout in the layout, while the top container further
   * down is declared as a ConstraintLayout.
   */
  @NonNull
  public final LinearLayout coverPlayerControllerBottomContainer;

  @NonNull
  public final TextView coverPlayerControllerFrame;

  @NonNull
  public final ImageView coverPlayerControllerImageViewBackIcon;

  @NonNull
  public final ImageView coverPlayerControllerImageViewPlayState;

  @NonNull
  public final ImageView coverPlayerControllerImageViewSwitchScreen;

  /**
   * coverPlayerControllerRate and coverPlayerControllerRateTop are separate views under separate
   * ids, and bind requires both to exist.
   */
  @NonNull
  public final TextView coverPlayerControllerRate;

  @NonNull
  public final TextView coverPlayerControllerRateTop;

  @NonNull
  public final TextView coverPlayerControllerRoomOutline;

  /**
   * Typed as SeekBar, so the view at cover_player_controller_seek_bar must be a SeekBar or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final SeekBar coverPlayerControllerSeekBar;

  /**
   * One of three subtitle-related fields: two TextViews and the SubtitleView below. Each has its
   * own id and all three are required.
   */
  @NonNull
  public final TextView coverPlayerControllerSubtitle;

  @NonNull
  public final TextView coverPlayerControllerSubtitleTop;

  /**
   * Uses SubtitleView from the ui.subtitle package rather than a platform widget, so the layout
   * must declare that class at this id.
   */
  @NonNull
  public final SubtitleView coverPlayerControllerSubtitleView;

  @NonNull
  public final TextView coverPlayerControllerTextViewCurrTime;

  @NonNull
  public final TextView coverPlayerControllerTextViewTotalTime;

  @NonNull
  public final TextView coverPlayerControllerTextViewVideoTitle;

  /**
   * Declared as the androidx ConstraintLayout, so a different layout class at
   * cover_player_controller_top_container fails the cast in bind.
   */
  @NonNull
  public final ConstraintLayout coverPlayerControllerTopContainer;

  /**
   * Private; bind is the only caller and passes every reference only after all seventeen lookups
   * have returned non-null.
   */
  private BjyPbLayoutControllerComponentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView controllerLockIv,
      @NonNull LinearLayout coverPlayerControllerBottomContainer,
      @NonNull TextView coverPlayerControllerFrame,
      @NonNull ImageView coverPlayerControllerImageViewBackIcon,
      @NonNull ImageView coverPlayerControllerImageViewPlayState,
      @NonNull ImageView coverPlayerControllerImageViewSwitchScreen,
      @NonNull TextView coverPlayerControllerRate, @NonNull TextView coverPlayerControllerRateTop,
      @NonNull TextView coverPlayerControllerRoomOutline,
      @NonNull SeekBar coverPlayerControllerSeekBar,
      @NonNull TextView coverPlayerControllerSubtitle,
      @NonNull TextView coverPlayerControllerSubtitleTop,
      @NonNull SubtitleView coverPlayerControllerSubtitleView,
      @NonNull TextView coverPlayerControllerTextViewCurrTime,
      @NonNull TextView coverPlayerControllerTextViewTotalTime,
      @NonNull TextView coverPlayerControllerTextViewVideoTitle,
      @NonNull ConstraintLayout coverPlayerControllerTopContainer) {
    this.rootView = rootView;
    this.controllerLockIv = controllerLockIv;
    this.coverPlayerControllerBottomContainer = coverPlayerControllerBottomContainer;
    this.coverPlayerControllerFrame = coverPlayerControllerFrame;
    this.coverPlayerControllerImageViewBackIcon = coverPlayerControllerImageViewBackIcon;
    this.coverPlayerControllerImageViewPlayState = coverPlayerControllerImageViewPlayState;
    this.coverPlayerControllerImageViewSwitchScreen = coverPlayerControllerImageViewSwitchScreen;
    this.coverPlayerControllerRate = coverPlayerControllerRate;
    this.coverPlayerControllerRateTop = coverPlayerControllerRateTop;
    this.coverPlayerControllerRoomOutline = coverPlayerControllerRoomOutline;
    this.coverPlayerControllerSeekBar = coverPlayerControllerSeekBar;
    this.coverPlayerControllerSubtitle = coverPlayerControllerSubtitle;
    this.coverPlayerControllerSubtitleTop = coverPlayerControllerSubtitleTop;
    this.coverPlayerControllerSubtitleView = coverPlayerControllerSubtitleView;
    this.coverPlayerControllerTextViewCurrTime = coverPlayerControllerTextViewCurrTime;
    this.coverPlayerControllerTextViewTotalTime = coverPlayerControllerTextViewTotalTime;
    this.coverPlayerControllerTextViewVideoTitle = coverPlayerControllerTextViewVideoTitle;
    this.coverPlayerControllerTopContainer = coverPlayerControllerTopContainer;
  }

  /**
   * Returns the RelativeLayout given to bind, to be attached by the caller when inflate was called
   * without a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment; adding the returned root to a container is up
   * to the caller.
   */
  @NonNull
  public static BjyPbLayoutControllerComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbLayoutControllerComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the returned view is the controller root that bind expects, not
    // the parent.
    View root = inflater.inflate(R.layout.bjy_pb_layout_controller_component, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the seventeen required children of rootView and throws at the first absent one;
   * nothing is stored until all are found.
   */
  @NonNull
  public static BjyPbLayoutControllerComponentBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup breaks out it still identifies the view that
    // was not found.
    int id;
    // Every failed check breaks out of this block, bypassing the return. Example: if everything up
    // to cover_player_controller_seek_bar is found but cover_player_controller_subtitle is absent,
    // id holds R.id.cover_player_controller_subtitle at the break and the six later ids are never
    // searched.
    missingId: {
      id = R.id.controller_lock_iv;
      ImageView controllerLockIv = ViewBindings.findChildViewById(rootView, id);
      if (controllerLockIv == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_bottom_container;
      LinearLayout coverPlayerControllerBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerBottomContainer == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_frame;
      TextView coverPlayerControllerFrame = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerFrame == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_image_view_back_icon;
      ImageView coverPlayerControllerImageViewBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerImageViewBackIcon == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_image_view_play_state;
      ImageView coverPlayerControllerImageViewPlayState = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerImageViewPlayState == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_image_view_switch_screen;
      ImageView coverPlayerControllerImageViewSwitchScreen = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerImageViewSwitchScreen == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_rate;
      TextView coverPlayerControllerRate = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerRate == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_rate_top;
      TextView coverPlayerControllerRateTop = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerRateTop == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_room_outline;
      TextView coverPlayerControllerRoomOutline = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerRoomOutline == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_seek_bar;
      SeekBar coverPlayerControllerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerSeekBar == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_subtitle;
      TextView coverPlayerControllerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerSubtitle == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_subtitle_top;
      TextView coverPlayerControllerSubtitleTop = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerSubtitleTop == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_subtitle_view;
      // The generic lookup is cast to SubtitleView on assignment; a view of another class with
      // this id throws ClassCastException here, not the missing-view exception.
      SubtitleView coverPlayerControllerSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerSubtitleView == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_text_view_curr_time;
      TextView coverPlayerControllerTextViewCurrTime = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerTextViewCurrTime == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_text_view_total_time;
      TextView coverPlayerControllerTextViewTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerTextViewTotalTime == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_text_view_video_title;
      TextView coverPlayerControllerTextViewVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerTextViewVideoTitle == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_top_container;
      // Last lookup; it fails with ClassCastException if the view at this id is not a
      // ConstraintLayout, or with the missing-view error if no such id exists under the root.
      ConstraintLayout coverPlayerControllerTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverPlayerControllerTopContainer == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout and throws ClassCastException otherwise, even
      // after every child was found.
      return new BjyPbLayoutControllerComponentBinding((RelativeLayout) rootView, controllerLockIv,
          coverPlayerControllerBottomContainer, coverPlayerControllerFrame,
          coverPlayerControllerImageViewBackIcon, coverPlayerControllerImageViewPlayState,
          coverPlayerControllerImageViewSwitchScreen, coverPlayerControllerRate,
          coverPlayerControllerRateTop, coverPlayerControllerRoomOutline,
          coverPlayerControllerSeekBar, coverPlayerControllerSubtitle,
          coverPlayerControllerSubtitleTop, coverPlayerControllerSubtitleView,
          coverPlayerControllerTextViewCurrTime, coverPlayerControllerTextViewTotalTime,
          coverPlayerControllerTextViewVideoTitle, coverPlayerControllerTopContainer);
    }
    // Builds the message from the resource name of the failing id, so it reads like a
    // package:id/entry name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
