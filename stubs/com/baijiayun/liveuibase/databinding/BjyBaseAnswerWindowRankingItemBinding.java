// Stand-in for the view binding that the build tools generate from layout bjy_base_answer_window_ranking_item (a row of the answer ranking).
package com.baijiayun.liveuibase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveuibase.R;

public final class BjyBaseAnswerWindowRankingItemBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final View viewSelect;
  public final TextView tvRankingNumber;
  public final TextView tvRankingName;
  public final TextView tvGroupName;
  public final ImageView ivAnswerTrueOrFalse;
  public final TextView tvPraiseScore;

  private BjyBaseAnswerWindowRankingItemBinding(LinearLayout rootView) {
    this.rootView = rootView;
    viewSelect = rootView.findViewById(R.id.view_select);
    tvRankingNumber = rootView.findViewById(R.id.tv_ranking_number);
    tvRankingName = rootView.findViewById(R.id.tv_ranking_name);
    tvGroupName = rootView.findViewById(R.id.tv_group_name);
    ivAnswerTrueOrFalse = rootView.findViewById(R.id.iv_answer_true_or_false);
    tvPraiseScore = rootView.findViewById(R.id.tv_praise_score);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds without checks, so a missing child leaves its field null, whereas the generated bind
   * throws NullPointerException naming a missing required view's id; there are no inflate methods.
   */
  public static BjyBaseAnswerWindowRankingItemBinding bind(View rootView) {
    return new BjyBaseAnswerWindowRankingItemBinding((LinearLayout) rootView);
  }
}
