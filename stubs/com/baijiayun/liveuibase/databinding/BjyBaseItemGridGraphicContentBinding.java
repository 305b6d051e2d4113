// Stand-in for the view binding that the build tools generate from layout bjy_base_item_grid_graphic_content.
package com.baijiayun.liveuibase.databinding;

import android.view.View;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveuibase.R;

public final class BjyBaseItemGridGraphicContentBinding implements ViewBinding {
  private final ImageFilterView rootView;
  public final ImageFilterView itemGraphicIv;

  private BjyBaseItemGridGraphicContentBinding(ImageFilterView rootView) {
    this.rootView = rootView;
    this.itemGraphicIv = rootView;
  }

  @Override
  @NonNull
  public ImageFilterView getRoot() {
    return rootView;
  }

  /**
   * A null root gives null fields here, while the generated bind throws NullPointerException
   * instead.
   */
  public static BjyBaseItemGridGraphicContentBinding bind(View rootView) {
    return new BjyBaseItemGridGraphicContentBinding((ImageFilterView) rootView);
  }
}
