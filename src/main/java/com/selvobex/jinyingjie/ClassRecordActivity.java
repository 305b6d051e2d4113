/*
 * Lists the user's class records and opens the sign-in details for a tapped record. Each onResume
 * posts a request with no parameters to the course-record endpoint. On success the entity list
 * replaces the contents of the list shared with ClassRecordAdapter, and an item-click listener is
 * installed. Tapping a row passes that record's category_name and school_id to
 * CheckinDetailsActivity, which loads its data from exactly those two extras.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.ClassRecordAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.CourseRecordBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ToastUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 上课记录
 */
public class ClassRecordActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private ClassRecordAdapter classRecordAdapter;
    /**
     * The same instance the adapter was built with; the click listener below also reads from it by
     * position, so the shown rows and the extras sent come from one list.
     */
    private List<CourseRecordBean.EntityBean> list = new ArrayList<>();
    private LinearLayout ll_NoClass;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_class_record, "上课记录");
        recyclerView = findViewById(R.id.recyclerView);
        ll_NoClass = findViewById(R.id.ll_NoClass);
        classRecordAdapter = new ClassRecordAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(classRecordAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after initView, so the adapter and views already exist when the response
        // arrives.
        initData();
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * 上课记录
     */
    private void initData() {
        HH.init(Address.COURSERECORD).call(new EntityHttpResponseHandler(ClassRecordActivity.this, true) {
            @Override
            public void callBack(String result) {
                CourseRecordBean courseRecordBean = JSON.parseObject(result, CourseRecordBean.class);
                if (courseRecordBean.isSuccess()) {
                    if (courseRecordBean.getEntity() == null) return;
                    if (courseRecordBean.getEntity().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        ll_NoClass.setVisibility(View.GONE);
                        // Clearing first keeps records from piling up across repeated resumes.
                        list.clear();
                        list.addAll(courseRecordBean.getEntity());
                        classRecordAdapter.notifyDataSetChanged();
                        // The listener is set again on every successful load; it calls
                        // list.get(pos) at click time, so it uses the list's current contents
                        // rather than those of the response that installed it.
                        classRecordAdapter.setmListener(new ClassRecordAdapter.OnItemClickListener() {//跳转签到明细
                            @Override
                            public void onItemClick(int pos) {
                                Intent intent = new Intent();
                                intent.setClass(ClassRecordActivity.this, CheckinDetailsActivity.class);
                                intent.putExtra("category_name", list.get(pos).getCategory_name());
                                intent.putExtra("school_id", list.get(pos).getSchool_id());
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    // When the server reports failure, the list is hidden and the placeholder is
                    // shown along with the returned message.
                    ToastUtil.show(ClassRecordActivity.this, courseRecordBean.getMessage(), 1);
                    recyclerView.setVisibility(View.GONE);
                    ll_NoClass.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }
        }).post();
    }

}
