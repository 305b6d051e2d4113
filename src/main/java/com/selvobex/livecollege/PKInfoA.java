/*
 * Loads and shows a comparison between the signed-in user and another user (tid) in one live
 * course. initView binds the three text views and then calls getData. getData posts the stored
 * user id and the intent's tid and liveId to Address.LCPK. A successful answer fills both sides
 * with name, class and five scores, and fills the instruction text.
 */
package com.selvobex.livecollege;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.PkInfoE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.loopj.android.http.RequestParams;

/**
 * Head-to-head comparison of the user with a classmate (tid) in one live course.
 */
public class PKInfoA extends BaseActivity {
    private TextView tvUser, tvOther, tvInstruction;

    @Override
    public void initView() {
        setContentView(R.layout.a_livec_pkinfo);
        findViewById(R.id.iv_livec_pkinfo_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The views are bound before getData runs, because its callback writes to them.
        tvUser = findViewById(R.id.tv_livec_pkinfo_user);
        tvOther = findViewById(R.id.tv_livec_pkinfo_other);
        tvInstruction = findViewById(R.id.tv_livec_pkinfo_instruction);
        getData();
    }

    @Override
    public void addOnClick() {

    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("uid", SPManager.getUserId(this));
        params.put("tid", getIntent().getStringExtra("tid"));
        params.put("live_id", getIntent().getStringExtra("liveId"));
        // A failed answer or a missing entity leaves all three texts as they were.
        HH.init(Address.LCPK, params).call(new EntityHttpResponseHandler(this) {
            @Override
            public void callBack(String s) {
                PkInfoE e = JSON.parseObject(s, PkInfoE.class);
                if (e.isSuccess() && e.getEntity() != null) {
                    PkInfoE.EntityBean b = e.getEntity();
                    // Both sides use the same layout: name and class, then a second line of
                    // labelled general, mean, finish, attendance and mock exam scores. A change to
                    // one side's layout should be made to the other side too.
                    tvUser.setText(b.getU_name() + " " + b.getU_class() + "\n综合 " + b.getU_general_score()
                            + "  平均 " + b.getU_mean() + "  完成 " + b.getU_finish() + "  出勤 " + b.getU_attendance() + "  模考 " + b.getU_mokao());
                    tvOther.setText(b.getT_name() + " " + b.getT_class() + "\n综合 " + b.getT_general_score()
                            + "  平均 " + b.getT_mean() + "  完成 " + b.getT_finish() + "  出勤 " + b.getT_attendance() + "  模考 " + b.getT_mokao());
                    tvInstruction.setText(b.getInstruction());
                }
            }
        }).post();
    }
}
