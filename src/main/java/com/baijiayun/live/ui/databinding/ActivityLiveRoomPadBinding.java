/*
 * Binds the views of the pad live-room activity layout to typed fields. inflate builds the view
 * tree and hands its root to bind, which resolves each required child by id and stops at the first
 * it cannot find, throwing a NullPointerException that names that id. Only the top-parent view may
 * be absent, and its field is then null. The root ConstraintLayout is held twice, as rootView for
 * getRoot and as the root-container field, and every field is final once the private constructor
 * has run.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.live.ui.R;
import com.baijiayun.liveuibase.base.BaseLayer;
import com.baijiayun.liveuibase.widgets.AwardView;
import com.baijiayun.liveuibase.widgets.DragFrameLayout;
import com.baijiayun.liveuibase.widgets.LiveCountdownView;

public final class ActivityLiveRoomPadBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as activityLiveRoomRootContainer, since bind casts
   * the one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View activityClassEyeCareLayer;

  @NonNull
  public final DragFrameLayout activityDialogTimerPad;

  @NonNull
  public final AppCompatImageView activityLiveBackgroundIv;

  @NonNull
  public final LiveCountdownView activityLiveCountdownView;

  @NonNull
  public final FrameLayout activityLiveRoomLotteryPad;

  @NonNull
  public final RelativeLayout activityLiveRoomPadBackground;

  @NonNull
  public final FrameLayout activityLiveRoomPadRoomErrorContainer;

  @NonNull
  public final FrameLayout activityLiveRoomPadRoomFullScreenContainer;

  @NonNull
  public final FrameLayout activityLiveRoomPadRoomInteractionContainer;

  @NonNull
  public final FrameLayout activityLiveRoomPadRoomMainVideoContainer;

  @NonNull
  public final FrameLayout activityLiveRoomPadRoomPptContainer;

  @NonNull
  public final LinearLayout activityLiveRoomPadRoomRightContainer;

  @NonNull
  public final FrameLayout activityLiveRoomPadRoomTopContainer;

  /**
   * The only nullable field: bind looks this view up with no null check, so callers must test it
   * before use.
   */
  @Nullable
  public final LinearLayout activityLiveRoomPadRoomTopParent;

  @NonNull
  public final FrameLayout activityLiveRoomPadRoomVideosContainer;

  @NonNull
  public final FrameLayout activityLiveRoomPptManage;

  @NonNull
  public final FrameLayout activityLiveRoomRedPacketPad;

  /**
   * Same object as rootView; bind does not search for it among the children.
   */
  @NonNull
  public final ConstraintLayout activityLiveRoomRootContainer;

  @NonNull
  public final BaseLayer activityLiveToolbox;

  @NonNull
  public final AwardView awardView;

  /**
   * Private so that instances come only from bind, which has already checked every non-null
   * argument; each argument is stored as given.
   */
  private ActivityLiveRoomPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull View activityClassEyeCareLayer, @NonNull DragFrameLayout activityDialogTimerPad,
      @NonNull AppCompatImageView activityLiveBackgroundIv,
      @NonNull LiveCountdownView activityLiveCountdownView,
      @NonNull FrameLayout activityLiveRoomLotteryPad,
      @NonNull RelativeLayout activityLiveRoomPadBackground,
      @NonNull FrameLayout activityLiveRoomPadRoomErrorContainer,
      @NonNull FrameLayout activityLiveRoomPadRoomFullScreenContainer,
      @NonNull FrameLayout activityLiveRoomPadRoomInteractionContainer,
      @NonNull FrameLayout activityLiveRoomPadRoomMainVideoContainer,
      @NonNull FrameLayout activityLiveRoomPadRoomPptContainer,
      @NonNull LinearLayout activityLiveRoomPadRoomRightContainer,
      @NonNull FrameLayout activityLiveRoomPadRoomTopContainer,
      @Nullable LinearLayout activityLiveRoomPadRoomTopParent,
      @NonNull FrameLayout activityLiveRoomPadRoomVideosContainer,
      @NonNull FrameLayout activityLiveRoomPptManage, @NonNull FrameLayout activityLiveRoomRedPacketPad, @NonNull ConstraintLayout activityLiveRoomRootContainer,
      @NonNull BaseLayer activityLiveToolbox, @NonNull AwardView awardView) {
    this.rootView = rootView;
    this.activityClassEyeCareLayer = activityClassEyeCareLayer;
    this.activityDialogTimerPad = activityDialogTimerPad;
    this.activityLiveBackgroundIv = activityLiveBackgroundIv;
    this.activityLiveCountdownView = activityLiveCountdownView;
    this.activityLiveRoomLotteryPad = activityLiveRoomLotteryPad;
    this.activityLiveRoomPadBackground = activityLiveRoomPadBackground;
    this.activityLiveRoomPadRoomErrorContainer = activityLiveRoomPadRoomErrorContainer;
    this.activityLiveRoomPadRoomFullScreenContainer = activityLiveRoomPadRoomFullScreenContainer;
    this.activityLiveRoomPadRoomInteractionContainer = activityLiveRoomPadRoomInteractionContainer;
    this.activityLiveRoomPadRoomMainVideoContainer = activityLiveRoomPadRoomMainVideoContainer;
    this.activityLiveRoomPadRoomPptContainer = activityLiveRoomPadRoomPptContainer;
    this.activityLiveRoomPadRoomRightContainer = activityLiveRoomPadRoomRightContainer;
    this.activityLiveRoomPadRoomTopContainer = activityLiveRoomPadRoomTopContainer;
    this.activityLiveRoomPadRoomTopParent = activityLiveRoomPadRoomTopParent;
    this.activityLiveRoomPadRoomVideosContainer = activityLiveRoomPadRoomVideosContainer;
    this.activityLiveRoomPptManage = activityLiveRoomPptManage;
    this.activityLiveRoomRedPacketPad = activityLiveRoomRedPacketPad;
    this.activityLiveRoomRootContainer = activityLiveRoomRootContainer;
    this.activityLiveToolbox = activityLiveToolbox;
    this.awardView = awardView;
  }

  /**
   * Satisfies ViewBinding by returning the root view that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container, and the view is left unattached.
   */
  @NonNull
  public static ActivityLiveRoomPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent serves only for layout params during inflation and, when attachToParent is true, as the
   * view the root is added to.
   */
  @NonNull
  public static ActivityLiveRoomPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the result is the layout's own root rather than
    // the parent, which bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_live_room_pad, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; the root is attached before bind runs, so a missing view still throws
    // after the root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids and inflates or attaches nothing; ids are
   * checked in a fixed order, so the error names only the first missing one in that order, not all
   * of them.
   */
  @NonNull
  public static ActivityLiveRoomPadBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up; after a break it still names the view that was not
    // found, for the exception message.
    int id;
    // Labeled block used as a jump target: every break leaves it with id set to the failed lookup,
    // and only a full pass reaches the return inside.
    missingId: {
      id = R.id.activity_class_eye_care_layer;
      View activityClassEyeCareLayer = ViewBindings.findChildViewById(rootView, id);
      if (activityClassEyeCareLayer == null) {
        break missingId;
      }

      id = R.id.activity_dialog_timer_pad;
      DragFrameLayout activityDialogTimerPad = ViewBindings.findChildViewById(rootView, id);
      if (activityDialogTimerPad == null) {
        break missingId;
      }

      id = R.id.activity_live_background_iv;
      AppCompatImageView activityLiveBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveBackgroundIv == null) {
        break missingId;
      }

      id = R.id.activity_live_countdown_view;
      LiveCountdownView activityLiveCountdownView = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveCountdownView == null) {
        break missingId;
      }

      id = R.id.activity_live_room_lottery_pad;
      FrameLayout activityLiveRoomLotteryPad = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomLotteryPad == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_background;
      RelativeLayout activityLiveRoomPadBackground = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadBackground == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_room_error_container;
      FrameLayout activityLiveRoomPadRoomErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomErrorContainer == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_room_full_screen_container;
      FrameLayout activityLiveRoomPadRoomFullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomFullScreenContainer == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_room_interaction_container;
      FrameLayout activityLiveRoomPadRoomInteractionContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomInteractionContainer == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_room_main_video_container;
      FrameLayout activityLiveRoomPadRoomMainVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomMainVideoContainer == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_room_ppt_container;
      FrameLayout activityLiveRoomPadRoomPptContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomPptContainer == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_room_right_container;
      LinearLayout activityLiveRoomPadRoomRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomRightContainer == null) {
        break missingId;
      }

      id = R.id.activity_live_room_pad_room_top_container;
      FrameLayout activityLiveRoomPadRoomTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomTopContainer == null) {
        break missingId;
      }

      // Optional view: may be absent from some layout variants
      LinearLayout activityLiveRoomPadRoomTopParent = ViewBindings.findChildViewById(rootView, R.id.activity_live_room_pad_room_top_parent);

      // The optional lookup above does not assign id, so id still holds the top-container id until
      // this line; no break can happen in between, so the message stays correct.
      id = R.id.activity_live_room_pad_room_videos_container;
      FrameLayout activityLiveRoomPadRoomVideosContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPadRoomVideosContainer == null) {
        break missingId;
      }

      id = R.id.activity_live_room_ppt_manage;
      FrameLayout activityLiveRoomPptManage = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomPptManage == null) {
        break missingId;
      }

      id = R.id.activity_live_room_red_packet_pad;
      FrameLayout activityLiveRoomRedPacketPad = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveRoomRedPacketPad == null) {
        break missingId;
      }

      // A cast rather than a lookup, so no missing-id break is possible here; a root of another
      // type throws ClassCastException instead.
      ConstraintLayout activityLiveRoomRootContainer = (ConstraintLayout) rootView;

      id = R.id.activity_live_toolbox;
      BaseLayer activityLiveToolbox = ViewBindings.findChildViewById(rootView, id);
      if (activityLiveToolbox == null) {
        break missingId;
      }

      id = R.id.award_view;
      AwardView awardView = ViewBindings.findChildViewById(rootView, id);
      if (awardView == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; argument order must match the
      // constructor's parameters, since many of them share the FrameLayout type and a swap would
      // still compile.
      return new ActivityLiveRoomPadBinding((ConstraintLayout) rootView,
          activityClassEyeCareLayer, activityDialogTimerPad, activityLiveBackgroundIv,
          activityLiveCountdownView, activityLiveRoomLotteryPad, activityLiveRoomPadBackground,
          activityLiveRoomPadRoomErrorContainer, activityLiveRoomPadRoomFullScreenContainer,
          activityLiveRoomPadRoomInteractionContainer, activityLiveRoomPadRoomMainVideoContainer,
          activityLiveRoomPadRoomPptContainer, activityLiveRoomPadRoomRightContainer,
          activityLiveRoomPadRoomTopContainer, activityLiveRoomPadRoomTopParent,
          activityLiveRoomPadRoomVideosContainer, activityLiveRoomPptManage, activityLiveRoomRedPacketPad, activityLiveRoomRootContainer,
          activityLiveToolbox, awardView);
    }
    // Turns the numeric id into its resource name, in the form package:id/name, so the message
    // identifies the view; getResourceName itself throws if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so any catch block for that type also catches a layout
    // that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
