/*
 * Sends user feedback to the server. Setup reads the app's package info once. Tapping the submit
 * view trims the text and rejects empty input with a toast; otherwise it posts the text with the
 * user id, device model and app version name. The server's message is shown as a toast, and the
 * input is cleared only when the response reports success.
 */
package com.selvobex.jinyingjie;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.StringEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 *  意见反馈
 */
public class FeedbackActivity extends BaseActivity{
    private TextView to_feedback;
    private String feedback_string;
    private EditText feedback_edt;
    private PackageInfo packageInfo;
    private PackageManager packageManager;
    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_feedback, "意见反馈");
        to_feedback=  findViewById(R.id.to_feedback);
        feedback_edt= findViewById(R.id.feedback_edt);
        // If the package lookup throws, the exception is swallowed and packageInfo keeps its
        // default of null.
        try {
            packageManager = getPackageManager();
            packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
        } catch (Exception e) {

        }
    }

    @Override
    public void addOnClick() {
        to_feedback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.to_feedback:
                //  提交反馈
                  feedback_string = feedback_edt.getText().toString().trim();
                  if (TextUtils.isEmpty(feedback_string)){
                      ToastUtil.show(this, "请输入您的意见", 2);
                      return;
                  }
                  getFeedback(feedback_string);
                break;
        }
    }
    public void getFeedback(String content) {
        RequestParams params = new RequestParams();
        params.put("content", content);
        params.put("uid", SPManager.getUserId(this));
        params.put("m_model", Build.MODEL);
        params.put("versions", packageInfo.versionName);
        HH.init(Address.FEEDBACK,params).call(new EntityHttpResponseHandler(FeedbackActivity.this) {
            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                // A failed request only runs the base handler, with no extra message or retry
                // here.
                super.onFailure(arg0, arg1, arg2, arg3);
            }

            @Override
            public void callBack(String result) {
                StringEntity entity = com.alibaba.fastjson.JSON.parseObject(result, StringEntity.class);
                // Success arrives as a string, so only the exact text "true" counts; anything else
                // shows the message and keeps the typed text.
                if (entity.getSuccess().equals("true")) {
                    ToastUtil.show(FeedbackActivity.this, entity.getMessage(), 0);
                    feedback_edt.setText("");
                } else {
                    ToastUtil.show(FeedbackActivity.this, entity.getMessage() ,1);
                }
            }
        }).post();
    }
}
