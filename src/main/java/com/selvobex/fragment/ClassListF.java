package com.selvobex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selvobex.application.BaseFragment;
import com.selvobex.jinyingjie.R;

/**
 * The catalogue tab of a live course's details. The details screen hands it the course and the
 * user's buy state once they arrive; nothing in the app says how the catalogue is fetched, so the
 * tab shows the empty view.
 */
public class ClassListF extends BaseFragment {
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // nodata is a <merge> (NoDataView inflates it into itself), so it needs a parent here
        FrameLayout empty = new FrameLayout(inflater.getContext());
        inflater.inflate(R.layout.nodata, empty, true);
        return empty;
    }

    @Override
    public void initView() {
    }

    @Override
    public void addOnClick() {
    }

    public void getData(String courseId, String buyState) {
    }
}
