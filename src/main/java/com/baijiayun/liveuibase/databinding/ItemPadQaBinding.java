/*
 * Holds direct references to the views of the item_pad_qa layout, found by id, with no bound
 * variables. inflate creates the layout and passes it to bind, which looks up each required child
 * in turn. bind fails with a NullPointerException naming the first id it cannot find.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class ItemPadQaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout qaAskContainer;

  @NonNull
  public final TextView qaAskFromMe;

  @NonNull
  public final TextView qaAskFromName;

  @NonNull
  public final TextView qaAskTime;

  @NonNull
  public final LinearLayout qaContentContainer;

  private ItemPadQaBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout qaAskContainer, @NonNull TextView qaAskFromMe,
      @NonNull TextView qaAskFromName, @NonNull TextView qaAskTime,
      @NonNull LinearLayout qaContentContainer) {
    this.rootView = rootView;
    this.qaAskContainer = qaAskContainer;
    this.qaAskFromMe = qaAskFromMe;
    this.qaAskFromName = qaAskFromName;
    this.qaAskTime = qaAskTime;
    this.qaContentContainer = qaContentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPadQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPadQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so layout params come from the parent while the
    // attach step below adds it explicitly. attachToParent true therefore needs a non-null parent,
    // or addView throws.
    View root = inflater.inflate(R.layout.item_pad_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then checks that every expected child view is present.
    return bind(root);
  }

  @NonNull
  public static ItemPadQaBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // Breaking out of this labeled block skips the constructor and leaves id holding the view that
    // was not found.
    missingId: {
      id = R.id.qa_ask_container;
      // The search covers descendants of rootView, not the root itself.
      ConstraintLayout qaAskContainer = ViewBindings.findChildViewById(rootView, id);
      if (qaAskContainer == null) {
        break missingId;
      }

      id = R.id.qa_ask_from_me;
      TextView qaAskFromMe = ViewBindings.findChildViewById(rootView, id);
      if (qaAskFromMe == null) {
        break missingId;
      }

      id = R.id.qa_ask_from_name;
      TextView qaAskFromName = ViewBindings.findChildViewById(rootView, id);
      if (qaAskFromName == null) {
        break missingId;
      }

      id = R.id.qa_ask_time;
      TextView qaAskTime = ViewBindings.findChildViewById(rootView, id);
      if (qaAskTime == null) {
        break missingId;
      }

      id = R.id.qa_content_container;
      LinearLayout qaContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (qaContentContainer == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a RelativeLayout.
      return new ItemPadQaBinding((RelativeLayout) rootView, qaAskContainer, qaAskFromMe,
          qaAskFromName, qaAskTime, qaContentContainer);
    }
    // Turns the numeric id into its resource name for the error message, such as the name for
    // qa_ask_time if that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
