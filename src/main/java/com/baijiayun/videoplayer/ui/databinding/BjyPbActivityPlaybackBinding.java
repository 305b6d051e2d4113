/*
 * Binds the playback screen layout to typed view references. Either inflate overload builds the
 * tree from R.layout.bjy_pb_activity_playback and hands its root to bind. bind looks up each
 * required descendant by id, stops at the first absent one and throws, and otherwise passes every
 * view to the private constructor. The result holds thirteen looked-up descendants plus the root
 * RelativeLayout, which is exposed both through getRoot and through pbRoomRootContainer. Callers
 * may also call bind on a tree they inflated themselves, but its root must be a RelativeLayout.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.widget.BJYPlaybackContainer;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;
import com.baijiayun.videoplayer.ui.widget.CustomerGiftView;
import com.baijiayun.videoplayer.ui.widget.DragFrameLayout;

public final class BjyPbActivityPlaybackBinding implements ViewBinding {
  /**
   * Root of the bound tree, reached through getRoot; bind stores the same object in
   * pbRoomRootContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First of three DragFrameLayout fields; each is matched by its own id, so the three refer to
   * different views in the layout.
   */
  @NonNull
  public final DragFrameLayout activityCloudVideoContainer;

  @NonNull
  public final DragFrameLayout activityDialogQuestionTool;

  @NonNull
  public final DragFrameLayout dragFramelayout;

  @NonNull
  public final FrameLayout flPbChatContentContainer;

  @NonNull
  public final BJYPlaybackContainer flPbContainerBig;

  @NonNull
  public final ImageView fragmentLeftMenuAnnouncement;

  @NonNull
  public final ImageView fragmentLeftMenuQuestionAnswer;

  @NonNull
  public final ImageView ivPbChatSwitch;

  /**
   * pbBjyCloudVideoView and pbBjyVideoview share the type BJYVideoView, so swapping their ids in
   * the layout would raise no error and would silently swap which field points to which view.
   */
  @NonNull
  public final BJYVideoView pbBjyCloudVideoView;

  @NonNull
  public final LinearLayout pbBjyGiftContainer;

  @NonNull
  public final CustomerGiftView pbBjyGiftView;

  @NonNull
  public final BJYVideoView pbBjyVideoview;

  /**
   * Not found by id. bind assigns the root view itself here, so this field and getRoot return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout pbRoomRootContainer;

  @NonNull
  public final ImageView switchIv;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; the constructor
   * only stores the references.
   */
  private BjyPbActivityPlaybackBinding(@NonNull RelativeLayout rootView,
      @NonNull DragFrameLayout activityCloudVideoContainer,
      @NonNull DragFrameLayout activityDialogQuestionTool,
      @NonNull DragFrameLayout dragFramelayout, @NonNull FrameLayout flPbChatContentContainer,
      @NonNull BJYPlaybackContainer flPbContainerBig,
      @NonNull ImageView fragmentLeftMenuAnnouncement,
      @NonNull ImageView fragmentLeftMenuQuestionAnswer, @NonNull ImageView ivPbChatSwitch,
      @NonNull BJYVideoView pbBjyCloudVideoView, @NonNull LinearLayout pbBjyGiftContainer,
      @NonNull CustomerGiftView pbBjyGiftView, @NonNull BJYVideoView pbBjyVideoview,
      @NonNull RelativeLayout pbRoomRootContainer, @NonNull ImageView switchIv) {
    this.rootView = rootView;
    this.activityCloudVideoContainer = activityCloudVideoContainer;
    this.activityDialogQuestionTool = activityDialogQuestionTool;
    this.dragFramelayout = dragFramelayout;
    this.flPbChatContentContainer = flPbChatContentContainer;
    this.flPbContainerBig = flPbContainerBig;
    this.fragmentLeftMenuAnnouncement = fragmentLeftMenuAnnouncement;
    this.fragmentLeftMenuQuestionAnswer = fragmentLeftMenuQuestionAnswer;
    this.ivPbChatSwitch = ivPbChatSwitch;
    this.pbBjyCloudVideoView = pbBjyCloudVideoView;
    this.pbBjyGiftContainer = pbBjyGiftContainer;
    this.pbBjyGiftView = pbBjyGiftView;
    this.pbBjyVideoview = pbBjyVideoview;
    this.pbRoomRootContainer = pbRoomRootContainer;
    this.switchIv = switchIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static BjyPbActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches manually below. The parent then only supplies layout
    // parameters, and inflate returns the layout root rather than the parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.bjy_pb_activity_playback, parent, false);
    // When attachToParent is true the parent must be non-null; a null parent here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required descendant of rootView in a fixed order and throws on the first one it
   * cannot find.
   */
  @NonNull
  public static BjyPbActivityPlaybackBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // A failed lookup breaks out of this labeled block, skips the return and reaches the error
    // path. The ids are tried in alphabetical order of their names. Example: if the first three
    // are found but fl_pb_chat_content_container is absent, id stays
    // R.id.fl_pb_chat_content_container and no later id is searched.
    missingId: {
      id = R.id.activity_cloud_video_container;
      // The generic result is cast to DragFrameLayout on assignment, so a view with this id but
      // another class throws ClassCastException here instead of the missing-view error.
      DragFrameLayout activityCloudVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityCloudVideoContainer == null) {
        break missingId;
      }

      id = R.id.activity_dialog_question_tool;
      DragFrameLayout activityDialogQuestionTool = ViewBindings.findChildViewById(rootView, id);
      if (activityDialogQuestionTool == null) {
        break missingId;
      }

      id = R.id.drag_framelayout;
      DragFrameLayout dragFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (dragFramelayout == null) {
        break missingId;
      }

      id = R.id.fl_pb_chat_content_container;
      FrameLayout flPbChatContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPbChatContentContainer == null) {
        break missingId;
      }

      id = R.id.fl_pb_container_big;
      BJYPlaybackContainer flPbContainerBig = ViewBindings.findChildViewById(rootView, id);
      if (flPbContainerBig == null) {
        break missingId;
      }

      id = R.id.fragment_left_menu_announcement;
      ImageView fragmentLeftMenuAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLeftMenuAnnouncement == null) {
        break missingId;
      }

      id = R.id.fragment_left_menu_question_answer;
      ImageView fragmentLeftMenuQuestionAnswer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLeftMenuQuestionAnswer == null) {
        break missingId;
      }

      id = R.id.iv_pb_chat_switch;
      ImageView ivPbChatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivPbChatSwitch == null) {
        break missingId;
      }

      id = R.id.pb_bjy_cloud_video_view;
      BJYVideoView pbBjyCloudVideoView = ViewBindings.findChildViewById(rootView, id);
      if (pbBjyCloudVideoView == null) {
        break missingId;
      }

      id = R.id.pb_bjy_gift_container;
      LinearLayout pbBjyGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (pbBjyGiftContainer == null) {
        break missingId;
      }

      id = R.id.pb_bjy_gift_view;
      CustomerGiftView pbBjyGiftView = ViewBindings.findChildViewById(rootView, id);
      if (pbBjyGiftView == null) {
        break missingId;
      }

      id = R.id.pb_bjy_videoview;
      BJYVideoView pbBjyVideoview = ViewBindings.findChildViewById(rootView, id);
      if (pbBjyVideoview == null) {
        break missingId;
      }

      // The root is reused instead of searched for. This cast throws ClassCastException if the
      // layout root is not a RelativeLayout, before switch_iv is looked up.
      RelativeLayout pbRoomRootContainer = (RelativeLayout) rootView;

      id = R.id.switch_iv;
      ImageView switchIv = ViewBindings.findChildViewById(rootView, id);
      if (switchIv == null) {
        break missingId;
      }

      return new BjyPbActivityPlaybackBinding((RelativeLayout) rootView, activityCloudVideoContainer,
          activityDialogQuestionTool, dragFramelayout, flPbChatContentContainer, flPbContainerBig,
          fragmentLeftMenuAnnouncement, fragmentLeftMenuQuestionAnswer, ivPbChatSwitch,
          pbBjyCloudVideoView, pbBjyGiftContainer, pbBjyGiftView, pbBjyVideoview,
          pbRoomRootContainer, switchIv);
    }
    // Converts the numeric id into its resource name in package:id/entry form, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
