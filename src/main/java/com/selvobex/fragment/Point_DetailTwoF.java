/*
 * Fetches the user's score log filtered with type=2 and shows it in a RecyclerView through
 * PointDetailTwoAdapter. initView creates the backing list and sends the request once. On success
 * the callback swaps in the returned entries and attaches a new layout manager and adapter, so an
 * empty result leaves the view blank.
 */
package com.selvobex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.PointDetailTwoAdapter;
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
 * 积分明细 支出积分
 */
public class Point_DetailTwoF extends BaseFragment {

    private View view;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Stores the inflated root so initView can look up the RecyclerView from it.
        view = inflater.inflate(R.layout.point_detail, container, false);
        return view;
    }

    private RecyclerView recyclerview;
    private List<PointDetailBean.EntityBean> list;


    @Override
    public void initView() {

        // Backing list handed to the adapter, refilled on each successful response.
        list = new ArrayList<>();
        initData();

        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
    }

    @Override
    public void addOnClick() {

    }

    /**
     * 积分明细 支出
     */
    private void initData() {

        RequestParams params = new RequestParams();
        // The user id is read from SPManager, while the type=2 filter travels in the address's
        // query string.
        params.put("user_id", SPManager.getUserId(getContext()));

        // The false flag here differs from the true used by the type=1 screen, so the two handlers
        // are built differently.
        HH.init(Address.SCORELOG + "&type=2", params).call(new EntityHttpResponseHandler(getContext(), false) {
            @Override
            public void callBack(String info) {

                PointDetailBean pointDetailBean = JSON.parseObject(info, PointDetailBean.class);
                if (pointDetailBean.isSuccess()) {

                    // An empty result returns early, before any adapter exists, so nothing is
                    // drawn.
                    if (pointDetailBean.getEntity().isEmpty()) {
                        return;
                    }
                    // Clearing first makes each successful response replace, not extend, the shown
                    // records.
                    list.clear();
                    list.addAll(pointDetailBean.getEntity());

                    // A new layout manager and adapter are attached on every successful load.
                    recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
                    PointDetailTwoAdapter pointDetailTwoAdapter = new PointDetailTwoAdapter(getContext(), list);
                    recyclerview.setAdapter(pointDetailTwoAdapter);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failures fall back entirely to EntityHttpResponseHandler's own handling.
                super.onFailure(statusCode, headers, responseString, throwable);

            }

        }).post();
    }
}
