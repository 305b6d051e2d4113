/*
 * Binds the evaluation fragment layout: a LinearLayout root holding a ProgressBar and a
 * BJWebViewImpl, both required. bind checks the progress bar first, then the web view, and throws
 * NullPointerException naming the first missing id. Both inflate overloads pass through bind, so
 * freshly inflated layouts get the same check.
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

public final class BjyFragmentEvaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbWebViewEva;

  @NonNull
  public final BJWebViewImpl wvEvaMain;

  private BjyFragmentEvaBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbWebViewEva,
      @NonNull BJWebViewImpl wvEvaMain) {
    this.rootView = rootView;
    this.pbWebViewEva = pbWebViewEva;
    this.wvEvaMain = wvEvaMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyFragmentEvaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyFragmentEvaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always gets the layout root. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.bjy_fragment_eva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyFragmentEvaBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.pb_web_view_eva;
      ProgressBar pbWebViewEva = ViewBindings.findChildViewById(rootView, id);
      if (pbWebViewEva == null) {
        break missingId;
      }

      // Checked after the progress bar, so when both views are missing the message names
      // pb_web_view_eva.
      id = R.id.wv_eva_main;
      BJWebViewImpl wvEvaMain = ViewBindings.findChildViewById(rootView, id);
      if (wvEvaMain == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout.
      return new BjyFragmentEvaBinding((LinearLayout) rootView, pbWebViewEva, wvEvaMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
