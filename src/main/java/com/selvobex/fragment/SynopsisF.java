/*
 * Inflates the commentf layout, keeps the view in a field and does no further view setup or click
 * handling.
 */
package com.selvobex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvobex.application.BaseFragment;
import com.selvobex.jinyingjie.R;

public class SynopsisF extends BaseFragment {
    private View view;

    public SynopsisF() {
        // Required empty public constructor
    }


    @Override
    public View getLayoutView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The inflated view is not attached here, since attachToRoot is false.
        view = layoutInflater.inflate(R.layout.commentf, viewGroup, false);
        return view;
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void initView() {

    }
}
