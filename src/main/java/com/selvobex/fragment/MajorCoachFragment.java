/*
 * Inflates the fragment_major_coach layout and sets up no views or click handlers. getInstance
 * hands every caller the same instance, which is created on first use and kept in a static field.
 */
package com.selvobex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvobex.application.BaseFragment;
import com.selvobex.jinyingjie.R;

public class MajorCoachFragment extends BaseFragment {
    private View view;
    /**
     * The single shared instance. It stays null until the first getInstance call and is never
     * cleared afterwards.
     */
    private static MajorCoachFragment majorCoachFragment;

    @Override
    public View getLayoutView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        view = layoutInflater.inflate(R.layout.fragment_major_coach, viewGroup, false);

        return view;
    }

    @Override
    public void initView() {

    }

    public static MajorCoachFragment getInstance(){
        if (majorCoachFragment == null) {
            majorCoachFragment = new MajorCoachFragment();
        }
        return majorCoachFragment;
    }

    @Override
    public void addOnClick() {

    }
}
