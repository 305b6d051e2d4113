/*
 * Inflates fragment_emporium_book and keeps its root view. initView and addOnClick do nothing, so
 * the screen shows only what that layout defines.
 */
package com.selvobex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvobex.application.BaseFragment;
import com.selvobex.jinyingjie.R;

public class EmporiumBookFragment extends BaseFragment {


  private View view;

  @Override
  public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_emporium_book, container, false);
    return view;
  }

  @Override
  public void initView() {

  }

  @Override
  public void addOnClick() {

  }
}
