/*
 * Binds a chat-user list item: a RelativeLayout root holding an avatar, a name and two tag
 * TextViews. bind requires all four children and throws NullPointerException naming the first
 * absent id. itemPrivateChatUser is not looked up but is set to the root itself. It therefore
 * refers to the same object that getRoot returns.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.RoundImageView;

public final class BjyItemChatUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemChatUserAssistTag;

  @NonNull
  public final RoundImageView itemChatUserAvatar;

  @NonNull
  public final TextView itemChatUserName;

  @NonNull
  public final TextView itemChatUserTeacherTag;

  /**
   * Always the same object as rootView, since bind assigns the cast root to it.
   */
  @NonNull
  public final RelativeLayout itemPrivateChatUser;

  private BjyItemChatUserBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemChatUserAssistTag, @NonNull RoundImageView itemChatUserAvatar,
      @NonNull TextView itemChatUserName, @NonNull TextView itemChatUserTeacherTag,
      @NonNull RelativeLayout itemPrivateChatUser) {
    this.rootView = rootView;
    this.itemChatUserAssistTag = itemChatUserAssistTag;
    this.itemChatUserAvatar = itemChatUserAvatar;
    this.itemChatUserName = itemChatUserName;
    this.itemChatUserTeacherTag = itemChatUserTeacherTag;
    this.itemPrivateChatUser = itemPrivateChatUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyItemChatUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyItemChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets this item's root. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.bjy_item_chat_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyItemChatUserBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // Lookups run in this order, so when both tags are missing, item_chat_user_assist_tag is the
      // id reported.
      id = R.id.item_chat_user_assist_tag;
      TextView itemChatUserAssistTag = ViewBindings.findChildViewById(rootView, id);
      if (itemChatUserAssistTag == null) {
        break missingId;
      }

      id = R.id.item_chat_user_avatar;
      RoundImageView itemChatUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemChatUserAvatar == null) {
        break missingId;
      }

      id = R.id.item_chat_user_name;
      TextView itemChatUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemChatUserName == null) {
        break missingId;
      }

      id = R.id.item_chat_user_teacher_tag;
      TextView itemChatUserTeacherTag = ViewBindings.findChildViewById(rootView, id);
      if (itemChatUserTeacherTag == null) {
        break missingId;
      }

      // No lookup and no null check: reusing the root means this view cannot be missing. A root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout itemPrivateChatUser = (RelativeLayout) rootView;

      // The root is passed twice, once as rootView and once as itemPrivateChatUser.
      return new BjyItemChatUserBinding((RelativeLayout) rootView, itemChatUserAssistTag,
          itemChatUserAvatar, itemChatUserName, itemChatUserTeacherTag, itemPrivateChatUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
