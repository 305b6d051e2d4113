// Stand-in for the view binding that the build tools generate from layout bjy_base_layout_message_reference (the quoted-message bar).
package com.baijiayun.liveuibase.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BjyBaseLayoutMessageReferenceBinding implements ViewBinding {
  private final LinearLayout rootView;

  private BjyBaseLayoutMessageReferenceBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BjyBaseLayoutMessageReferenceBinding bind(View rootView) {
    // A null root yields a binding whose getRoot() is null here; the generated bind throws
    // NullPointerException instead.
    return new BjyBaseLayoutMessageReferenceBinding((LinearLayout) rootView);
  }
}
