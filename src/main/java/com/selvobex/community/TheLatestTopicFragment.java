/*
 * Inflates the fragment_the_latest_topic layout and keeps a reference to it. The initView and
 * addOnClick overrides do nothing, so the fragment shows only that static layout.
 */
package com.selvobex.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvobex.application.BaseFragment;
import com.selvobex.jinyingjie.R;

public class TheLatestTopicFragment extends BaseFragment {


    private View view;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_the_latest_topic, container, false);
        return view;
    }

    @Override
    public void initView() {


    }

    @Override
    public void addOnClick() {

    }
}
