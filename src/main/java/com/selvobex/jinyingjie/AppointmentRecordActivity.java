/*
 * Lists the user's appointment records in a vertical RecyclerView and opens
 * AppointmentDetailsActivity for the tapped record. The adapter is bound once to the shared list
 * in initView, while every onResume reloads the records from Address.APPIONTMENTRECORD, so coming
 * back from the details screen shows a fresh list. A successful response with records replaces the
 * list contents and notifies the adapter. An empty result or an unsuccessful response hides the
 * list and shows the empty-state layout, while a null entity leaves the screen unchanged.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.AppointmentRecordAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.AppointmentRecordBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:预约记录
 */
public class AppointmentRecordActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private LinearLayout ll_NoClass;
    private AppointmentRecordAdapter appointmentRecordAdapter;
    /**
     * Refilled in place by initData and read by the click handler to pick the record at the tapped
     * index.
     */
    private List<AppointmentRecordBean.EntityBean> list =new ArrayList<>();
    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_appointment_record, "预约记录");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ll_NoClass = (LinearLayout) findViewById(R.id.ll_NoClass);
        appointmentRecordAdapter = new AppointmentRecordAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(appointmentRecordAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView refreshes the list every time the screen returns to
        // the front.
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
        HH.init(Address.APPIONTMENTRECORD).call(new EntityHttpResponseHandler(this,true) {
            @Override
            public void callBack(String s) {
                AppointmentRecordBean recordBean = JSON.parseObject(s,AppointmentRecordBean.class);
                if (recordBean.isSuccess()){
                    // A null entity returns early, keeping whatever rows and visibility the screen
                    // already had.
                    if (recordBean.getEntity()==null){return;}
                    if (recordBean.getEntity().size()>0){
                        recyclerView.setVisibility(View.VISIBLE);
                        ll_NoClass.setVisibility(View.GONE);
                        // Cleared before adding, so repeated onResume loads do not pile up
                        // duplicate records.
                        list.clear();
                        list.addAll(recordBean.getEntity());
                        appointmentRecordAdapter.notifyDataSetChanged();
                        // Set again on each successful load; the listener reads list at click
                        // time, so index s maps to the record now shown at that position.
                        appointmentRecordAdapter.setmListener(new AppointmentRecordAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int s) {
                                Intent in=new Intent();
                                in.setClass(AppointmentRecordActivity.this,AppointmentDetailsActivity.class);
                                // The record's course id is sent as schedule_id and its school id
                                // as apply_id, and state is always the string 3.
                                in.putExtra("id",list.get(s).getId());
                                in.putExtra("schedule_id",list.get(s).getCourse_id());
                                in.putExtra("apply_id",list.get(s).getSchool_id());
                                in.putExtra("state","3");
                                in.putExtra("Is_appoint",list.get(s).getIs_appoint());
                                in.putExtra("category_name",list.get(s).getCategory_name());
                                in.putExtra("goods_sn",list.get(s).getNumber());
                                startActivity(in);
                            }
                        });
                    }else {
                        recyclerView.setVisibility(View.GONE);
                        ll_NoClass.setVisibility(View.VISIBLE);
                    }
                }else {
                    // An unsuccessful response is shown the same way as an empty result.
                    recyclerView.setVisibility(View.GONE);
                    ll_NoClass.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFailure(int code, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(code, headers, responseString, throwable);
            }
        }).post();
    }


}
