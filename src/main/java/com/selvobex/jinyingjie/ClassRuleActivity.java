/*
 * Shows the class-schedule rules for a class transfer, identified by the goods_sn, category_name
 * and school_id extras of the launching Intent. Each onResume posts those three values to the
 * change-school endpoint. On success it copies the entity's rule strings into the list shared with
 * ClassRuleAdapter, and switches between the RecyclerView and the ll_NoClass placeholder.
 */
package com.selvobex.jinyingjie;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.ClassRuleAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.ChangeSchoolBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 转班的班次安排规则
 */
public class ClassRuleActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private ClassRuleAdapter classRuleAdapter;
    /**
     * Plain rule strings, one per row; the adapter keeps this same reference, so the list is
     * cleared and refilled rather than reassigned.
     */
    private List<String> list = new ArrayList<>();
    private LinearLayout ll_NoClass;
    /**
     * All three come from the Intent and are posted unchanged as request parameters.
     */
    private String goods_sn, category_name, school_id;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_class_rule, "班次详情");
        goods_sn = getIntent().getStringExtra("goods_sn");
        category_name = getIntent().getStringExtra("category_name");
        school_id = getIntent().getStringExtra("school_id");
        recyclerView = findViewById(R.id.recyclerView);
        ll_NoClass = findViewById(R.id.ll_NoClass);
        classRuleAdapter = new ClassRuleAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(classRuleAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * 获取班级安排
     */
    private void initData() {
        RequestParams p = new RequestParams();
        p.put("school_id", school_id);
        p.put("goods_sn", goods_sn);
        p.put("category_name", category_name);
        // This handler is built with only the activity, and an unsuccessful response changes
        // nothing visible on this screen.
        HH.init(Address.CHANGESCHOOL, p).call(new EntityHttpResponseHandler(ClassRuleActivity.this) {
            @Override
            public void callBack(String result) {
                ChangeSchoolBean changeSchoolBean = JSON.parseObject(result, ChangeSchoolBean.class);
                if (changeSchoolBean.isSuccess()) {
                    if (changeSchoolBean.getEntity() == null) return;
                    // The size of getList() decides which view is visible; the rows shown are
                    // taken from getRule().
                    if (changeSchoolBean.getEntity().getList().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        ll_NoClass.setVisibility(View.GONE);
                        // Clearing first keeps rules from piling up across repeated resumes.
                        list.clear();
                        list.addAll(changeSchoolBean.getEntity().getRule());
                        classRuleAdapter.notifyDataSetChanged();
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        ll_NoClass.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }
        }).post();
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this);
    }

}
