// Stand-in for the view binding that the build tools generate from layout bjy_base_item_linear_graphic_content.
package com.baijiayun.liveuibase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.flexbox.FlexboxLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveuibase.R;

public final class BjyBaseItemLinearGraphicContentBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView itemPublisherAvatar;
  public final TextView itemPublisherName;
  public final TextView itemPublishTime;
  public final TextView itemPublishContent;
  public final FlexboxLayout flexboxLayout;

  private BjyBaseItemLinearGraphicContentBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.itemPublisherAvatar = rootView.findViewById(R.id.item_publisher_avatar);
    this.itemPublisherName = rootView.findViewById(R.id.item_publisher_name);
    this.itemPublishTime = rootView.findViewById(R.id.item_publish_time);
    this.itemPublishContent = rootView.findViewById(R.id.item_publish_content);
    this.flexboxLayout = rootView.findViewById(R.id.flexbox_layout);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds without checks, so a missing child leaves its field null, while the generated bind
   * throws NullPointerException naming a missing required view's id.
   */
  public static BjyBaseItemLinearGraphicContentBinding bind(View rootView) {
    return new BjyBaseItemLinearGraphicContentBinding((LinearLayout) rootView);
  }
}
