/*
 * Fragment whose layout hook returns null and whose init and click hooks are empty, so it supplies
 * no view or behaviour of its own.
 */
package com.selvobex.livecollege;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvobex.application.BaseFragment;

public class CenterLivelistF extends BaseFragment {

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
