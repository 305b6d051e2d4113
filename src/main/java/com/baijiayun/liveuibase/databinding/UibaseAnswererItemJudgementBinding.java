/*
 * Binds the judgement option item's check icon, option icon and option label, found by id under a
 * RelativeLayout root; bind stops at the first absent view and reports its resource name in a
 * NullPointerException.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class UibaseAnswererItemJudgementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivOption;

  @NonNull
  public final TextView tvOption;

  private UibaseAnswererItemJudgementBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivCheck, @NonNull AppCompatImageView ivOption,
      @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivOption = ivOption;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UibaseAnswererItemJudgementBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item with no parent; the caller attaches getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UibaseAnswererItemJudgementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so true requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.uibase_answerer_item_judgement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UibaseAnswererItemJudgementBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // The lookups run in the order ivCheck, ivOption, tvOption, and the first null ends the block
    // with id still naming that view.
    missingId: {
      id = R.id.iv_check;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_option;
      AppCompatImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast throws if the layout root is not a
      // RelativeLayout.
      return new UibaseAnswererItemJudgementBinding((RelativeLayout) rootView, ivCheck, ivOption,
          tvOption);
    }
    // The id is resolved to its resource name so the exception shows which view the layout is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
