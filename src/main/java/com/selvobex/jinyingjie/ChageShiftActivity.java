/*
 * Lets the user move an enrolled class to another schedule. The current class name, class, time,
 * goods number, category and school id arrive in the launching intent and are shown at the top.
 * Each resume posts to the change-school address to list alternative schedules; tapping a row
 * stores that row's ids for the change. The change button posts the same address again with
 * change_type "1" and the chosen row's values, and on success returns result code 1 with the
 * chosen ids and closes.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.ChangeSchoolAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.ChangeSchoolBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ChageShiftActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private TextView tv_ClassName;
    private TextView tv_Class;
    private TextView tv_Time;
    private LinearLayout ll_NoClass;
    private TextView tv_change;
    private TextView tv_Rule;
    /**
     * Current school from the intent; sent unchanged in both the list request and the change
     * request.
     */
    private String school_id;
    private List<ChangeSchoolBean.EntityBean.ListBean> list = new ArrayList<>();
    private ChangeSchoolAdapter schoolAdapter;
    /**
     * -1 at start and after each submit; otherwise the index of the tapped row, passed to the
     * adapter through changeState.
     */
    private int stageposition = -1;
    private String category_name;
    private String goods_sn;
    /**
     * change_school_id, schedule_id, change_goods_sn and change_category_name stay null until a
     * row is tapped and are not cleared after a submit.
     */
    private String change_school_id;
    private String schedule_id;
    private String change_goods_sn;
    private String change_category_name;

    @Override
    public void initView() {
        // Title bar text is "更换班次"; the intent extras below must be read before the views are
        // filled.
        setContentViewWhileBar(R.layout.activity_cahge_shift, "更换班次");
        String className = getIntent().getStringExtra("className");
        String classX = getIntent().getStringExtra("class");
        String time = getIntent().getStringExtra("time");
        goods_sn = getIntent().getStringExtra("goods_sn");
        category_name = getIntent().getStringExtra("category_name");
        school_id = getIntent().getStringExtra("school_id");
        recyclerView = findViewById(R.id.recyclerView);
        tv_ClassName = findViewById(R.id.tv_ClassName);
        tv_Class = findViewById(R.id.tv_Class);
        tv_Time = findViewById(R.id.tv_Time);
        ll_NoClass = findViewById(R.id.ll_NoClass);
        tv_change = findViewById(R.id.tv_change);
        tv_Rule = findViewById(R.id.tv_Rule);

        tv_ClassName.setText(className);
        tv_Class.setText(classX);
        tv_Time.setText(time);
        // The adapter is built once with the shared list; later loads only refill that list and
        // notify.
        schoolAdapter = new ChangeSchoolAdapter(this, list, stageposition);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(schoolAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The schedule list is requested again each time the screen resumes.
        initData();
    }


    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, tv_change, tv_Rule);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_change:
                // initSave builds its params at once, so clearing the highlight right after does
                // not change what is sent; the highlight clears before any response arrives.
                initSave();
                stageposition = -1;
                schoolAdapter.changeState(stageposition);
                break;
            case R.id.tv_Rule:
                // The rules screen receives the same three keys the list request uses.
                Intent intent = new Intent(ChageShiftActivity.this, ClassRuleActivity.class);
                intent.putExtra("school_id", school_id);
                intent.putExtra("goods_sn", goods_sn);
                intent.putExtra("category_name", category_name);
                startActivity(intent);
                break;
        }
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.put("school_id", school_id);
        params.put("goods_sn", goods_sn);
        params.put("category_name", category_name);

        // Lists alternative schedules for this school, goods number and category.
        HH.init(Address.CHANGESCHOOL, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                ChangeSchoolBean changeSchoolBean = JSON.parseObject(response, ChangeSchoolBean.class);
                if (changeSchoolBean.isSuccess()) {
                    // A success with no entity returns early and leaves both views as they were.
                    if (changeSchoolBean.getEntity() == null) return;
                    if (changeSchoolBean.getEntity().getList().size() > 0) {

                        recyclerView.setVisibility(View.VISIBLE);
                        ll_NoClass.setVisibility(View.GONE);

                        list.clear();
                        list.addAll(changeSchoolBean.getEntity().getList());
                        schoolAdapter.notifyDataSetChanged();


                        // The listener is replaced on every load and reads from this response's
                        // bean, whose list has the same rows as `list`, so the position indexes
                        // the right item.
                        schoolAdapter.setmListener(new ChangeSchoolAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Saves the tapped row's school id, schedule id, goods number and
                                // category for initSave.
                                stageposition = position;
                                change_school_id = changeSchoolBean.getEntity().getList().get(position).getSchool_id();
                                schedule_id = changeSchoolBean.getEntity().getList().get(position).getId();
                                change_goods_sn = changeSchoolBean.getEntity().getList().get(position).getGoods_sn();
                                change_category_name = changeSchoolBean.getEntity().getList().get(position).getCategory_name();

                                schoolAdapter.changeState(stageposition);
                            }
                        });
                    } else {

                        recyclerView.setVisibility(View.GONE);
                        ll_NoClass.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                super.onFailure(statusCode, headers, responseString, error);
            }
        }).post();
    }

    /**
     * Mixes the current school_id with the chosen row's goods number, category and school id as
     * change_school_id.
     */
    private void initSave() {
        RequestParams params = new RequestParams();
        params.put("school_id", school_id);
        params.put("goods_sn", change_goods_sn);
        params.put("category_name", change_category_name);
        // The list request sends no change_type; this field and the selected values are what set
        // the two calls apart.
        params.put("change_type", "1");
        params.put("change_school_id", change_school_id);

        HH.init(Address.CHANGESCHOOL, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String response) {
                ChangeSchoolBean changeSchoolBean = JSON.parseObject(response, ChangeSchoolBean.class);
                if (changeSchoolBean.isSuccess()) {
                    ToastUtil.show(ChageShiftActivity.this, "更换成功", 0);
                    // The result carries state "2", the chosen school id as apply_id, the chosen
                    // goods number and the schedule id.
                    Intent intent=new Intent(ChageShiftActivity.this, AppointmentDetailsActivity.class);
                    intent.putExtra("state","2");
                    intent.putExtra("apply_id",change_school_id);
                    intent.putExtra("goods_sn",change_goods_sn);
                    intent.putExtra("schedule_id",schedule_id);
                    // Result code 1 is set before finish so the calling screen receives it along
                    // with the intent.
                    setResult(1,intent);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                super.onFailure(statusCode, headers, responseString, error);

            }
        }).post();
    }

}
