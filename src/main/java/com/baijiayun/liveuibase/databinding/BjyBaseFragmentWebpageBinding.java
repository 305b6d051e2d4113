/*
 * Binds the R.layout.bjy_base_fragment_webpage layout to an immutable object holding its
 * LinearLayout root, a BJWebViewImpl and a ProgressBar. The inflate overloads inflate the layout,
 * optionally attach it, and hand the root to bind. bind looks up both ids in order and either
 * constructs the binding or throws naming the first id it could not find.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.livecore.ppt.BJWebViewImpl;
import com.baijiayun.liveuibase.R;

public final class BjyBaseFragmentWebpageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BJWebViewImpl baseWebview;

  @NonNull
  public final ProgressBar pbWebViewQuiz;

  private BjyBaseFragmentWebpageBinding(@NonNull LinearLayout rootView,
      @NonNull BJWebViewImpl baseWebview, @NonNull ProgressBar pbWebViewQuiz) {
    this.rootView = rootView;
    this.baseWebview = baseWebview;
    this.pbWebViewQuiz = pbWebViewQuiz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseFragmentWebpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseFragmentWebpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false and added to parent by hand afterwards. So
    // parent may be null only when attachToParent is false; otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.bjy_base_fragment_webpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseFragmentWebpageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      id = R.id.base_webview;
      BJWebViewImpl baseWebview = ViewBindings.findChildViewById(rootView, id);
      if (baseWebview == null) {
        break missingId;
      }

      id = R.id.pb_web_view_quiz;
      ProgressBar pbWebViewQuiz = ViewBindings.findChildViewById(rootView, id);
      if (pbWebViewQuiz == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both lookups succeed. A missing id is therefore
      // reported before a root of the wrong class can cause a ClassCastException.
      return new BjyBaseFragmentWebpageBinding((LinearLayout) rootView, baseWebview, pbWebViewQuiz);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
