/*
 * Returns null from getLayoutView, so this fragment supplies no layout of its own, and initView
 * and addOnClick do nothing.
 */
package com.selvobex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvobex.application.BaseFragment;

/**
 * 分校
 */
public class Branch_School extends BaseFragment {
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void addOnClick() {

    }
}
