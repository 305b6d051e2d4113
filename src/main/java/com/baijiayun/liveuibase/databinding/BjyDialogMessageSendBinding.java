/*
 * Binds the message-send dialog layout to typed public fields, so callers can reach its views
 * without looking each one up. Both inflate overloads build the layout from its resource and pass
 * the root to bind. bind searches below that root for thirteen required ids in a fixed order and
 * throws NullPointerException naming the first id it cannot find. The nested reference section is
 * wrapped in its own binding class, so its children are reached through that object. Every field
 * is set once in the private constructor and never reassigned.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.chat.MsgEditText;

public final class BjyDialogMessageSendBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot. bind casts the root view to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dialogDividerLine;

  @NonNull
  public final View dialogIntervalLine;

  @NonNull
  public final AppCompatImageView dialogMessageEmoji;

  @NonNull
  public final AppCompatImageView dialogMessageSendBtn;

  @NonNull
  public final RelativeLayout dialogMessageSendContainer;

  @NonNull
  public final FrameLayout dialogMessageSendEmoji;

  @NonNull
  public final MsgEditText dialogMessageSendEt;

  @NonNull
  public final AppCompatImageView dialogMessageSendPic;

  @NonNull
  public final TextView dialogPrivateChatBtn;

  @NonNull
  public final FrameLayout dialogPrivateChatUsers;

  @NonNull
  public final LinearLayout dialogQuickReplyContainer;

  @NonNull
  public final HorizontalScrollView dialogQuickReplySclv;

  /**
   * Holds a child binding rather than a raw view. That binding's own bind is applied to the view
   * found under layout_reference, so its typed views are reached through this field.
   */
  @NonNull
  public final BjyBaseLayoutMessageReferenceBinding layoutReference;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument
   * before calling it.
   */
  private BjyDialogMessageSendBinding(@NonNull LinearLayout rootView,
      @NonNull View dialogDividerLine, @NonNull View dialogIntervalLine,
      @NonNull AppCompatImageView dialogMessageEmoji,
      @NonNull AppCompatImageView dialogMessageSendBtn,
      @NonNull RelativeLayout dialogMessageSendContainer,
      @NonNull FrameLayout dialogMessageSendEmoji, @NonNull MsgEditText dialogMessageSendEt,
      @NonNull AppCompatImageView dialogMessageSendPic, @NonNull TextView dialogPrivateChatBtn,
      @NonNull FrameLayout dialogPrivateChatUsers,
      @NonNull LinearLayout dialogQuickReplyContainer,
      @NonNull HorizontalScrollView dialogQuickReplySclv,
      @NonNull BjyBaseLayoutMessageReferenceBinding layoutReference) {
    this.rootView = rootView;
    this.dialogDividerLine = dialogDividerLine;
    this.dialogIntervalLine = dialogIntervalLine;
    this.dialogMessageEmoji = dialogMessageEmoji;
    this.dialogMessageSendBtn = dialogMessageSendBtn;
    this.dialogMessageSendContainer = dialogMessageSendContainer;
    this.dialogMessageSendEmoji = dialogMessageSendEmoji;
    this.dialogMessageSendEt = dialogMessageSendEt;
    this.dialogMessageSendPic = dialogMessageSendPic;
    this.dialogPrivateChatBtn = dialogPrivateChatBtn;
    this.dialogPrivateChatUsers = dialogPrivateChatUsers;
    this.dialogQuickReplyContainer = dialogQuickReplyContainer;
    this.dialogQuickReplySclv = dialogQuickReplySclv;
    this.layoutReference = layoutReference;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyDialogMessageSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root's layout parameters are then not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyDialogMessageSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams suited to the
    // parent without attaching the root. Because inflate then returns the layout root rather than
    // the parent, bind searches the right tree. If attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bjy_dialog_message_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyDialogMessageSendBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported. If both dialog_divider_line and
      // dialog_message_send_btn are absent, only dialog_divider_line appears in the message.
      id = R.id.dialog_divider_line;
      View dialogDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogDividerLine == null) {
        break missingId;
      }

      id = R.id.dialog_interval_line;
      View dialogIntervalLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogIntervalLine == null) {
        break missingId;
      }

      id = R.id.dialog_message_emoji;
      AppCompatImageView dialogMessageEmoji = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageEmoji == null) {
        break missingId;
      }

      id = R.id.dialog_message_send_btn;
      AppCompatImageView dialogMessageSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageSendBtn == null) {
        break missingId;
      }

      id = R.id.dialog_message_send_container;
      RelativeLayout dialogMessageSendContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageSendContainer == null) {
        break missingId;
      }

      id = R.id.dialog_message_send_emoji;
      FrameLayout dialogMessageSendEmoji = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageSendEmoji == null) {
        break missingId;
      }

      id = R.id.dialog_message_send_et;
      MsgEditText dialogMessageSendEt = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageSendEt == null) {
        break missingId;
      }

      id = R.id.dialog_message_send_pic;
      AppCompatImageView dialogMessageSendPic = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageSendPic == null) {
        break missingId;
      }

      id = R.id.dialog_private_chat_btn;
      TextView dialogPrivateChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivateChatBtn == null) {
        break missingId;
      }

      id = R.id.dialog_private_chat_users;
      FrameLayout dialogPrivateChatUsers = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivateChatUsers == null) {
        break missingId;
      }

      id = R.id.dialog_quick_reply_container;
      LinearLayout dialogQuickReplyContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogQuickReplyContainer == null) {
        break missingId;
      }

      id = R.id.dialog_quick_reply_sclv;
      HorizontalScrollView dialogQuickReplySclv = ViewBindings.findChildViewById(rootView, id);
      if (dialogQuickReplySclv == null) {
        break missingId;
      }

      id = R.id.layout_reference;
      // Typed as a plain View because only the included section's root is needed here. The child
      // binding turns it into typed fields.
      View layoutReference = ViewBindings.findChildViewById(rootView, id);
      if (layoutReference == null) {
        break missingId;
      }
      BjyBaseLayoutMessageReferenceBinding binding_layoutReference = BjyBaseLayoutMessageReferenceBinding.bind(layoutReference);

      // Runs only after all thirteen lookups succeed. A root that is not a LinearLayout still
      // fails here with ClassCastException.
      return new BjyDialogMessageSendBinding((LinearLayout) rootView, dialogDividerLine,
          dialogIntervalLine, dialogMessageEmoji, dialogMessageSendBtn, dialogMessageSendContainer,
          dialogMessageSendEmoji, dialogMessageSendEt, dialogMessageSendPic, dialogPrivateChatBtn,
          dialogPrivateChatUsers, dialogQuickReplyContainer, dialogQuickReplySclv,
          binding_layoutReference);
    }
    // id holds whichever id was assigned last before the break. getResourceName turns it into
    // package:type/entry form, so a missing dialog_message_send_et gives a message ending in
    // ":id/dialog_message_send_et".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
