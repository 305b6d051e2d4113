/*
 * Writes "info" to the log through ILog and returns null from getLayoutView, so it supplies no
 * layout of its own. Its view setup and click hooks are empty.
 */
package com.selvobex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvobex.application.BaseFragment;
import com.selvobex.utils.ILog;

/**
 * 老师介绍
 */
public class TeacherInfoF extends BaseFragment {

    @Override
    public View getLayoutView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        ILog.d("info");

        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void addOnClick() {

    }
}
