/*
 * Fetches the user's score log filtered with type=1 and shows it in a RecyclerView through
 * PointDetailAdapter. initView creates the backing list and starts the request once. On success
 * the callback replaces the list's contents and attaches a new layout manager and adapter, so
 * nothing is drawn until a non-empty result arrives.
 */
package com.selvobex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.PointDetailAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.application.SPManager;
import com.selvobex.entity.PointDetailBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分明细 收入积分
 */
public class Point_DetailOneF extends BaseFragment {

    private View view;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Keeps the inflated root so that initView can find the RecyclerView inside it.
        view = inflater.inflate(R.layout.point_detail, container, false);
        return view;
    }

    private RecyclerView recyclerview;
    private List<PointDetailBean.EntityBean> list;


    @Override
    public void initView() {

        // Backing list for the adapter, refilled from each successful response.
        list = new ArrayList<>();
        initData();

        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
    }

    @Override
    public void addOnClick() {

    }

    /**
     * 积分明细 收入
     */
    private void initData() {

        RequestParams params = new RequestParams();
        // The user id comes from SPManager, and the type filter is appended to the address as a
        // query string rather than sent as a parameter.
        params.put("user_id", SPManager.getUserId(getContext()));

        // The true flag here differs from the false passed by the type=2 screen, so the two
        // handlers are built differently.
        HH.init(Address.SCORELOG + "&type=1", params).call(new EntityHttpResponseHandler(getContext(), true) {
            @Override
            public void callBack(String info) {

                PointDetailBean pointDetailBean = JSON.parseObject(info, PointDetailBean.class);
                if (pointDetailBean.isSuccess()) {

                    // An empty result returns before any adapter is attached, so the RecyclerView
                    // stays blank.
                    if (pointDetailBean.getEntity().isEmpty()) {
                        return;
                    }
                    // Clearing before addAll replaces earlier entries instead of appending to
                    // them.
                    list.clear();
                    list.addAll(pointDetailBean.getEntity());

                    // Each successful load installs a fresh layout manager and adapter over the
                    // same list.
                    recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
                    PointDetailAdapter pointDetailAdapter = new PointDetailAdapter(getContext(), list);
                    recyclerview.setAdapter(pointDetailAdapter);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failures get only EntityHttpResponseHandler's own handling; this fragment adds
                // nothing.
                super.onFailure(statusCode, headers, responseString, throwable);

            }

        }).post();
    }
}
