/*
 * Inflates the answer window's situation layout and resolves its seven required children into
 * public final fields; these include a frame container and two StateTextView labels. inflate hands
 * the new root to bind. bind checks each id in sequence and either constructs the binding or
 * throws a NullPointerException naming the first absent id.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.common.StateTextView;

public final class BjyBaseAnswerWindowSituationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerView1;

  @NonNull
  public final LinearLayout llRankingContainer;

  @NonNull
  public final LinearLayout llResultContainer;

  @NonNull
  public final FrameLayout situationContainer;

  @NonNull
  public final StateTextView tvRanking;

  @NonNull
  public final StateTextView tvResult;

  @NonNull
  public final TextView tvRuleDescription;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is ever null.
   */
  private BjyBaseAnswerWindowSituationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView1, @NonNull LinearLayout llRankingContainer,
      @NonNull LinearLayout llResultContainer, @NonNull FrameLayout situationContainer,
      @NonNull StateTextView tvRanking, @NonNull StateTextView tvResult,
      @NonNull TextView tvRuleDescription) {
    this.rootView = rootView;
    this.dividerView1 = dividerView1;
    this.llRankingContainer = llRankingContainer;
    this.llResultContainer = llResultContainer;
    this.situationContainer = situationContainer;
    this.tvRanking = tvRanking;
    this.tvResult = tvResult;
    this.tvRuleDescription = tvRuleDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseAnswerWindowSituationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached and its layout_
    // attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseAnswerWindowSituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the result as the layout root, and attaching
    // afterwards with addView gives the same tree while bind still receives that root. parent may
    // be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.bjy_base_answer_window_situation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseAnswerWindowSituationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one falls through to the error.
    int id;
    // The labeled block lets any failed lookup break out past the return, with id still naming the
    // view that was not found.
    missingId: {
      id = R.id.divider_view1;
      View dividerView1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView1 == null) {
        break missingId;
      }

      id = R.id.ll_ranking_container;
      LinearLayout llRankingContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRankingContainer == null) {
        break missingId;
      }

      id = R.id.ll_result_container;
      LinearLayout llResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (llResultContainer == null) {
        break missingId;
      }

      id = R.id.situation_container;
      FrameLayout situationContainer = ViewBindings.findChildViewById(rootView, id);
      if (situationContainer == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      StateTextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.tv_result;
      StateTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_rule_description;
      TextView tvRuleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleDescription == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails here with
      // ClassCastException rather than with the missing-view error.
      return new BjyBaseAnswerWindowSituationBinding((ConstraintLayout) rootView, dividerView1,
          llRankingContainer, llResultContainer, situationContainer, tvRanking, tvResult,
          tvRuleDescription);
    }
    // For instance, a layout lacking tv_rule_description but holding the other six children yields
    // a message ending in :id/tv_rule_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
