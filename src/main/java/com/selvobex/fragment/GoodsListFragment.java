/*
 * Shows a product's catalog HTML in a WebView, fed by the same "sendBook" broadcast as the book
 * description page. onCreateView inflates the layout, registers a receiver on the host activity
 * and sets up the WebView. When the broadcast arrives, the receiver stores the GoodsEntity from
 * the "publicEntity" extra and calls Load, which renders the entity's catalog field. The receiver
 * is removed from the activity in onDestroy.
 */
package com.selvobex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.selvobex.application.BasePagerFragment;
import com.selvobex.entity.GoodsEntity;
import com.selvobex.jinyingjie.R;

/**
 * 商品目录界面
 */

public class GoodsListFragment extends BasePagerFragment {

    private View mRootView;
    private WebView goods_list_web;
    private GoodsEntity publicEntity;
    /**
     * Held so onDestroy can unregister the exact instance that was registered.
     */
    private StudyBagSend selectTypeMessage;

    public GoodsListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_goods_list, container, false);
        selectTypeMessage = new StudyBagSend();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sendBook");
        // The receiver is registered against the activity, so it stays tied to the activity
        // context rather than to this fragment's view.
        getActivity().registerReceiver(selectTypeMessage, intentFilter);
        // Runs after inflation because it finds the WebView in mRootView.
        initView();
        return mRootView;
    }

    @Override
    protected void Load() {
        goods_list_web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Uses the catalog text rather than the description, and requires publicEntity to have
        // been set by a broadcast beforehand.
        goods_list_web.loadDataWithBaseURL(null, publicEntity.getEntity().getCatalog(), "text/html", "utf-8", null);
    }


    private void initView() {
        goods_list_web = (WebView) mRootView.findViewById(R.id.goods_list_web);
        //自适应屏幕
        WebSettings webSettings = goods_list_web.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Wide viewport plus overview mode makes the content start zoomed out to the screen width,
        // and SINGLE_COLUMN reflows the text to fit.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

    }


    /**
     * 接收商品详情广播
     */
    class StudyBagSend extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("sendBook")) {
                // The extra must hold a Serializable GoodsEntity for this cast to work.
                publicEntity = (GoodsEntity) intent.getSerializableExtra("publicEntity");
                Load();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreateView.
        getActivity().unregisterReceiver(selectTypeMessage);
    }


}
