/*
 * Changes the password using an SMS code sent to the phone stored by SPManager.getNewPhone.
 * Tapping get_code first posts to Address.CHECKUSER. On success a toast confirms the SMS; if the
 * entity is "getVerify", an image-check dialog collects two strings that getCode sends to
 * Address.INDEX_SENDSMS, and a 30-second countdown then locks the button. The submit button gets
 * its listener, and its enabled state, from afterTextChanged on the confirmation field. onClick
 * then validates the inputs and fixPwd posts them to Address.SAVEPASSWORD, finishing the activity
 * on success.
 */
package com.selvobex.jinyingjie;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.entity.CheckUserSendSnsCount;
import com.selvobex.entity.PublicEntity;
import com.selvobex.entity.VCEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.DialogUtils;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * Implements TextWatcher so it can watch the confirmation field itself.
 */
public class ModifyPasswordActivity extends BaseActivity implements TextWatcher {
    private TextView get_code, submit_pwd,at_phone;
    private EditText num_code,new_pwd, com_pwd;
    private String code;//验证码
    private String newpwd,oldpwd,compwd,phonenum; //新密码1，旧密码，新密码2

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_modify_password, "修改密码");
        get_code = findViewById(R.id.get_code);
        submit_pwd = findViewById(R.id.submit_pwd);
        new_pwd = findViewById(R.id.new_pwd);
        com_pwd = findViewById(R.id.com_pwd);
        // Only the confirmation field is watched; its length alone decides whether the submit
        // button is enabled.
        com_pwd.addTextChangedListener(this);
        num_code = findViewById(R.id.num_code);
        at_phone = findViewById(R.id.at_phone);

        // The stored phone number is shown in full; every request below reads it again from
        // SPManager.
        String phone = SPManager.getNewPhone(this);
        String startPhone = phone.substring(0,4);
        at_phone.setText(phone);
    }

    @Override
    public void addOnClick() {
        // Only get_code gets its listener here. submit_pwd gets its listener in afterTextChanged,
        // so submit does nothing until the confirmation field is first edited.
        get_code.setOnClickListener(this);
    }

    private void getImagCheck() {
        // The two strings the dialog returns go straight to getCode, which sends them as "verify"
        // and "tag".
        DialogUtils.showCheckVC(this, new DialogUtils.CheckVc() {
            @Override
            public void getS(String vc, String key) {
                getCode(vc, key);
            }
        });
    }

    private void getCode(String vc, String key) {
        //验证码发送
        RequestParams params = new RequestParams();
        // "static" carries the same value 2 that the CHECKUSER request sends.
        params.put("static", 2);
        params.put("mobile", SPManager.getNewPhone(this));
        params.put("tag", key);
        params.put("verify", vc);
        HH.init(Address.INDEX_SENDSMS, params).call(new EntityHttpResponseHandler(this) {

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }

            @Override
            public void callBack(String json) {
                VCEntity jsonDate = JSON.parseObject(json,VCEntity.class);
                if (jsonDate.isSuccess()) {
                    ToastUtil.show(ModifyPasswordActivity.this,"已发送至手机",0);
                    //获取验证码后开始计时

                    CountDownTimer timer = new CountDownTimer(30 * 1000, 1000) {
                        @Override//修改UI模块
                        public void onTick(long millisUntilFinished) {
                            //每隔countDownInterval秒会回调一次onTick()方法
                            get_code.setText(millisUntilFinished / 1000 + "s 重新获取");
                            get_code.setBackgroundResource(R.drawable.backtextcolor);
                            // Disabled for the whole countdown so no second SMS request can start.
                            get_code.setClickable(false);//点击事件失效
                        }

                        @Override
                        public void onFinish() {
                            // Cancelling in onFinish stops the timer before the button is reset
                            // for another request.
                            this.cancel();
                            get_code.setText("获取验证码");
                            get_code.setBackgroundResource(R.drawable.backtextcolor);
                            get_code.setClickable(true);//倒计时结束后按钮可被点击
                        }
                    };
                    timer.start();

                } else {
                    ToastUtil.show(ModifyPasswordActivity.this,"获取异常",1);
                }
            }
        }).post();
    }

    private void fixPwd(String code,String password,String newpassword) {
        //修改密码
        RequestParams params = new RequestParams();
        params.put("code",code); //验证码
        params.put("mobile",SPManager.getNewPhone(this)); //手机号
        params.put("oldPassWord",password);
        params.put("newPassWord",newpassword); //密码（明文）
        HH.init(Address.SAVEPASSWORD, params).call(new EntityHttpResponseHandler(this) {

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }

            @Override
            public void callBack(String json) {
                PublicEntity jsonDate = JSON.parseObject(json,PublicEntity.class);
                if (jsonDate.isSuccess()) {
                    // The inputs are cleared before finish, so the entered code and passwords are
                    // not left in the views.
                    new_pwd.setText(null);
                    com_pwd.setText(null);
                    num_code.setText(null);
                    ToastUtil.show(ModifyPasswordActivity.this,"修改成功",0);
                    finish();

                } else {
                    ToastUtil.show(ModifyPasswordActivity.this,"修改失败",1);
                }
            }
        }).post();
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.get_code: //获取验证码
                RequestParams params = new RequestParams();
                params.put("mobile", SPManager.getNewPhone(this));
                params.put("static",2);
                // CHECKUSER decides the path: success means the server sent the code itself, while
                // an entity of "getVerify" means an image check must come first.
                HH.init(Address.CHECKUSER,params).call(new EntityHttpResponseHandler(this) {
                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        super.onFailure(i, headers, s, throwable);
                    }
                    @Override
                    public void callBack(String json) {

                        CheckUserSendSnsCount jsonDate = JSON.parseObject(json,CheckUserSendSnsCount.class);
                        if (jsonDate.isSuccess()){
                            //发送验证码成功
                            ToastUtil.show(ModifyPasswordActivity.this,"验证码已发送",0);
                        }else {
                            // If getEntity is null or the comparison throws, the catch shows the
                            // server message, just as the else branch does.
                            try {
                                if (jsonDate.getEntity().equals("getVerify")){
                                    //弹出框
                                    getImagCheck();
                                }else {
                                    ToastUtil.show(ModifyPasswordActivity.this, jsonDate.getMessage(), 2);
                                }
                            }catch (Exception e){
                                ToastUtil.show(ModifyPasswordActivity.this, jsonDate.getMessage(), 2);
                            }
                        }
                    }
                }).post();
                break;
            case R.id.submit_pwd:
                // The inputs are trimmed, so leading and trailing spaces never reach the checks or
                // the server.
                code = num_code.getText().toString().trim();
                newpwd = new_pwd.getText().toString().trim();
                compwd = com_pwd.getText().toString().trim();

                // The checks run in order: new password empty, confirmation empty, mismatch,
                // single character class, code empty. The first one that fails shows a toast and
                // returns.
                if (TextUtils.isEmpty(newpwd)) {
                    ToastUtil.show(this,"请输入新密码",2);
                    return;
                }
                if (TextUtils.isEmpty(compwd)) {
                    ToastUtil.show(this,"请输确认新密码",2);
                    return;
                }

                if (!newpwd.equals(compwd)) {
                    ToastUtil.show(this,"两次输入不一致",2);
                    return;
                }
                // True when the whole password is digits only or ASCII letters only. "123456" and
                // "abcdef" are rejected, while "abc123" passes.
                boolean isTure = newpwd.matches("[0-9]+") ||
                        newpwd.matches("^[a-zA-Z]+$");

                if (isTure) {
                    ToastUtil.show(this,"请检查您设置的密码是否包含数字和字母",2);
                    return;
                }

                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(this,"请输入验证码",2);
                    return;
                }
                //修改密码

                fixPwd(code,oldpwd,newpwd);

                break;
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Set again on every change, before the clickable state, as setting a listener makes the
        // view clickable; the same listener each time, so there is no stacking.
        submit_pwd.setOnClickListener(this);
        // More than 5 characters means at least 6: a 5-character confirmation leaves the button
        // disabled and a 6-character one enables it. The real checks still run in onClick.
        if (s != null && s.length() > 5 ){
            submit_pwd.setClickable(true);
            submit_pwd.setBackgroundResource(R.drawable.shape_login_loginon);
        }else {
            submit_pwd.setClickable(false);
            submit_pwd.setBackgroundResource(R.drawable.shape_login_loginbt);
        }
    }
}
