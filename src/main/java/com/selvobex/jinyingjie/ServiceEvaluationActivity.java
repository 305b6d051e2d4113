/*
 * Collects a satisfied or dissatisfied rating, an optional tag and free text about the teacher of
 * one live session, and posts them. initView reads live_id. onResume loads the teacher's name and
 * picture for that id, rebuilds the three-column tag grid and reloads the tag texts. The two
 * rating panels set flag and toggle the tag section, and a tapped tag sets tag_title. tv_Commit
 * sends flag, tag_title, the typed text and the loaded teacher name, and closes the screen only
 * when the server reports success.
 */
package com.selvobex.jinyingjie;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.baijiayun.glide.Glide;
import com.baijiayun.glide.request.RequestOptions;
import com.selvobex.adapter.TeacherTagAdapter;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.ComplainTeacherInfo;
import com.selvobex.entity.TeacherInfo;
import com.selvobex.entity.TeacherTagBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ServiceEvaluationActivity extends BaseActivity {
    private LinearLayout ll_dissatisfied, ll_satisfied;
    private EditText et_jy;
    private TextView tv_Commit, tv_name;
    private TextView tv_dis, tv_satis;
    private ImageView iv_header;
    private TeacherInfo teacherInfo;
    private String live_id;
    private TextView tv_Title;
    private RecyclerView recyclerview;
    private TeacherTagAdapter teacherTagAdapter;
    /**
     * Index of the selected tag, -1 when none. It survives onResume, so each rebuilt adapter is
     * created with the last selection.
     */
    private int stageposition = -1;
    private List<String> list = new ArrayList<>();
    /**
     * Text of the last tapped tag. It is null until a tag is tapped and is not reset when
     * switching to dissatisfied, so it is still submitted then.
     */
    private String tag_title;
    /**
     * Rating sent as is_satisfy: 1 after tapping the satisfied panel, 2 after the dissatisfied
     * one, and 0 if neither was tapped before committing.
     */
    private int flag=0;
    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_service_evaluation, "服务评价");
        live_id = getIntent().getStringExtra("live_id");
        ll_dissatisfied = findViewById(R.id.ll_dissatisfied);
        ll_satisfied = findViewById(R.id.ll_satisfied);
        et_jy = findViewById(R.id.et_jy);
        tv_name = findViewById(R.id.tv_name);
        tv_Commit = findViewById(R.id.tv_Commit);
        tv_dis = findViewById(R.id.tv_dis);
        tv_satis = findViewById(R.id.tv_satis);
        iv_header = findViewById(R.id.iv_header);
        tv_Title = findViewById(R.id.tv_Title);
        recyclerview = findViewById(R.id.recyclerview);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // All three steps run on every resume, so coming back to this screen fetches the teacher
        // and tags again and replaces the adapter.
        initDatas();
        GridLayoutManager manager = new GridLayoutManager(ServiceEvaluationActivity.this, 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        // The new adapter wraps the same list field that getTeacherTag clears and refills, and it
        // receives stageposition as the preselected index.
        teacherTagAdapter = new TeacherTagAdapter(list, this, stageposition);
        recyclerview.setAdapter(teacherTagAdapter);
        getTeacherTag();
    }


    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, ll_dissatisfied, ll_satisfied, tv_Commit);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_dissatisfied:
                // Dissatisfied hides the tag grid and its heading. The chosen panel gets the
                // backtextcolor066 background and #F25514 text, while the other reverts to
                // backtextcolor085 and #333333.
                recyclerview.setVisibility(View.GONE);
                tv_Title.setVisibility(View.GONE);
                ll_dissatisfied.setBackgroundResource(R.drawable.backtextcolor066);
                tv_dis.setTextColor(Color.parseColor("#F25514"));
                ll_satisfied.setBackgroundResource(R.drawable.backtextcolor085);
                tv_satis.setTextColor(Color.parseColor("#333333"));
                flag=2;
                break;
            case R.id.ll_satisfied:
                // Satisfied shows the tag grid and heading again, with the two panels' colours
                // swapped.
                recyclerview.setVisibility(View.VISIBLE);
                tv_Title.setVisibility(View.VISIBLE);
                ll_dissatisfied.setBackgroundResource(R.drawable.backtextcolor085);
                tv_dis.setTextColor(Color.parseColor("#333333"));
                ll_satisfied.setBackgroundResource(R.drawable.backtextcolor066);
                tv_satis.setTextColor(Color.parseColor("#F25514"));
                flag=1;
                break;
            case R.id.tv_Commit:
                initData();
                break;
        }

    }

    private void initDatas() {
        RequestParams params = new RequestParams();
        params.put("live_id", live_id);
        HH.init(Address.DETAILSTEACHERINFO, params).
                call(new EntityHttpResponseHandler(ServiceEvaluationActivity.this) {
                    @Override
                    public void callBack(String response) {
                        // teacherInfo is filled only after this request completes; committing
                        // earlier sends nothing.
                        teacherInfo = JSON.parseObject(response, TeacherInfo.class);
                        // placeholderOf shows R.drawable.teacher until the chart_img image loads.
                        Glide.with(ServiceEvaluationActivity.this).load(teacherInfo.getEntity().
                                getChart_img()).apply(RequestOptions.placeholderOf(R.drawable.teacher)).into(iv_header);
                        tv_name.setText(teacherInfo.getEntity().getName());
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);

                    }
                }).post();
    }

    //获取老师的标签
    private void getTeacherTag() {
        HH.init(Address.TEACHERTAG).call(new EntityHttpResponseHandler(ServiceEvaluationActivity.this) {
            @Override
            public void callBack(String response) {
                TeacherTagBean teacherTagBean = JSON.parseObject(response, TeacherTagBean.class);
                if (teacherTagBean.isSuccess()) {
                    // Clearing before addAll keeps tags from being duplicated when onResume
                    // fetches them again.
                    if (list.size() > 0) {
                        list.clear();
                    }
                    list.addAll(teacherTagBean.getEntity().getList());
                    teacherTagAdapter.notifyDataSetChanged();
                    // The tag click listener is registered only after a successful response, so no
                    // tag can be chosen until the list has arrived.
                    teacherTagAdapter.onClick(new TeacherTagAdapter.ImageClick() {
                        @Override
                        public void onClick(int position) {
                            tag_title=list.get(position);
                            stageposition = position;
                            // The tag text and its index are stored together so they stay in step,
                            // and changeState receives the new index so the adapter can mark that
                            // tag.
                            teacherTagAdapter.changeState(stageposition);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }
        }).post();
    }

    private void initData() {
        if (teacherInfo == null) {
            return;
        }
        RequestParams params = new RequestParams();
        // content takes the EditText's current text, which may be empty; teacher is the name from
        // the earlier detail response, not live_id.
        params.put("content",et_jy.getText());
        params.put("teacher",teacherInfo.getEntity().getName());
        params.put("is_satisfy",flag);
        params.put("tag_title",tag_title);
        HH.init(Address.COMPLAINTEACHER, params).
                call(new EntityHttpResponseHandler(ServiceEvaluationActivity.this) {
                    @Override
                    public void callBack(String response) {
                        ComplainTeacherInfo complainTeacherInfo = JSON.parseObject(response, ComplainTeacherInfo.class);
                        // Only a success flag finishes the activity; when isSuccess is false a
                        // failure toast appears and the form stays filled for another try.
                        if (complainTeacherInfo.isSuccess()) {
                            Toast.makeText(ServiceEvaluationActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                            finish();
                        }else {
                            Toast.makeText(ServiceEvaluationActivity.this,"提交失败",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                        super.onFailure(statusCode, headers, responseBody, error);

                    }
                }).post();
    }
}
