/*
 * Binds the R.layout.bjy_base_item_view_speaker_local layout to an immutable object holding its
 * RelativeLayout root, a FrameLayout and two TextViews. Either inflate overload inflates the
 * layout, attaches it to parent only when asked, and passes the root to bind. bind looks up the
 * three ids in a fixed order. It then builds the binding through the private constructor, or
 * throws naming the first id it could not find.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyBaseItemViewSpeakerLocalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Exposed as a bare container; this class puts nothing inside it.
   */
  @NonNull
  public final FrameLayout itemLocalSpeakerAvatarContainer;

  @NonNull
  public final TextView itemLocalSpeakerAwardCountTv;

  @NonNull
  public final TextView itemLocalSpeakerName;

  private BjyBaseItemViewSpeakerLocalBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout itemLocalSpeakerAvatarContainer,
      @NonNull TextView itemLocalSpeakerAwardCountTv, @NonNull TextView itemLocalSpeakerName) {
    this.rootView = rootView;
    this.itemLocalSpeakerAvatarContainer = itemLocalSpeakerAvatarContainer;
    this.itemLocalSpeakerAwardCountTv = itemLocalSpeakerAwardCountTv;
    this.itemLocalSpeakerName = itemLocalSpeakerName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseItemViewSpeakerLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseItemViewSpeakerLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here for layout params only. With attachToParent true and parent null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bjy_base_item_view_speaker_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseItemViewSpeakerLocalBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      id = R.id.item_local_speaker_avatar_container;
      FrameLayout itemLocalSpeakerAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemLocalSpeakerAvatarContainer == null) {
        break missingId;
      }

      id = R.id.item_local_speaker_award_count_tv;
      TextView itemLocalSpeakerAwardCountTv = ViewBindings.findChildViewById(rootView, id);
      if (itemLocalSpeakerAwardCountTv == null) {
        break missingId;
      }

      // Example: suppose the avatar container and the award count view exist but this name view
      // does not. Then id still holds R.id.item_local_speaker_name when the block breaks, so that
      // id's resource name ends the error message.
      id = R.id.item_local_speaker_name;
      TextView itemLocalSpeakerName = ViewBindings.findChildViewById(rootView, id);
      if (itemLocalSpeakerName == null) {
        break missingId;
      }

      return new BjyBaseItemViewSpeakerLocalBinding((RelativeLayout) rootView,
          itemLocalSpeakerAvatarContainer, itemLocalSpeakerAwardCountTv, itemLocalSpeakerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
