/*
 * Shows the signed-in user's ended appointment records as a vertical list, and shows an
 * empty-state panel when there are none. The records are fetched again on every onResume with type
 * "2" and copied into the list the adapter was built with. On a click, the item's category name
 * and school id are sent to CheckinDetailsActivity. Any failed or empty result hides the list and
 * shows ll_NoClass instead.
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

public class HasEndedFragment extends BaseFragment{
    private View view;
    private RecyclerView recyclerView;
    private ToBeOneDutyAdapter toBeOneDutyAdapter;
    private LinearLayout ll_NoClass;

    /**
     * Created once with the fragment and handed to the adapter in initView, so each load clears
     * and refills this same object instead of replacing it.
     */
    private List<AppointmentRecordBean.EntityBean> list = new ArrayList<>();
    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.hasended,container,false);
        return view;
    }

    @Override
    public void initView() {
        recyclerView = view.findViewById(R.id.recyclerView);
        ll_NoClass = view.findViewById(R.id.ll_NoClass);
        // The third argument "2" matches the type sent in the request, so the shared adapter is
        // told it is showing ended records.
        toBeOneDutyAdapter = new ToBeOneDutyAdapter(getContext(),list,"2");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(toBeOneDutyAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here, not in initView, refreshes the list each time the user comes back to
        // this screen.
        initData();
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            default:
                break;

        }
    }

    //请求数据
    private void initData(){
        RequestParams params = new RequestParams();
        params.put("type","2");
        HH.init(Address.APPIONTMENTRECORD,params).call(new EntityHttpResponseHandler(getContext(),true) {
            @Override
            public void callBack(String responseBody) {
                AppointmentRecordBean appointmentRecordBean = JSON.parseObject(responseBody, AppointmentRecordBean.class);
                if (appointmentRecordBean.isSuccess()) {
                    // A successful reply with a null entity returns early, which leaves both views
                    // in whatever state the last load set.
                    if (appointmentRecordBean.getEntity() == null) {
                        return;
                    }
                    if (appointmentRecordBean.getEntity().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        ll_NoClass.setVisibility(View.GONE);
                        // Clearing before addAll stops records from a previous resume from
                        // doubling up. notifyDataSetChanged must come after the list is refilled.
                        list.clear();
                        list.addAll(appointmentRecordBean.getEntity());
                        toBeOneDutyAdapter.notifyDataSetChanged();
                        // The listener is set again on each non-empty load. It reads list at click
                        // time, so a position always maps to the records from the latest load.
                        toBeOneDutyAdapter.setmListener(new ToBeOneDutyAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), CheckinDetailsActivity.class);
                                intent.putExtra("category_name", list.get(position).getCategory_name());
                                intent.putExtra("school_id", list.get(position).getSchool_id());
                                startActivity(intent);
                            }
                        });
                    }else {
                        recyclerView.setVisibility(View.GONE);
                        ll_NoClass.setVisibility(View.VISIBLE);
                    }
                }else {
                    // A reply with success false is treated like an empty result. No message is
                    // shown.
                    recyclerView.setVisibility(View.GONE);
                    ll_NoClass.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
                // Network or HTTP failures also fall back to the empty-state panel after the base
                // handler has run.
                recyclerView.setVisibility(View.GONE);
                ll_NoClass.setVisibility(View.VISIBLE);
            }
        }).post();
    }
}
