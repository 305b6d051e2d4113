/*
 * Lists the reviews of a book item, filled only after a "sendBook" broadcast delivers the item.
 * onCreateView inflates the layout, registers a StudyBagSend receiver on the host activity and
 * looks up the list and placeholder views. The receiver stores the broadcast GoodsEntity and calls
 * Load, which takes its id and item type and posts them to the EVALUATETOPROJECT address. The
 * response callback parses a PublicEntity and either fills the list through GoodsCommentAdapter or
 * hides the list and shows the placeholder layout. The receiver stays registered from onCreateView
 * until onDestroy.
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
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.GoodsCommentAdapter;
import com.selvobex.application.BasePagerFragment;
import com.selvobex.entity.EntityPublic;
import com.selvobex.entity.GoodsEntity;
import com.selvobex.entity.PublicEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价的fragment
 */
public class GoodsCommentBookFragment extends BasePagerFragment {
    private GoodsCommentAdapter adapter;
    private NoScrollListView listView;
    private List<EntityPublic> commentList;
    private View mRootView;
    private LinearLayout defaultLin;
    private String bookId, bookType;
    private GoodsEntity publicEntity;
    private StudyBagSend selectTypeMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_goods_comment, container, false);
        // If the view is rebuilt before onDestroy, the earlier receiver is unregistered first, so
        // only one receiver is live and each broadcast triggers a single Load.
        if (selectTypeMessage != null) {
            getActivity().unregisterReceiver(selectTypeMessage);
        }
        selectTypeMessage = new StudyBagSend();
        //意图过滤器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sendBook");
        // Registered on the activity, so onDestroy must unregister it from the same activity.
        getActivity().registerReceiver(selectTypeMessage, intentFilter);
        initView();
        return mRootView;
    }

    @Override
    protected void Load() {
        // publicEntity is only assigned by the receiver, so Load needs a "sendBook" broadcast to
        // have arrived first.
        bookId = publicEntity.getEntity().getId();
        bookType = publicEntity.getEntity().getItemType();
        getData(bookId, bookType);
    }

    private void initView() {
        commentList = new ArrayList<>();
        defaultLin = (LinearLayout) mRootView.findViewById(R.id.goodsComment_defaultLin);
        listView = (NoScrollListView) mRootView.findViewById(R.id.goodsComment_listView);

    }

    private void getData(String projectId, String projectType) {
        RequestParams params = new RequestParams();
        params.put("id", projectId);
        params.put("type", projectType);

        HH.init(Address.EVALUATETOPROJECT, params).call(new EntityHttpResponseHandler(getActivity()) {
            @Override
            public void callBack(String result) {
                PublicEntity publicDrawerEntity = JSON.parseObject(result, PublicEntity.class);
                // When the server reports failure, the list is hidden and the placeholder layout
                // takes its place.
                if (publicDrawerEntity.isSuccess()) {
                    List<EntityPublic> commentLis = publicDrawerEntity.getEntity().getItemComment();
                    // New comments are appended to commentList without clearing it, so a second
                    // broadcast adds them after those already held.
                    for (int i = 0; i < commentLis.size(); i++) {
                        commentList.add(commentLis.get(i));
                    }
                    // A new adapter is built on every successful response and replaces the list's
                    // previous one.
                    adapter = new GoodsCommentAdapter(getActivity(), commentList);
                    listView.setAdapter(adapter);
                } else {
                    listView.setVisibility(View.GONE);
                    defaultLin.setVisibility(View.VISIBLE);
                }

            }
        }).post();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; nulling the field keeps onCreateView from
        // unregistering it a second time.
        getActivity().unregisterReceiver(selectTypeMessage);
        selectTypeMessage = null;
    }

    //广播接收者
    class StudyBagSend extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter only admits "sendBook", so this check passes for every delivered intent.
            if (action.equals("sendBook")) {
                // Each broadcast replaces the stored entity, so the most recent item decides what
                // Load requests.
                publicEntity = (GoodsEntity) intent.getSerializableExtra("publicEntity");
                Load();
            }
        }
    }
}
