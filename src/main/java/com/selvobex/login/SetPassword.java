/*
 * Sets a password for the phone passed in the "mobile" extra, using the user id stored by
 * SPManager, or skips straight to the main screen. The TextWatcher makes the submit area clickable
 * once the text has 6 or more characters. A submit tap posts the phone, user id and password
 * through initSetPassword. On success that opens New_MainActivityA and closes this screen; on
 * failure it only shows the server message.
 */
package com.selvobex.login;

import android.content.Intent;
import android.text.Editable;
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
import com.selvobex.application.SPManager;
import com.selvobex.entity.LoginBean;
import com.selvobex.home.New_MainActivityA;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.jinyingjie.AgreementActivity;
import com.selvobex.jinyingjie.R;
import com.selvobex.utils.ClickUtils;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

public class SetPassword extends BaseActivity implements TextWatcher {
    private TextView textSkip;
    private ImageView passwordEye;
    private EditText loginPassword;
    private TextView textUser;
    private TextView loginOff;
    /**
     * True while the password is masked; each eye tap flips it.
     */
    private boolean isHideFirst = true;
    private LinearLayout passwordLogin;
    /**
     * Phone from the "mobile" extra, sent unchanged with the request.
     */
    private String mobile;

    @Override
    public void initView() {
        setContentView(R.layout.setpassword);
        mobile = getIntent().getStringExtra("mobile");
        loginOff = (TextView) findViewById(R.id.login_off);
        textSkip = (TextView) findViewById(R.id.text_skip);
        textUser = (TextView) findViewById(R.id.text_user);
        loginPassword = (EditText) findViewById(R.id.login_password);
        passwordEye = (ImageView) findViewById(R.id.password_eye);
        passwordLogin = (LinearLayout) findViewById(R.id.password_login);
        loginPassword.addTextChangedListener(this);
    }

    @Override
    public void addOnClick() {
        ClickUtils.setClickListener(this, loginOff, textSkip,
                textUser, passwordEye, passwordLogin);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.text_user:
                intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("code", 1);
                startActivity(intent);
                break;
            // Skip and login_off both go to the main screen without setting a password.
            case R.id.text_skip:
            case R.id.login_off:
                startActivity(new Intent(this, New_MainActivityA.class));
                finish();
                break;
            case R.id.password_login:
                // Only emptiness is checked here. The 6-character minimum comes from
                // afterTextChanged keeping the button unclickable below it, and there is no upper
                // bound.
                if (TextUtils.isEmpty(loginPassword.getText().toString())) {
                    ToastUtil.show(this, "请输入密码", 2);
                    return;
                }
                initSetPassword(mobile, loginPassword.getText().toString());
                break;
            case R.id.password_eye:
                // The same toggle as on the password login screen, flipping display and icon
                // together.
                if (isHideFirst) {
                    // 当第一次被点击的时候显示密码，设置点击后忽略PasswordTransformationMethod（转换方法）
                    passwordEye.setImageResource(R.drawable.login_zy);
                    // 明文显示密码
                    HideReturnsTransformationMethod method1 = HideReturnsTransformationMethod
                            .getInstance();
                    loginPassword.setTransformationMethod(method1);
                    isHideFirst = false;
                } else {
                    passwordEye.setImageResource(R.drawable.login_by);
                    // 密文显示密码
                    PasswordTransformationMethod method2 = PasswordTransformationMethod
                            .getInstance();
                    loginPassword.setTransformationMethod(method2);
                    isHideFirst = true;
                }
                // 输入框显示文本长度，setSelection设置光标所在位置
                CharSequence text = loginPassword.getText();
                int position = text.length();
                loginPassword.setSelection(position);
                break;
            default:
                break;
        }
    }

    private void initSetPassword(String mobile, String password) {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        // The user id is read from SPManager at request time rather than passed in.
        params.put("uid", SPManager.getUserId(this));
        params.put("password", password);

        // callBack gets the response body as a string and parses it into LoginBean; post() sends
        // the request.
        HH.init(Address.SETPASSWORDYIXUE, params).call(new EntityHttpResponseHandler() {
            @Override
            public void callBack(String obj) {
                LoginBean bean = JSON.parseObject(obj, LoginBean.class);
                // Both outcomes show the server message; only success navigates away.
                if (bean.isSuccess()) {
                    ToastUtil.show(SetPassword.this, bean.getMessage(), 0);
                    Intent intent = new Intent(SetPassword.this, New_MainActivityA.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.show(SetPassword.this, bean.getMessage(), 2);
                }

            }
        }).post();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Uses the watched text directly, since this is the only field the watcher is attached to;
        // empty text hides the eye entirely.
        if (s.length() >= 1) {
            passwordEye.setVisibility(View.VISIBLE);
        } else {
            passwordEye.setVisibility(View.GONE);
        }
        // Enabled from 6 characters: 5 keeps a_login_3 and no clicks, while 6 switches to
        // a_login_2.
        if (s.length() > 5) {
            passwordLogin.setBackgroundResource(R.drawable.a_login_2);
            passwordLogin.setClickable(true);
        } else {
            passwordLogin.setBackgroundResource(R.drawable.a_login_3);
            passwordLogin.setClickable(false);
        }
    }
}
