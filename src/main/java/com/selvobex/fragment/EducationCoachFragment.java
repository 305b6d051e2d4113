/*
 * Supplies the exam coach screen by inflating fragment_education_coach. getInstance hands out one
 * shared instance, created on its first call. initView and addOnClick are empty.
 */
package com.selvobex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvobex.application.BaseFragment;
import com.selvobex.jinyingjie.R;

/**
 * 应试教练
 */
public class EducationCoachFragment extends BaseFragment {

  private static EducationCoachFragment educationCoachFragment;

  private View view;

  @Override
  public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_education_coach, container, false);
    return view;
  }

  /**
   * The first call creates the instance, and every later call returns that same object.
   */
  public static EducationCoachFragment getInstance() {
    if (educationCoachFragment == null) {
      educationCoachFragment = new EducationCoachFragment();
    }
    return educationCoachFragment;
  }

  @Override
  public void initView() {

  }

  @Override
  public void addOnClick() {

  }
}
