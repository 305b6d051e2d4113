/*
 * Shows a menu of three entries, each opening its own screen, plus a badge with a count fetched
 * from the server. The count is fetched again on every onResume, so it is refreshed whenever the
 * user returns from one of the opened screens. initNewInformation sends the stored user and
 * profession ids; on a successful response it shows the count when it is above zero and hides the
 * badge otherwise.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.CadetPersonalCenterHeaderBean;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class CourseNewestActivity extends BaseActivity {
    private LinearLayout ll_wd, ll_sc,ll_pl;
    /**
     * Badge view for the count; only initNewInformation's callback changes its visibility and
     * text.
     */
    private TextView course_newest_reply;
    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_course_newest, "答题管理");
        initId();
    }

    private void initId() {
        ll_wd = (LinearLayout) findViewById(R.id.ll_wd);
        ll_sc = (LinearLayout) findViewById(R.id.ll_sc);
        ll_pl = (LinearLayout) findViewById(R.id.ll_pl);
        course_newest_reply = findViewById(R.id.course_newest_reply);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in initView repeats the request each time the activity comes
        // back to the foreground.
        initNewInformation();
    }

    @Override
    public void addOnClick() {
        // Each entry starts its target activity with a plain Intent that carries no extras.
        ll_wd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CourseNewestActivity.this, CourseNewest_ManagementActivity.class);
                startActivity(intent);
            }
        });
        ll_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CourseNewestActivity.this, MyScActivity.class);
                startActivity(intent);
            }
        });
        ll_pl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CourseNewestActivity.this, MyPlActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * 获取信息的包含提问的数量
     */
    private void initNewInformation() {
        RequestParams params = new RequestParams();
        params.put("user_id", SPManager.getUserId(this));
        params.put("profession_id",SPManager.getProfessionId(this));
        // A failure only runs the base handler, so the badge keeps whatever state it had before.
        HH.init(Address.ANSWERQUESTIONSREMIND, params).call(new EntityHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);

            }

            @Override
            public void callBack(String response) {
                CadetPersonalCenterHeaderBean headerBean = JSON
                        .parseObject(response, CadetPersonalCenterHeaderBean.class);
                // An unsuccessful response also leaves the badge as it was. On success, a count of
                // 3 shows the badge with the text 3, and a count of 0 hides it.
                if (headerBean.isSuccess()) {
                    if (headerBean.getEntity().getCommend_num() > 0) {
                        course_newest_reply.setVisibility(View.VISIBLE);
                        // The count is turned into a String first, because TextView.setText with
                        // an int argument looks the value up as a string resource.
                        course_newest_reply.setText(headerBean.getEntity().getCommend_num() + "");
                    } else {
                        course_newest_reply.setVisibility(View.GONE);
                    }
                }
            }
        }).post();
    }
}
