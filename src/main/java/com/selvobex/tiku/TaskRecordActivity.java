/*
 * Shows the practice records for one test and section, and lets the user either redo the exercise
 * or open the result-analysis screen. initView reads the extras, attaches an empty list to the
 * RecyclerView adapter and requests the records. The response is appended to that same list. Each
 * button converts the string type extra into a numeric type for the next screen, then finishes
 * this activity.
 */
package com.selvobex.tiku;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvobex.adapter.TaskRecordListAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.TaskRecordBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class TaskRecordActivity extends BaseActivity {

    private TextView tv_tikufinish_erranalysis;
    private TextView tv_task_always;
    private RecyclerView rv_task;
    private List<TaskRecordBean.EntityBean> entity;
    private TaskRecordListAdapter taskRecordListAdapter;
    /**
     * These are extras read in initView. type is a string code from "1" to "4", id is sent as
     * test_id, and recordId is the record passed to the analysis screen. Missing long extras
     * default to 0.
     */
    private String section_id;
    private String type;
    /**
     * A single Intent is shared by both click branches, and each click sets its target class and
     * extras before starting it.
     */
    private Intent intent;
    private Long id;
    private Long recordId;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.task_record_activity, "作业记录");
        recordId = getIntent().getLongExtra("recordid", 0);
        type = getIntent().getStringExtra("type");
        section_id = getIntent().getStringExtra("section_id");
        id = getIntent().getLongExtra("id", 0);
        tv_tikufinish_erranalysis = (TextView) findViewById(R.id.tv_tikufinish_erranalysis);
        tv_task_always = (TextView) findViewById(R.id.tv_task_always);
        rv_task = (RecyclerView) findViewById(R.id.rv_task);


        // The adapter holds this exact list instance, so calling addAll and then
        // notifyDataSetChanged is how new rows reach the screen.
        entity = new ArrayList<>();
        intent = new Intent();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_task.setLayoutManager(layoutManager);
        taskRecordListAdapter = new TaskRecordListAdapter(entity);
        rv_task.setAdapter(taskRecordListAdapter);

        initData();

    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, tv_tikufinish_erranalysis, tv_task_always);
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.put("test_id", id);
        params.put("section_id", section_id);
        params.put("type", type);
        HH.init(Address.GETPRACTICERECORDLIST, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String data) {
                TaskRecordBean taskRecordBean = JSON.parseObject(data, TaskRecordBean.class);
                if (taskRecordBean.isSuccess()) {
                    // Rows are appended rather than replaced. initData is called once, from
                    // initView.
                    entity.addAll(taskRecordBean.getEntity());
                    taskRecordListAdapter.notifyDataSetChanged();
                }

            }
        }).post();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_task_always:
                intent.setClass(this, TikuTiNoSaveA.class);
                intent.putExtra("id", id);
                // Maps "1" to 16, "2" to 17, "3" to 18 and "4" to 25, and sets the matching title.
                // Any other value adds no type or title. A null type throws NullPointerException,
                // because a switch on a String calls its hashCode.
                switch (type) {
                    case "1":
                        intent.putExtra("type", 16);
                        intent.putExtra("title", "每日一练");
                        break;
                    case "2":
                        intent.putExtra("type", 17);
                        intent.putExtra("title", "月度考试");
                        break;
                    case "3":
                        intent.putExtra("type", 18);
                        intent.putExtra("title", "随堂练习");
                        break;
                    case "4":
                        intent.putExtra("type", 25);
                        intent.putExtra("title", "课后作业");
                        break;
                }
                startActivity(intent);
                // Finishing here means pressing back does not return to this record list.
                finish();
                break;
            case R.id.tv_tikufinish_erranalysis:

                intent.setClass(this, CepingTikuFinishA.class);
                intent.putExtra("recordid", recordId);
                // Uses the same code mapping as above but sets no title, and passes recordid to
                // identify the record to analyse.
                switch (type) {
                    case "1":
                        intent.putExtra("type", 16);
                        break;
                    case "2":
                        intent.putExtra("type", 17);
                        break;
                    case "3":
                        intent.putExtra("type", 18);
                        break;
                    case "4":
                        intent.putExtra("type", 25);
                        break;
                }
                startActivity(intent);
                finish();
                break;
        }
    }
}
