/*
 * Shows the appointment records requested with type 1 and reloads them on each resume.
 * getLayoutView keeps the inflated root. initView wires the list view, the empty panel and an
 * adapter over the shared list. initData replaces the list contents from the server response and
 * switches which view is visible. Tapping a record opens CheckinDetailsActivity with that record's
 * category name and school id.
 */
package com.selvobex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.ToBeOneDutyAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.AppointmentRecordBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.CheckinDetailsActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ToOneDutyFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private ToBeOneDutyAdapter toBeOneDutyAdapter;
    /**
     * Handed to the adapter in initView and only mutated in place afterwards, so clear and addAll
     * in initData change the very list the adapter was given.
     */
    private List<AppointmentRecordBean.EntityBean> list = new ArrayList<>();
    private View view;
    private LinearLayout ll_NoClass;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is stored because initView finds its child views through it.
        view = inflater.inflate(R.layout.tooneduty, container, false);
        return view;
    }

    @Override
    public void initView() {
        recyclerView = view.findViewById(com.baijiayun.live.ui.R.id.recyclerView);
        ll_NoClass = view.findViewById(R.id.ll_NoClass);

        // Adapter flag "1" lines up with the type parameter initData sends.
        toBeOneDutyAdapter = new ToBeOneDutyAdapter(getContext(), list, "1");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(toBeOneDutyAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is refetched on every resume, e.g. after returning from CheckinDetailsActivity; the
        // callback touches views that initView must already have set.
        initData();
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }

    private void initData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("type", "1");
        // This handler is created with only the context, unlike the one in the type 0 fragment.
        HH.init(Address.APPIONTMENTRECORD, requestParams).call(new EntityHttpResponseHandler(getContext()) {
            @Override
            public void callBack(String data) {
                AppointmentRecordBean appointmentRecordBean = JSON.parseObject(data, AppointmentRecordBean.class);
                if (appointmentRecordBean.isSuccess()) {
                    // A null entity on success returns without touching visibility, so the
                    // previous state stays on screen.
                    if (appointmentRecordBean.getEntity() == null) {
                        return;
                    }
                    if (appointmentRecordBean.getEntity().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        ll_NoClass.setVisibility(View.GONE);
                        // Only a non-empty reply reaches this point; an empty reply leaves the old
                        // rows in list and just hides them in the else branch below.
                        list.clear();
                        list.addAll(appointmentRecordBean.getEntity());
                        toBeOneDutyAdapter.notifyDataSetChanged();
                        toBeOneDutyAdapter.setmListener(new ToBeOneDutyAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Only the category name and school id are passed, both read from
                                // list at the tapped position when the tap happens.
                                Intent intent = new Intent(ToOneDutyFragment.this.getContext(), CheckinDetailsActivity.class);
                                intent.putExtra("category_name", list.get(position).getCategory_name());
                                intent.putExtra("school_id", list.get(position).getSchool_id());
                                ToOneDutyFragment.this.startActivity(intent);
                            }
                        });
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        ll_NoClass.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A false success flag is handled like an empty result.
                    recyclerView.setVisibility(View.GONE);
                    ll_NoClass.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // After the base failure handling runs, the empty panel replaces the list view.
                super.onFailure(statusCode, headers, responseString, throwable);
                recyclerView.setVisibility(View.GONE);
                ll_NoClass.setVisibility(View.VISIBLE);
            }
        }).post();
    }
}
