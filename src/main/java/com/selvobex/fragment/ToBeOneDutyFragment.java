/*
 * Shows the appointment records requested with type 0 and reloads them every time the fragment
 * resumes. getLayoutView inflates the layout and keeps its root. initView finds the list and the
 * empty-state panel and attaches an adapter bound to the shared list. initData refills that list
 * from the server response and chooses which of the two views is visible. Tapping a record opens
 * AppointmentDetailsActivity with fields taken from that record.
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
import com.selvobex.jinyingjie.AppointmentDetailsActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ToBeOneDutyFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private ToBeOneDutyAdapter toBeOneDutyAdapter;
    /**
     * Given to the adapter in initView and afterwards only cleared and refilled in place, never
     * reassigned, so the adapter and the item click listener keep working on one object.
     */
    private List<AppointmentRecordBean.EntityBean> list = new ArrayList<>();
    /**
     * Stored by getLayoutView and read by initView, so getLayoutView must run first or the lookups
     * would dereference null.
     */
    private View view;
    private LinearLayout ll_NoClass;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tobeoneduty, container, false);
        return view;
    }

    @Override
    public void initView() {
        recyclerView = view.findViewById(com.baijiayun.live.ui.R.id.recyclerView);
        ll_NoClass = view.findViewById(R.id.ll_NoClass);

        // Bound to the shared list; its third argument "0" matches the type value initData sends.
        toBeOneDutyAdapter = new ToBeOneDutyAdapter(getContext(), list, "0");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(toBeOneDutyAdapter);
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

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so coming back from the details screen reloads the records;
        // the callback relies on initView having already set recyclerView and ll_NoClass.
        initData();
    }

    private void initData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("type", "0");
        // The handler gets an extra true argument that the type 1 fragment's handler omits;
        // callBack's text is parsed with fastjson into AppointmentRecordBean.
        HH.init(Address.APPIONTMENTRECORD, requestParams).call(new EntityHttpResponseHandler(getContext(), true) {
            @Override
            public void callBack(String data) {
                AppointmentRecordBean appointmentRecordBean = JSON.parseObject(data, AppointmentRecordBean.class);
                if (appointmentRecordBean.isSuccess()) {
                    // A successful reply with no entity returns early and changes no visibility,
                    // so whatever was shown before stays on screen.
                    if (appointmentRecordBean.getEntity() == null) {
                        return;
                    }
                    if (appointmentRecordBean.getEntity().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        ll_NoClass.setVisibility(View.GONE);
                        // Clearing before addAll keeps the same list instance and drops old rows,
                        // e.g. a first load of 3 records and a reload of 2 leave exactly 2 rows,
                        // not 5.
                        list.clear();
                        list.addAll(appointmentRecordBean.getEntity());
                        toBeOneDutyAdapter.notifyDataSetChanged();
                        // Set again on every non-empty load; it reads list at click time, so
                        // position indexes the records currently held.
                        toBeOneDutyAdapter.setmListener(new ToBeOneDutyAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(ToBeOneDutyFragment.this.getContext(), AppointmentDetailsActivity.class);
                                // State is fixed at "2"; the school id goes under apply_id and the
                                // course id under schedule_id, alongside the record's id and
                                // number.
                                intent.putExtra("state", "2");
                                intent.putExtra("apply_id", list.get(position).getSchool_id());
                                intent.putExtra("schedule_id", list.get(position).getCourse_id());
                                intent.putExtra("id", list.get(position).getId());
                                intent.putExtra("goods_sn", list.get(position).getNumber());
                                ToBeOneDutyFragment.this.startActivity(intent);
                            }
                        });
                    } else {
                        // An empty record list is hidden rather than cleared, so list keeps the
                        // rows from the last non-empty load.
                        recyclerView.setVisibility(View.GONE);
                        ll_NoClass.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A reply whose success flag is false shows the empty panel, the same as an
                    // empty record list.
                    recyclerView.setVisibility(View.GONE);
                    ll_NoClass.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // After the base failure handling, the empty panel replaces the list; rows loaded
                // earlier stay in list but are hidden.
                super.onFailure(statusCode, headers, responseString, throwable);
                recyclerView.setVisibility(View.GONE);
                ll_NoClass.setVisibility(View.VISIBLE);
            }
        }).post();
    }
}
