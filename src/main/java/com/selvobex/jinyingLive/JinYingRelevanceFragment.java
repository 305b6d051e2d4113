/*
 * Fragment that inflates the relevance layout and offers a cached instance through getInstance.
 * initView only records the instance.
 */
package com.selvobex.jinyingLive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvobex.application.BaseFragment;
import com.selvobex.jinyingjie.R;

public class JinYingRelevanceFragment extends BaseFragment {

    private View view;

    /**
     * Created on the first getInstance call and later reassigned to whichever instance runs
     * initView, so getInstance returns that one afterwards.
     */
    private static JinYingRelevanceFragment relevanceFragment = null;
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fra_jinying_relevance,container,false);
        return view;
    }

    public static JinYingRelevanceFragment getInstance(){
        if(relevanceFragment==null){
            relevanceFragment = new JinYingRelevanceFragment();
        }
        return  relevanceFragment;
    }

    @Override
    public void initView() {
        relevanceFragment=this;

    }

    @Override
    public void addOnClick() {

    }
}
