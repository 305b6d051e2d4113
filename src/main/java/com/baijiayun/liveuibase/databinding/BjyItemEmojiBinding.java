/*
 * Binds a single emoji item: a LinearLayout root containing one required ImageView under
 * item_emoji_iv. inflate creates the root and passes it to bind. bind throws NullPointerException
 * with the resource name when the image view is missing; otherwise it casts the root and wraps
 * both views.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyItemEmojiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemEmojiIv;

  private BjyItemEmojiBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemEmojiIv) {
    this.rootView = rootView;
    this.itemEmojiIv = itemEmojiIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyItemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches only after inflating, so bind receives the item root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bjy_item_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyItemEmojiBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.item_emoji_iv;
      ImageView itemEmojiIv = ViewBindings.findChildViewById(rootView, id);
      if (itemEmojiIv == null) {
        break missingId;
      }

      // Reached only once the image view is found. The cast requires a LinearLayout root.
      return new BjyItemEmojiBinding((LinearLayout) rootView, itemEmojiIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
