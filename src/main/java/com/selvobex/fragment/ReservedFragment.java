/*
 * Shows the reserved appointments for the course whose goods_sn is held by the hosting
 * FaceToFaceDetailActivity, or a no-class layout when there are none. Every onResume fetches the
 * course detail again, flattens the entries of each already-appointment group into one list and
 * replaces the RecyclerView's adapter and layout manager. Tapping a row opens the appointment
 * details screen for that entry, started for a result.
 */
package com.selvobex.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.ReservedAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.FacetoFacedetailBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.AppointmentDetailsActivity;
import com.selvobex.jinyingjie.FaceToFaceDetailActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/*
预约
 */
public class ReservedFragment extends BaseFragment {
    private View view;

    private RecyclerView recyclerView;
    private LinearLayout ll_NoClass;

    private FaceToFaceDetailActivity faceToFaceDetailActivity;
    /**
     * Holds the flattened rows shown by the adapter; it is cleared before each refill, so repeated
     * resumes do not duplicate entries.
     */
    private List<FacetoFacedetailBean.EntityBean.StageDataBean.AlreadyAppointmentBean.DataBeanX> list = new ArrayList<>();
    /**
     * Keeps only the data list of the group most recently walked in the flattening loop.
     */
    private List<FacetoFacedetailBean.EntityBean.StageDataBean.AlreadyAppointmentBean.DataBeanX> data1;


    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.reserved, container, false);

        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the host activity to be a FaceToFaceDetailActivity, otherwise the cast fails;
        // initData reads goods_sn through this reference.
        faceToFaceDetailActivity = (FaceToFaceDetailActivity) getActivity();
    }

    @Override
    public void initView() {

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ll_NoClass = (LinearLayout) view.findViewById(R.id.ll_NoClass);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on each resume refreshes the list after the user returns from the details
        // screen opened below.
        initData();
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this);


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // No view id is handled, so every click falls to the default case and only the base class
        // handling runs.
        switch (v.getId()) {

            default:
                break;
        }
    }


    private void initData() {
        RequestParams params = new RequestParams();
        params.put("goods_sn", faceToFaceDetailActivity.goods_sn);
        HH.init(Address.GETCOURSEDETAIL, params).call(new EntityHttpResponseHandler(getContext(), true) {
            @Override
            public void callBack(String entity) {
                FacetoFacedetailBean requestBean = JSON.parseObject(entity, FacetoFacedetailBean.class);
                if (requestBean.isSuccess()) {
                    // A successful response with no entity returns early and leaves visibility and
                    // the list as they were.
                    if (requestBean.getEntity() == null) {
                        return;
                    }

                    if (requestBean.getEntity().getStageData().getAlready_appointment().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        ll_NoClass.setVisibility(View.GONE);
                        if (list.size() > 0) {
                            list.clear();
                        }
                        // Groups are flattened in order: two groups with 2 and 3 entries give a
                        // list of 5, with the first group's entries at indexes 0 and 1.
                        for (int i = 0; i < requestBean.getEntity().getStageData().getAlready_appointment().size(); i++) {

                            data1 = requestBean.getEntity().getStageData().getAlready_appointment().get(i).getData();
                            for (int j = 0; j < data1.size(); j++) {
                                Log.i("jhtj", j + "====" + data1.get(j).getTeaching_address());
                                FacetoFacedetailBean.EntityBean.StageDataBean.AlreadyAppointmentBean.DataBeanX dataBeanX = data1.get(j);

                                list.add(dataBeanX);
                            }
                        }
                        // A new adapter and layout manager are installed on every successful
                        // fetch, rather than notifying an existing adapter.
                        ReservedAdapter reservedAdapter = new ReservedAdapter(getContext(), list);

                        LinearLayoutManager lm = new LinearLayoutManager(getContext());
                        lm.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(lm);
                        recyclerView.setAdapter(reservedAdapter);

                        reservedAdapter.setmListener(new ReservedAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(getContext(), AppointmentDetailsActivity.class);
                                intent.putExtra("state", "2");

                                // Positions index the flattened list directly. schedule_id comes
                                // from the course entity, so it is the same for every row.
                                intent.putExtra("apply_id", list.get(position).getApply_id());
                                intent.putExtra("goods_sn", list.get(position).getGoods_sn());
                                intent.putExtra("schedule_id", requestBean.getEntity().getId());
                                intent.putExtra("comple_type", "1");
                                intent.putExtra("tabAt", "2");
                                // Started for a result with request code 1; when the user returns,
                                // onResume fetches the list again.
                                startActivityForResult(intent, 1);

                            }
                        });
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        ll_NoClass.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An unsuccessful response shows the server message and switches to the
                    // no-class layout.
                    ToastUtil.show(getContext(), requestBean.getMessage(), Toast.LENGTH_LONG);
                    recyclerView.setVisibility(View.GONE);
                    ll_NoClass.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2,
                                  Throwable arg3) {
                super.onFailure(arg0, arg1, arg2, arg3);
            }
        }).post();
    }
}
