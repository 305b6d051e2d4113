/*
 * Password-reset screen that takes a phone number, an SMS code and two password entries, and posts
 * them to the server. One TextWatcher watches all four fields and, after every edit, decides
 * whether the code and submit buttons are enabled and whether the password eye icons show. Taps go
 * through onClick, which checks the input and then starts an asynchronous post through HH, with an
 * anonymous handler that parses the JSON reply. A successful code request starts a 60-second
 * countdown on the code button, and a successful reset closes the activity.
 */
package com.selvobex.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.LoginEntity;
import com.selvobex.entity.VCEntity;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.CodeTimeCount;
import com.selvobex.utils.ToastUtil;
import com.selvobex.utils.ValidateUtil;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * The activity is its own TextWatcher, so one listener serves all four input fields and cannot
 * tell which one changed.
 */
public class ForgetPasswordActivityA extends BaseActivity implements TextWatcher {
    private TextView textCode, login_off;
    private EditText loginPhone, loginCode;
    private LinearLayout getCode, nextstepLogin;
    private EditText loginPassword;
    private ImageView passwordEye;
    /**
     * True while loginPassword is masked; it starts true so the first tap on the eye reveals the
     * text.
     */
    private boolean isHideFirst = true;
    private Intent intent;
    private EditText newPassword;
    private ImageView newPasswordEye;
    private TextView tv_nextName;
    /**
     * Same masking flag as isHideFirst, but for newPassword and its eye icon.
     */
    private boolean hideFirst = true;

    @Override
    public void initView() {
        setContentView(R.layout.forgetpassword);
        textCode = (TextView) findViewById(R.id.text_code);
        login_off = (TextView) findViewById(R.id.login_off);
        loginPhone = (EditText) findViewById(R.id.login_phone);
        loginCode = (EditText) findViewById(R.id.login_code);
        getCode = (LinearLayout) findViewById(R.id.get_code);
        nextstepLogin = (LinearLayout) findViewById(R.id.nextstep_login);
        loginPassword = (EditText) findViewById(R.id.login_password);
        passwordEye = (ImageView) findViewById(R.id.password_eye);
        newPassword = (EditText) findViewById(R.id.new_password);
        newPasswordEye = (ImageView) findViewById(R.id.new_password_eye);
        tv_nextName = (TextView) findViewById(R.id.tv_nextName);
        intent = new Intent();
        loginPhone.setInputType(InputType.TYPE_CLASS_NUMBER); //只能输入数字
        // The listeners are attached before the phone field is prefilled below, so that setText
        // fires afterTextChanged and the button states match the prefilled number from the start.
        loginPhone.addTextChangedListener(this);
        loginCode.addTextChangedListener(this);
        loginPassword.addTextChangedListener(this);
        newPassword.addTextChangedListener(this);
        // The number may come from the screen that opened this one under the "phone" extra; it is
        // shown as-is and is not validated until a button is tapped.
        String phone = getIntent().getStringExtra("phone");
        loginPhone.setText(phone);
    }

    @Override
    public void addOnClick() {
        // Routes taps on the code button, the submit button, both eye icons and the close view to
        // onClick below.
        ClickUtils.setClickListener(this, getCode, nextstepLogin, passwordEye, newPasswordEye, login_off);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.login_off:
                finish();
                break;
            case R.id.password_eye://密码
                // Switches between plain and dotted display and swaps the icon to match; the flag
                // flips so the next tap undoes this one.
                if (isHideFirst) {
                    passwordEye.setImageResource(R.drawable.login_zy);
                    HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                    loginPassword.setTransformationMethod(method);
                    isHideFirst = false;
                } else {
                    passwordEye.setImageResource(R.drawable.login_by);
                    PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
                    loginPassword.setTransformationMethod(method);
                    isHideFirst = true;
                }
                // Moves the cursor back to the end of the text after the transformation is
                // swapped, so typing goes on at the end.
                int index = loginPassword.getText().toString().length();
                loginPassword.setSelection(index);
                break;
            case R.id.new_password_eye:
                if (hideFirst) {
                    newPasswordEye.setImageResource(R.drawable.login_zy);
                    HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                    newPassword.setTransformationMethod(method);
                    hideFirst = false;
                } else {
                    newPasswordEye.setImageResource(R.drawable.login_by);
                    PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
                    newPassword.setTransformationMethod(method);
                    hideFirst = true;
                }
                int newIndex = newPassword.getText().toString().length();
                newPassword.setSelection(newIndex);
                break;
            case R.id.nextstep_login://下一步
                String telPhone = loginPhone.getText().toString();
                // Checks run in a fixed order: phone format, then code, then first password, then
                // second password. The first failure shows a toast and returns, so only one
                // message appears per tap.
                if (!ValidateUtil.isMobile(telPhone)) {
                    ToastUtil.show(ForgetPasswordActivityA.this, "手机号格式不正确", 2);
                    return;
                }
                if (TextUtils.isEmpty(loginCode.getText().toString())) {
                    ToastUtil.show(ForgetPasswordActivityA.this, "请输入验证码", 2);
                    return;
                }
                if (TextUtils.isEmpty(loginPassword.getText().toString())) {
                    ToastUtil.show(ForgetPasswordActivityA.this, "请输入密码", 2);
                    return;
                }
                // Both password checks show the same prompt, so the message does not say which
                // field is empty.
                if (TextUtils.isEmpty(newPassword.getText().toString())) {
                    ToastUtil.show(ForgetPasswordActivityA.this, "请输入密码", 2);
                    return;
                }
                // The two passwords are not compared here; both are sent, and any match check is
                // left to the server's reply.
                nextstepData(loginPhone.getText().toString(), loginCode.getText().toString(), loginPassword.getText().toString(), newPassword.getText().toString());
                break;
            case R.id.get_code://发送验证码并倒计时
                String telPhones = loginPhone.getText().toString();
                if (!ValidateUtil.isMobile(telPhones)) {
                    ToastUtil.show(ForgetPasswordActivityA.this, "手机号格式不正确", 2);
                    return;
                }
                getIndexSendSms(telPhones);
                break;
        }
    }

    /**
     * Sends the reset request. The form-field names mobile, code, password and confirmPassword are
     * what the server reads, so renaming them breaks the request.
     */
    private void nextstepData(String phone, String code, String loginPassword, String newPassword) {
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        params.put("code", code);
        params.put("password", loginPassword);
        params.put("confirmPassword", newPassword);
        // HH.init builds the request, call attaches the handler, and post sends it; callBack gets
        // the raw response body as a string.
        HH.init(Address.FINDPASSWORDYIXUE, params).call(new EntityHttpResponseHandler(ForgetPasswordActivityA.this) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Only delegates to the base handler; this screen adds nothing on a transport
                // failure.
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void callBack(String string) {
                LoginEntity loginEntity = JSON.parseObject(string, LoginEntity.class);
                // Success is accepted in two forms: a string field that Boolean.parseBoolean reads
                // as true (any case of "true", so "TRUE" passes, while null or "1" do not) or the
                // boolean isSuccess. Either one is enough.
                if (Boolean.parseBoolean(loginEntity.getSuccess()) || loginEntity.isSuccess()) {
                    ToastUtil.show(ForgetPasswordActivityA.this, loginEntity.getMessage(), 0);
                    // Closes the reset screen only on success; on failure the user stays and sees
                    // the server's message.
                    ForgetPasswordActivityA.this.finish();
                } else {
                    ToastUtil.show(ForgetPasswordActivityA.this, loginEntity.getMessage(), 1);
                }
            }
        }).post();
    }

    private void getIndexSendSms(String phone) {
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        params.put("static", 1);
        HH.init(Address.NEWSENDSMS, params).call(new EntityHttpResponseHandler(ForgetPasswordActivityA.this) {
            @Override
            public void callBack(String string) {
                VCEntity vcEntity = JSON.parseObject(string, VCEntity.class);
                if (vcEntity.isSuccess()) {
                    // The countdown starts only after the server accepts the request, so a failed
                    // send leaves the button usable. It runs for 60000 ms with a tick every 1000
                    // ms, which is 60 ticks, and is given the code label and button to work on.
                    CodeTimeCount timeCount = new CodeTimeCount(60000L, 1000L, textCode, getCode);
                    timeCount.start();
                    ToastUtil.show(ForgetPasswordActivityA.this, vcEntity.getMessage(), 0);
                } else {
                    ToastUtil.show(ForgetPasswordActivityA.this, vcEntity.getMessage(), 1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        }).post();
    }

    /**
     * Required by TextWatcher; all the state updates happen in afterTextChanged, once each edit is
     * complete.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An eye icon is shown only while its field has at least one character, so an empty field
        // never offers a reveal toggle.
        if (loginPassword.getEditableText().length() >= 1) {
            passwordEye.setVisibility(View.VISIBLE);
        } else {
            passwordEye.setVisibility(View.GONE);
        }
        if (newPassword.getEditableText().length() >= 1) {
            newPasswordEye.setVisibility(View.VISIBLE);
        } else {
            newPasswordEye.setVisibility(View.GONE);
        }
        //获取验证码限制条件
        if (loginPhone.getEditableText().length() > 10) {
            // This branch runs when the phone field holds more than 10 characters, so an 11-digit
            // number such as a length of 11 makes the code button clickable and styled as active.
            // The format itself is checked later in onClick.
            getCode.setClickable(true);
            getCode.setBackgroundResource(R.drawable.a_login_2);
            textCode.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            getCode.setClickable(false);
            getCode.setBackgroundResource(R.drawable.a_login_5);
            textCode.setTextColor(Color.parseColor("#999999"));
        }
        // Submit is enabled only when the phone has at least 11 characters and the code at least
        // 6. Password fields do not affect this; their emptiness is caught in onClick instead.
        if (loginPhone.getEditableText().length() > 10 && loginCode.getEditableText().length() > 5) {
            nextstepLogin.setBackgroundResource(R.drawable.a_login_2);
            nextstepLogin.setClickable(true);
            tv_nextName.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            nextstepLogin.setBackgroundResource(R.drawable.a_login_5);
            // setClickable(false) makes the view ignore taps, so a disabled submit never reaches
            // onClick until the lengths above are met again.
            nextstepLogin.setClickable(false);
            tv_nextName.setTextColor(Color.parseColor("#999999"));
        }
    }
}
