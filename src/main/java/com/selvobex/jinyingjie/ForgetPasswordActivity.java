/*
 * Runs a password reset by SMS code. The user enters a phone number, requests a code, types the
 * new password twice and submits. Requesting a code first posts the number to a check endpoint.
 * When that reply asks for verification, an image-code dialog collects a session id and code, and
 * these go with the number to the SMS endpoint; success there starts a countdown on the send
 * button. Submitting checks the inputs on the device, then posts number, code and password to the
 * reset endpoint and closes the screen on success. Text watchers enable the send and submit
 * buttons only once the inputs are long enough.
 */
package com.selvobex.jinyingjie;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.BaseEntity;
import com.selvobex.entity.CheckUserSendSnsCount;
import com.selvobex.entity.VCEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.DialogUtils;
import com.selvobex.utils.TimeCount;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.ValidateUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class ForgetPasswordActivity extends BaseActivity {

    private ImageView iv_back;
    private EditText et_phone, et_vc, et_psw;
    private TextView tv_sendvc, tv_login;
    private EditText new_et_forgetpsw_psw;
    private LinearLayout ll_step1;
    private LinearLayout ll_step2;
    /**
     * Holds the phone number read at submit time; it is what getForget sends as the mobile.
     */
    private String phone;
    private String vc;
    private int temp = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_forgetpsw);

        iv_back = (ImageView) findViewById(R.id.iv_forgetpsw_back);
        et_phone = (EditText) findViewById(R.id.et_forgetpsw_phone);
        et_vc = (EditText) findViewById(R.id.et_forgetpsw_vc);
        et_psw = (EditText) findViewById(R.id.et_forgetpsw_psw);
        tv_sendvc = (TextView) findViewById(R.id.tv_forgetpsw_vc);
        new_et_forgetpsw_psw = (EditText) findViewById(R.id.new_et_forgetpsw_psw);
        tv_login = (TextView) findViewById(R.id.tv_forgetpsw_login);
        ll_step1 = (LinearLayout) findViewById(R.id.ll_forgetpsw_1);
    }


    /**
     * Posts the number, the SMS code and the new password as the params mobile, code and password.
     * On a successful reply it shows the server message and finishes the activity, returning to
     * the previous screen. On a rejected reply it shows the message and stays, so the user can
     * correct the code or password and submit again.
     */
    private void getForget(String mobile, String vc, String new_forgetpsw_psw) {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("code", vc);
        params.put("password", new_forgetpsw_psw);
        HH.init(Address.LOGIN_FINDPASSWORDFORAPP, params).
                call(new EntityHttpResponseHandler(this) {
                    @Override
                    public void callBack(String data) {
                        // The reply body is parsed only into the common success flag and message;
                        // no other fields of it are read here.
                        BaseEntity entity = JSON.parseObject(data, BaseEntity.class);
                        if (entity.isSuccess()) {
                            ToastUtil.show(ForgetPasswordActivity.this, entity.getMessage(), 0);
                            ForgetPasswordActivity.this.finish();
                        } else {
                            ToastUtil.show(ForgetPasswordActivity.this, entity.getMessage(), 1);
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        super.onFailure(i, headers, s, throwable);
                    }
                }).post();
    }

    /**
     * 获取验证码
     */
    private void getImagCheck() {
        // Opens the image-code dialog, and its callback continues the flow. The session id and the
        // typed code are passed straight to getIndexSendSms, so the SMS request is made only after
        // the user completes the dialog.
        DialogUtils.showCheckVC(this, new DialogUtils.CheckVc() {
            @Override
            public void getS(String sessionID, String vc) {
                getIndexSendSms(sessionID, vc);
            }
        });
    }

    /**
     * 发送验证码
     */
    private void getIndexSendSms(String sessionID, String vc) {
        RequestParams params = new RequestParams();
        // The number is read again from the field at send time rather than from the phone field,
        // which is only filled on submit.
        params.put("mobile", et_phone.getText().toString());
        params.put("static", 1);
        // The typed image code goes under tag and the dialog's session id under verify, so the
        // server can match the code to the image it served.
        params.put("tag", vc);
        params.put("verify", sessionID);

        HH.init(Address.INDEX_SENDSMS, params).call(new EntityHttpResponseHandler(ForgetPasswordActivity.this) {
            @Override
            public void callBack(String data) {

                VCEntity entity = JSON.parseObject(data, VCEntity.class);
                if (entity.isSuccess()) {
                    // Keeps the entity string from a successful send; the reset request does not
                    // read it.
                    vc_entity = entity.getEntity();

                    // Starts a TimeCount on the send button with 60000 and 1000, only after the
                    // server confirms the SMS; a failed send leaves the button as it was.
                    new TimeCount(60000, 1000, tv_sendvc).start();
                } else {
                    Toast.makeText(ForgetPasswordActivity.this, entity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
            }
        }).post();
    }


    private String vc_entity;
    /**
     * Tracks which stage of the form is showing; both the back icon and the system back button
     * read it, and value 2 makes them return to stage 1 instead of closing.
     */
    private int step = 1;

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.iv_forgetpsw_back:
                if (step == 2) {
                    ll_step1.setVisibility(View.VISIBLE);
                    step = 1;
                } else {
                    finish();
                }
                break;
            case R.id.tv_forgetpsw_login:
                // The SMS code must not be empty; this is the only check made on it before it is
                // sent.
                String vc = et_vc.getText().toString();
                if (TextUtils.isEmpty(vc)) {
                    ToastUtil.show(this, "请输入验证码", 2);
                    return;
                }
                // Both password fields must match exactly, character for character, before any
                // composition rule is applied.
                if (et_psw.getText().toString().equals(new_et_forgetpsw_psw.getText().toString())) {
                    phone = et_phone.getText().toString();
                    String forgetpsw_psw = et_psw.getText().toString();
                    boolean a = false;
                    // Rejects a password made only of digits or only of ASCII letters and accepts
                    // anything else. For example, "123456" and "abcdef" are refused, while
                    // "abc123" or "abc-def" pass.
                    if (forgetpsw_psw.matches("[0-9]+") || forgetpsw_psw.matches("^[a-zA-Z]+$")) {
                        a = false;
                    } else {
                        a = true;
                    }
                    if (a) {

                        getForget(phone, vc, forgetpsw_psw);
                    } else {
                        ToastUtil.show(this, "请检查您设置的密码是否包含数字和字母", 1);
                    }


                } else {
                    ToastUtil.show(this, "两次输入的密码不一致", 1);
                    return;
                }

                break;
            case R.id.tv_forgetpsw_vc:
                //获取验证码
                if (!ValidateUtil.isMobile(et_phone.getText().toString())) {
                    ToastUtil.show(this, "请输入正确的手机号", 2);
                    return;
                }
                //先进行判断
                RequestParams params = new RequestParams();
                params.put("mobile", et_phone.getText().toString());
                params.put("static", 1);

                HH.init(Address.CHECKUSER, params).call(new EntityHttpResponseHandler(ForgetPasswordActivity.this) {
                    @Override
                    public void callBack(String data) {
                        CheckUserSendSnsCount vc = JSON.parseObject(data, CheckUserSendSnsCount.class);
                        // A successful check is taken to mean the code has already gone out, so
                        // only a toast is shown and no countdown starts.
                        if (vc.isSuccess()) {
                            ToastUtil.show(ForgetPasswordActivity.this, "验证码已发送", 0);
                        } else {//如果需要验证码则验证，如果不需要则直接发送验证码
                            try {
                                // A null entity makes equals throw inside the try, and it is
                                // handled like any other refusal by showing the server message.
                                String s = vc.getEntity();
                                // Only the exact entity value "getVerify" leads to the image-code
                                // dialog; any other value just shows the server message.
                                if (s.equals("getVerify")) {
                                    getImagCheck();
                                } else {
                                    ToastUtil.show(ForgetPasswordActivity.this, vc.getMessage(), 2);
                                }
                            } catch (Exception e) {
                                ToastUtil.show(ForgetPasswordActivity.this, vc.getMessage(), 2);
                            }
                        }
                    }


                    @Override
                    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                        super.onFailure(i, headers, s, throwable);
                    }
                }).post();

                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Mirrors the back-icon handling: at stage 2 it switches back to stage 1, and otherwise it
        // leaves the activity as usual.
        if (step == 2) {
            ll_step2.setVisibility(View.GONE);
            ll_step1.setVisibility(View.VISIBLE);
            step = 1;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void addOnClick() {


        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button becomes clickable only when the number has exactly 11
                // characters. Full mobile validation still runs on click, because the length rule
                // alone lets through any 11 characters.
                if (s != null && s.length() == 11) {
                    tv_sendvc.setClickable(true);
                    tv_sendvc.setTextColor(Color.WHITE);
                } else {
                    tv_sendvc.setClickable(false);
                    tv_sendvc.setTextColor(getResources().getColor(R.color.color_db));

                }
            }
        });

        et_psw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The submit button becomes clickable at 6 or more characters in the first
                // password field. Only that field is watched, so the confirm field does not affect
                // the button.
                if (s != null && s.length() > 5) {
                    tv_login.setClickable(true);
                    tv_login.setBackgroundResource(R.drawable.shape_login_loginon);
                } else {
                    tv_login.setClickable(false);
                    tv_login.setBackgroundResource(R.drawable.shape_login_loginbt);

                }
            }
        });
        // The back icon, send button and submit button are all routed to this activity's onClick,
        // which tells them apart by view id.
        ClickUtils.setClickListener(this, iv_back, tv_sendvc, tv_login);
    }
}
