/*
 * Fragment that inflates the intro layout and, in initView, keeps a reference to the WebView found
 * in it.
 */
package com.selvobex.jinyingLive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selvobex.application.BaseFragment;
import com.selvobex.jinyingjie.R;

public class JinYingIntroFragment extends BaseFragment {
    //全部简介
    private View view;

    private WebView webView;


    /**
     * Shared instance returned by getInstance. initView replaces it with this, so a fragment
     * created some other way becomes the cached one once initialised.
     */
    private static JinYingIntroFragment introFragment=null;
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fra_jinying_intro,container,false);
        return view;
    }

    public static JinYingIntroFragment getInstance(){
        if(introFragment==null){
            introFragment = new JinYingIntroFragment();
        }
        return  introFragment;
    }

    @Override
    public void initView() {
        introFragment = this;

        // Uses the view inflated in getLayoutView, so it must run after that method.
        webView = (WebView)view.findViewById(R.id.jy_intro_webview);


    }

    @Override
    public void addOnClick() {

    }
}
