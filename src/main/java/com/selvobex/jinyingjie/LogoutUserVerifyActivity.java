/*
 * Second step of account cancellation. It shows the stored phone number masked and requests an SMS
 * code for it. It then posts the entered code with the user id for verification. Each text change
 * updates the confirm button's look and clickable flag by whether exactly six characters are
 * entered. A successful check opens LogoutUserVerifySuccessActivity and closes this screen.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.PublicEntity;
import com.selvobex.entity.VCEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.TimeCount;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * 账号注销验证
 */

public class LogoutUserVerifyActivity extends BaseActivity implements TextWatcher{

   private TextView get_code;
   private EditText num_code;
   private TextView btn_logout_user;

   /**
    * Holds the code entered at confirm time and the stored phone number that the SMS request is
    * sent to.
    */
   String code,newPhone;

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_logout_user_verify, "账号注销");
        TextView text_phone = (TextView) findViewById(R.id.text_phone);
        num_code = (EditText) findViewById(R.id.num_code);
        get_code = (TextView) findViewById(R.id.get_code);
        btn_logout_user = (TextView) findViewById(R.id.btn_logout_user);

        // Registers this activity as the watcher, so afterTextChanged runs on every edit of the
        // code field.
        num_code.addTextChangedListener(this);

        newPhone = SPManager.getNewPhone(LogoutUserVerifyActivity.this);
        if (!TextUtils.isEmpty(newPhone)) {
            // Masks the middle digits, e.g. "12345678901" shows as "123****8901"; the phone must
            // have at least 7 characters or substring throws.
            text_phone.setText(newPhone.substring(0, 3)
                    + "****"
                    + newPhone.substring(7, newPhone.length()));
        }
    }

    @Override
    public void addOnClick() {
        // Only get_code is wired here; the confirm button gets its listener in afterTextChanged,
        // on the first edit of the code field.
        get_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)  {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.get_code://获取验证码
                getIndexSendSms(newPhone);
                break;
            case R.id.btn_logout_user:
                // The code is trimmed before the empty check, so a field of only spaces counts as
                // empty.
                code = num_code.getText().toString().trim();
                //  判断验证码是否填写
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(LogoutUserVerifyActivity.this, "请输入验证码", 2);
                    return;
                }
                verifyCode();//验证码验证
                break;
        }
    }

    private void getIndexSendSms(String phone) {
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        params.put("static", 3);
        EntityHttpResponseHandler responseHandler = new EntityHttpResponseHandler(LogoutUserVerifyActivity.this) {
            @Override
            public void callBack(String json) {
                VCEntity entity = JSON.parseObject(json, VCEntity.class);
                if (entity.isSuccess()) {
                    // Starts a TimeCount on get_code with 60,000 ms in total and a 1,000 ms step,
                    // only after the server accepts the send.
                    TimeCount time = new TimeCount(1000 * 60, 1000,get_code);
                    time.start();
                    ToastUtil.show(LogoutUserVerifyActivity.this, entity.getMessage(), 0);
                } else {
                    ToastUtil.show(LogoutUserVerifyActivity.this, entity.getMessage(), 1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }
        };
        HH.init(Address.NEWSENDSMS, params).call(responseHandler).post();
    }

    //验证码认证
    private void verifyCode() {

        RequestParams params = new RequestParams();
        params.put("code", code);
        // The server verifies the code against the stored user id, not the phone number.
        params.put("user_id", SPManager.getUserId(LogoutUserVerifyActivity.this));
        EntityHttpResponseHandler responseHandler = new EntityHttpResponseHandler(LogoutUserVerifyActivity.this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }

            @Override
            public void callBack(String json) {
                PublicEntity entity = JSON.parseObject(json, PublicEntity.class);
                if (entity.isSuccess()) {
                    num_code.setText(null);
                    ToastUtil.show(LogoutUserVerifyActivity.this, "修改成功", 0);
                    //跳转页面
                    Intent intent = new Intent();
                    intent.setClass(LogoutUserVerifyActivity.this, LogoutUserVerifySuccessActivity.class);
                    startActivity(intent);
                    // finish removes this screen, so Back from the success page skips the
                    // verification step.
                    finish();
                } else {
                    ToastUtil.show(LogoutUserVerifyActivity.this, "修改失败", 1);
                }
            }
        };
        HH.init(Address.CODEVERIFY, params).call(responseHandler).post();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Exactly six characters select the active background and set clickable; any other length,
        // or null, selects the inactive one.
        if (s == null || s.length() != 6) {
            btn_logout_user.setClickable(false);
            btn_logout_user.setBackgroundResource(R.drawable.shape_login_loginbt);
        } else {
            btn_logout_user.setClickable(true);
            btn_logout_user.setBackgroundResource(R.drawable.shape_login_loginon);
        }
        // Attaches the click listener again on every change; onClick dispatches on the view id.
        btn_logout_user.setOnClickListener(this);
    }
}
