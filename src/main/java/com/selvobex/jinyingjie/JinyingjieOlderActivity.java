/*
 * Hub screen with three entries, wrong questions, favorites and notes, each opened only after a
 * login check, plus a badge showing the count of new answers to the user's questions. The badge
 * count is requested on every resume with the stored user and profession ids, so it updates after
 * returning from another screen. The favorites and notes entries open the same screen and differ
 * only in the format extra.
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
import com.selvobex.new_tiku.MyFavoriteA;
import com.selvobex.new_tiku.New_TiKuErrTi;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.LoginUtils;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class JinyingjieOlderActivity extends BaseActivity {


    private LinearLayout ll_wd;
    private LinearLayout ll_sc;
    private LinearLayout ll_pl;
    private TextView course_newest_reply;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.jinyingjieolder, "做题中心");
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
        // Runs on every resume rather than once in initView, so the badge reflects replies read
        // elsewhere.
        initNewInformation();
    }

    @Override
    public void addOnClick() {
        // Registers this activity as the click listener for the three entries; onClick dispatches
        // on view id.
        ClickUtils.setClickListener(this, ll_wd, ll_sc, ll_pl);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_wd:
                // The target screen opens only when the login check returns true; the label string
                // is passed along with the check.
                if (LoginUtils.showLoginDialogToLogin(this, "我的错题")) {
                    Intent intent = new Intent();
                    intent.setClass(this, New_TiKuErrTi.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_sc:
                if (LoginUtils.showLoginDialogToLogin(this, "我的收藏")) {
                    Intent intent = new Intent();
                    intent.setClass(this, MyFavoriteA.class);
                    // The format value is the only difference between the favorites entry (1) and
                    // the notes entry (2), which open the same screen.
                    intent.putExtra("format", 1);
                    startActivity(intent);
                }
                break;
            case R.id.ll_pl:
                if (LoginUtils.showLoginDialogToLogin(this, "我的笔记")) {
                    Intent intent = new Intent();
                    intent.setClass(this, MyFavoriteA.class);
                    intent.putExtra("format", 2);
                    startActivity(intent);
                }
                break;
        }
    }

    // 请求答疑新回复数量
    private void initNewInformation() {
        RequestParams params = new RequestParams();
        // Both ids are read from stored preferences at request time, so they always match the
        // current login.
        params.put("user_id", SPManager.getUserId(this));
        params.put("profession_id", SPManager.getProfessionId(JinyingjieOlderActivity.this));
        HH.init(Address.ANSWERQUESTIONSREMIND, params)
                .call(new EntityHttpResponseHandler() {
                    @Override
                    public void callBack(String json) {
                        CadetPersonalCenterHeaderBean personalCenterHeaderBean =
                                JSON.parseObject(json, CadetPersonalCenterHeaderBean.class);
                        // On an unsuccessful response the badge keeps whatever state it had
                        // before.
                        if (personalCenterHeaderBean.isSuccess()) {
                            // A count of zero or less hides the badge; a positive count such as 3
                            // is shown as the text "3".
                            if (personalCenterHeaderBean.getEntity().getCommend_num() > 0) {
                                course_newest_reply.setVisibility(View.VISIBLE);
                                course_newest_reply.setText(personalCenterHeaderBean.getEntity().getCommend_num() + "");
                            } else {
                                course_newest_reply.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String
                            responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                    }
                }).post();
    }


}
