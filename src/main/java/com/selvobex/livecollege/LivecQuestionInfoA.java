/*
 * Shows one question record and the teacher's reply to it. initView reads recordId from the Intent
 * and calls getData. The callback fills the question labels from the first entry of the response,
 * then either fills the reply labels or hides the reply block when there is no reply.
 */
package com.selvobex.livecollege;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.LivecQuestionInfoE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.view.CircleImageView;
import com.loopj.android.http.RequestParams;

/**
 * 提问信息
 */

public class LivecQuestionInfoA extends BaseActivity {

    private TextView tvSection;
    private TextView tvContetn;
    private TextView tvTime,tvTName,tvTContent,tvTTime;
    private RelativeLayout rl;

    private String recordId;
    private CircleImageView civ;

    @Override
    public void initView() {

        setContentViewWhileBar(R.layout.a_livec_questioninfo,"我的提问");

        tvSection = findViewById(R.id.tv_livec_question_section);
        tvContetn = findViewById(R.id.tv_livec_question_content);
        tvTime = findViewById(R.id.tv_livec_question_time);
        rl = findViewById(R.id.rl_livec_question);
        tvTName = findViewById(R.id.tv_livec_question_t_name);
        tvTContent = findViewById(R.id.tv_livec_question_t_content);
        tvTTime = findViewById(R.id.tv_livec_question_t_time);

        // Sent unchanged with the user id. A missing extra means null is posted.
        recordId = getIntent().getStringExtra("recordId");

        getData();

    }

    /**
     * Only the first entry of the response is shown. A null or empty entity list leaves the labels
     * blank.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("record_id", recordId);
        HH.init(Address.LC_QUESTIONINFO,params).call(new EntityHttpResponseHandler(this){
            @Override
            public void callBack(String response) {
                LivecQuestionInfoE entity = JSON.parseObject(response, LivecQuestionInfoE.class);
                if (entity.isSuccess()){
                    if (entity.getEntity()==null || entity.getEntity().isEmpty())return;
                    tvContetn.setText(entity.getEntity().get(0).getContent());
                    tvTime.setText(entity.getEntity().get(0).getCreate_time());
                    // The section label joins the category and section names with "-", for example
                    // "A-B".
                    tvSection.setText(entity.getEntity().get(0).getCategory_name()+"-"+entity.getEntity().get(0).getSection_name());
                    // A null or empty hui_content is treated as no reply, so the teacher block is
                    // hidden instead of being shown blank.
                    if (!TextUtils.isEmpty(entity.getEntity().get(0).getHui_content())){
                        tvTTime.setText(entity.getEntity().get(0).getHui_create_time());
                        tvTContent.setText(entity.getEntity().get(0).getHui_content());
                        tvTName.setText(entity.getEntity().get(0).getTeacher_name());
                    }else{
                        rl.setVisibility(View.GONE);
                    }
                }
            }
        }).post();
    }

    @Override
    public void addOnClick() {

    }
}
