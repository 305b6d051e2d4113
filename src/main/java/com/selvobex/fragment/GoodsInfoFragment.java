/*
 * Shows a goods item's HTML description in a WebView. The item arrives in a broadcast with action
 * "send", whose receiver stores it and calls Load to render the description. The receiver is
 * registered in onCreateView and unregistered in onDestroy. getIntence hands out one shared
 * instance that onDestroy clears.
 */
package com.selvobex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.selvobex.application.BasePagerFragment;
import com.selvobex.entity.GoodsEntity;
import com.selvobex.jinyingjie.R;

/**
 * 商品详情界面
 */

public class GoodsInfoFragment extends BasePagerFragment {

    private View mRootView;
    private WebView goods_info_web;
    /**
     * Shared instance returned by getIntence; cleared in onDestroy only when that same instance is
     * destroyed.
     */
    private static GoodsInfoFragment infoFragment;
    private GoodsEntity publicEntity;
    private StudyBagSend selectTypeMessage;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_goods_info, container, false);
        selectTypeMessage = new StudyBagSend();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("send");
        getActivity().registerReceiver(selectTypeMessage, intentFilter);
        initView();
        return mRootView;
    }

    /**
     * Creates the instance on the first call and returns the same object until onDestroy clears
     * the static field.
     */
    public static GoodsInfoFragment getIntence(){
        if (infoFragment == null) {
            infoFragment = new GoodsInfoFragment();
        }
        return infoFragment;
    }

    @Override
    protected void Load() {
        goods_info_web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        Log.i("lala", "课程详情简介的方法");
        // The description HTML is loaded with a null base URL, so relative links in it have no
        // page to resolve against; publicEntity must already be set by the receiver.
        goods_info_web.loadDataWithBaseURL(null, publicEntity.getEntity().getDescription(), "text/html", "utf-8", null);
    }


    private void initView() {
        goods_info_web = (WebView) mRootView.findViewById(R.id.goods_info_web);
        //自适应屏幕
        WebSettings webSettings = goods_info_web.getSettings();
        // Single-column layout, a wide viewport and overview mode together fit the HTML to the
        // screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

    }

    /**
     * 接收商品详情广播
     */
    class StudyBagSend extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("send")) {
                // The extra must be a GoodsEntity or the cast throws; the page is redrawn for
                // every broadcast.
                publicEntity = (GoodsEntity) intent.getSerializableExtra("publicEntity");
                Load();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(selectTypeMessage);
        // The static slot is cleared only if it still points to this fragment, so destroying
        // another instance leaves the shared one in place.
        if (infoFragment == this) {
            infoFragment = null;
        }
    }
}
