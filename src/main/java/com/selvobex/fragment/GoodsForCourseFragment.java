/*
 * Shows the courses linked to one goods item. A broadcast with action "sendBook" carries a
 * GoodsEntity. The receiver stores it and calls Load, which posts the item's id and type to
 * VIDEOTOPROJECTFORAPP. The returned entries are appended to listEntity, and a new
 * GoodsForCourseAdapter over that list is set on the NoScrollListView. The receiver is registered
 * with the hosting activity in onCreateView and unregistered in onDestroy, so data only arrives
 * between those two calls.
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
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.GoodsForCourseAdapter;
import com.selvobex.application.BasePagerFragment;
import com.selvobex.entity.EntityPublic;
import com.selvobex.entity.GoodsEntity;
import com.selvobex.entity.PublicList;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.NoScrollListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class GoodsForCourseFragment extends BasePagerFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View mRootView;
    private NoScrollListView listView;
    /**
     * Set only by the broadcast receiver, and Load dereferences it, so Load must not run before a
     * "sendBook" broadcast has delivered an item.
     */
    private GoodsEntity publicEntity;
    private String bookId, bookType;
    /**
     * Created empty in initView; every response is appended to it, and the adapter always shows
     * the whole list.
     */
    private List<EntityPublic> listEntity;
    private GoodsForCourseAdapter adapter;
    private StudyBagSend selectTypeMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_goods_for_course, container, false);
        // If a receiver from an earlier view is still registered, it is dropped first so that only
        // one receiver listens for "sendBook".
        if (selectTypeMessage != null) {
            getActivity().unregisterReceiver(selectTypeMessage);
        }
        selectTypeMessage = new StudyBagSend();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sendBook");
        getActivity().registerReceiver(selectTypeMessage, intentFilter);
        initView();
        addClick();
        return mRootView;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void Load() {
        // The item's id and item type become the "id" and "type" request parameters.
        bookId = publicEntity.getEntity().getId();
        bookType = publicEntity.getEntity().getItemType();
        getVideoCourse(bookId,bookType);
    }

    private void initView() {
        listEntity = new ArrayList<>();
        listView = (NoScrollListView) mRootView.findViewById(R.id.goodsCourse_listView);
    }

    private void addClick() {
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * 获取课程列表
     */

    public void getVideoCourse(String course_id, String status) {
        RequestParams params = new RequestParams();
        params.put("id", course_id);
        params.put("type", status);

        // The callback runs after the POST returns and builds a new adapter over all of listEntity
        // rather than notifying the previous one.
        HH.init(Address.VIDEOTOPROJECTFORAPP, params).call(new EntityHttpResponseHandler(getActivity()) {
            @Override
            public void callBack(String json) {
                PublicList entity = JSON.parseObject(json, PublicList.class);
                List<EntityPublic> list = entity.getEntity();
                // Entries are appended, not replaced, so rows from earlier responses stay in
                // listEntity.
                for (int j = 0; j < list.size(); j++) {
                    listEntity.add(list.get(j));
                }
                adapter = new GoodsForCourseAdapter(getActivity(), listEntity);
                listView.setAdapter(adapter);
            }
        }).post();
    }

    /**
     * 接收商品详情广播
     */
    class StudyBagSend extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("sendBook")) {
                // The extra must be a GoodsEntity or the cast throws; Load runs at once with the
                // new item.
                publicEntity = (GoodsEntity) intent.getSerializableExtra("publicEntity");
                Load();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; nulling the field tells a later
        // onCreateView there is nothing left to unregister.
        getActivity().unregisterReceiver(selectTypeMessage);
        selectTypeMessage = null;
    }

}
