/*
 * Inflates the location_branch layout and keeps its root in view so that initView can find the
 * branch grid and list. The views are looked up, but no adapter or listener is attached to them
 * here.
 */
package com.selvobex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.selvobex.application.BaseFragment;
import com.selvobex.jinyingjie.R;

public class CityF extends BaseFragment{

    private View view;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view =  inflater.inflate(R.layout.location_branch, container, false);
        return view;
    }

    @Override
    public void initView() {
        // Reads from the view field, so getLayoutView must have run first.
        GridView bra_gv = (GridView) view.findViewById(R.id.branch_gv);
        ListView bra_lv = (ListView) view.findViewById(R.id.branch_lv);

    }

    @Override
    public void addOnClick() {

    }
}
