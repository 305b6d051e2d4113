/*
 * Supplies no layout of its own (getLayoutView returns null) and registers no views or click
 * listeners, so it contributes no content to its host screen.
 */
package com.selvobex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvobex.application.BaseFragment;

public class EmporiumLiveFragment extends BaseFragment {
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
