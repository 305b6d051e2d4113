/*
 * Declares the views of the pad chat item layout and its two bindable variables, a ChatPadFragment
 * and an IMessageModel. The static inflate and bind methods produce the concrete binding through
 * ViewDataBinding. A subclass must implement the two setters that store these variables and
 * trigger a rebind.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.chat.ChatPadFragment;
import com.baijiayun.liveuibase.widgets.RoundImageView;

/**
 * Abstract so that the setters, and how a change reaches the views, are left to the implementing
 * class; the getters simply return whatever the last setter stored.
 */
public abstract class ItemPadChatBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView chatClientIv;

  @NonNull
  public final FrameLayout chatContainer;

  @NonNull
  public final TextView chatGroupName;

  @NonNull
  public final TextView chatRoleType;

  @NonNull
  public final TextView chatRoleTypeCopy;

  @NonNull
  public final TextView chatTimeTv;

  @NonNull
  public final RoundImageView chatUserAvatar;

  @NonNull
  public final TextView chatUserName;

  @NonNull
  public final ConstraintLayout chatUserNameContainer;

  /**
   * Supplies the formatting methods, for time, client icon, role and name, that the binding calls
   * with the message.
   */
  @Bindable
  protected ChatPadFragment mChatFragment;

  @Bindable
  protected IMessageModel mMessage;

  protected ItemPadChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView chatClientIv, FrameLayout chatContainer, TextView chatGroupName,
      TextView chatRoleType, TextView chatRoleTypeCopy, TextView chatTimeTv,
      RoundImageView chatUserAvatar, TextView chatUserName, ConstraintLayout chatUserNameContainer) {
    // The local field count is passed through for the base class to track observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatClientIv = chatClientIv;
    this.chatContainer = chatContainer;
    this.chatGroupName = chatGroupName;
    this.chatRoleType = chatRoleType;
    this.chatRoleTypeCopy = chatRoleTypeCopy;
    this.chatTimeTv = chatTimeTv;
    this.chatUserAvatar = chatUserAvatar;
    this.chatUserName = chatUserName;
    this.chatUserNameContainer = chatUserNameContainer;
  }

  public ChatPadFragment getChatFragment() {
    return mChatFragment;
  }

  public IMessageModel getMessage() {
    return mMessage;
  }

  /**
   * Implementations store the fragment and schedule a rebind; null is allowed.
   */
  public abstract void setChatFragment(@Nullable ChatPadFragment chatFragment);

  public abstract void setMessage(@Nullable IMessageModel message);

  @NonNull
  public static ItemPadChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil as the default, then builds the binding for
    // item_pad_chat under the given root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPadChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight through, so the inflated view is added to root only when it
    // is true.
    return ViewDataBinding.<ItemPadChatBinding>inflateInternal(inflater, R.layout.item_pad_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPadChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPadChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a parent
    // itself.
    return ViewDataBinding.<ItemPadChatBinding>inflateInternal(inflater, R.layout.item_pad_chat, null, false, component);
  }

  @NonNull
  public static ItemPadChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPadChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id given here matching the view's layout; the view must have
    // been inflated from item_pad_chat.
    return (ItemPadChatBinding)bind(component, view, R.layout.item_pad_chat);
  }
}
