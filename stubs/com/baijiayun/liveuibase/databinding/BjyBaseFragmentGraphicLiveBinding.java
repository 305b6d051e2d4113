// Stand-in for the view binding that the build tools generate from layout bjy_base_fragment_graphic_live.
package com.baijiayun.liveuibase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveuibase.R;

public final class BjyBaseFragmentGraphicLiveBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView sequenceIv;
  public final TextView sequenceTv;
  public final ImageView placeIv;
  public final TextView placeTv;
  public final SmartRefreshLayout smartRefreshLayout;
  public final RecyclerView graphicContentRecycler;
  public final ImageView graphicNoContentIv;
  public final TextView graphicNoContentTv;

  private BjyBaseFragmentGraphicLiveBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.sequenceIv = rootView.findViewById(R.id.sequence_iv);
    this.sequenceTv = rootView.findViewById(R.id.sequence_tv);
    this.placeIv = rootView.findViewById(R.id.place_iv);
    this.placeTv = rootView.findViewById(R.id.place_tv);
    this.smartRefreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
    this.graphicContentRecycler = rootView.findViewById(R.id.graphic_content_recycler);
    this.graphicNoContentIv = rootView.findViewById(R.id.graphic_no_content_iv);
    this.graphicNoContentTv = rootView.findViewById(R.id.graphic_no_content_tv);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Binds without checks, so any missing child leaves its field null, whereas the generated bind
   * throws NullPointerException naming a missing required view's id; the generated inflate methods
   * are absent.
   */
  public static BjyBaseFragmentGraphicLiveBinding bind(View rootView) {
    return new BjyBaseFragmentGraphicLiveBinding((LinearLayout) rootView);
  }
}
