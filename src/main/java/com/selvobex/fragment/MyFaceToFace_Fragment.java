/*
 * Lists the user's face-to-face courses in a vertical RecyclerView, reloading them from the server
 * on every onResume. On success the course data is copied into the list the adapter was built
 * with. If there are no courses, the list is hidden and an empty panel is shown. Tapping a course
 * opens FaceToFaceDetailActivity with the course number as "goods_sn" and the tab index "1".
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
import com.selvobex.adapter.MyFaceToFaceAdapter;
import com.selvobex.application.BaseFragment;
import com.selvobex.entity.GetCountsInfoBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.FaceToFaceDetailActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ToastUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MyFaceToFace_Fragment extends BaseFragment {

    private View view;
    private RecyclerView recyclerView;
    private MyFaceToFaceAdapter myFaceToFaceAdapter;
    private LinearLayout ll_NoClass;
    /**
     * Created once and handed to the adapter in initView. Each load clears and refills it in
     * place.
     */
    private List<GetCountsInfoBean.EntityBean.CourseDataBean> list = new ArrayList<>();

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.facetoface, container, false);
        return view;
    }

    @Override
    public void initView() {
        recyclerView = view.findViewById(R.id.recyclerView);
        ll_NoClass = view.findViewById(R.id.ll_NoClass);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        myFaceToFaceAdapter = new MyFaceToFaceAdapter(getContext(),list);
        recyclerView.setAdapter(myFaceToFaceAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on each resume keeps the list current after the user returns from the detail
        // screen.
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
        // No request parameters are sent. The server picks the courses.
        HH.init(Address.GETCOUNTSINFO).call(new EntityHttpResponseHandler(getContext(),true) {
            @Override
            public void callBack(String responseBody) {
                GetCountsInfoBean getCountsInfoBean = JSON.parseObject(responseBody, GetCountsInfoBean.class);
                if (getCountsInfoBean.isSuccess()) {
                    // A successful reply without an entity returns early and keeps the previous
                    // list and visibility.
                    if (getCountsInfoBean.getEntity() == null) {
                        return;
                    }
                    // The course list of the entity drives both the visibility switch and the list
                    // contents. An empty list leads to the empty panel below.
                    if (getCountsInfoBean.getEntity().getCourseData().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        ll_NoClass.setVisibility(View.GONE);
                        // Clearing first stops repeated resumes from adding the same courses
                        // twice. The adapter is notified only after the new data is in place.
                        list.clear();
                        list.addAll(getCountsInfoBean.getEntity().getCourseData());
                        myFaceToFaceAdapter.notifyDataSetChanged();
                        // The listener is set again on each non-empty load. It reads list when
                        // tapped, so positions match the most recent data.
                        myFaceToFaceAdapter.setOnItemClickListener(new MyFaceToFaceAdapter.OnItemClickListener() {
                            @Override
                            public void onClick(int position) {
                                Intent intent = new Intent();
                                intent.setClass(getContext(), FaceToFaceDetailActivity.class);
                                intent.putExtra("goods_sn",list.get(position).getNumber());
                                // Passed as a string. The detail screen reads it under "tabAt".
                                intent.putExtra("tabAt","1");
                                startActivity(intent);
                            }
                        });
                    }else {
                        recyclerView.setVisibility(View.GONE);
                        ll_NoClass.setVisibility(View.VISIBLE);
                    }
                }else {
                    // A reply with success false shows the server's message and also switches to
                    // the empty panel.
                    ToastUtil.show(getContext(),getCountsInfoBean.getMessage(),1);
                    recyclerView.setVisibility(View.GONE);
                    ll_NoClass.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                // Only the base failure handling runs here, so on a network error the views keep
                // their last state.
                super.onFailure(statusCode, headers, responseBody, error);
            }
        }).post();
    }

}
