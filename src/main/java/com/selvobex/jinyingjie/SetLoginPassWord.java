/*
 * Lets a user set a login password for the number passed in the phone extra, or skip straight to
 * the main screen. afterTextChanged switches the submit button's look and clickability according
 * to the input length. The button's click handler rejects input made only of digits, only of
 * letters or only of listed symbols. Otherwise it sends mobile and password, and a status of 200
 * opens New_MainActivityA and closes this screen.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.BaseActivity;
import com.selvobex.entity.SetLoginPassWordE;
import com.selvobex.http.Address;
import com.selvobex.http.EntityHttpResponseHandler;
import com.selvobex.http.HH;
import com.selvobex.home.New_MainActivityA;
import com.selvobex.utils.ToastUtil;
import com.loopj.android.http.RequestParams;

/**
 * 登录设置密码界面
 */

public class SetLoginPassWord extends BaseActivity  implements TextWatcher {
    private EditText loginet;
    private TextView tv_password;
    private String name;


    @Override
    public void initView() {
        // The number may be null if the extra is absent; it is sent unchanged as the mobile
        // parameter.
        name = getIntent().getStringExtra("phone");
        setContentViewWhileBar(R.layout.loginpassword, "设置密码");
        tv_while_right.setText("跳过");
        // Skipping opens the main screen without sending anything, and finish removes this screen
        // so back does not return to it.
        tv_while_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetLoginPassWord.this, New_MainActivityA.class);
                startActivity(intent);
                finish();
            }
        });

        loginet = (EditText) findViewById(R.id.loginet);
        tv_password = (TextView) findViewById(R.id.tv_password);


        loginet.addTextChangedListener(this);
        tv_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String letter = loginet.getText().toString();
                // Example: 12345678 matches the digit rule, abcdefg the letter rule and !!!!!! the
                // symbol rule, so each is rejected; abc123 matches none and is sent. A mix that
                // includes an unlisted character, such as a space, also passes.
                boolean number = letter.matches("[0-9]+");// 判断是否为数字
                boolean zimu = letter.matches("^[a-zA-Z]+$");// 判断是否只含有字母
                boolean tuzi = letter.matches("[.=_`~!@#$%^&*()+=|{}':;'\\-,.<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]+");
                if (number || zimu || tuzi) {
                    //不是一个好密码
                        ToastUtil.show(SetLoginPassWord.this, "请检查您设置的密码是否包含数字和字母", 1);
                } else {
                    // The text is read again here, so the value sent is what the field holds at
                    // tap time.
                    RequestParams params = new RequestParams();
                    params.put("mobile", name);
                    params.put("password", loginet.getText().toString());

                    HH.init(Address.SETPASSPARD, params).call(new EntityHttpResponseHandler(SetLoginPassWord.this) {
                        @Override
                        public void callBack(String result) {
                            SetLoginPassWordE setLoginPassWordE = JSON.parseObject(result, SetLoginPassWordE.class);
                            // Only an integer status of 200 counts as success; any other status
                            // shows the server's msg and keeps the user on this screen.
                            if (setLoginPassWordE.getStatus() == 200) {
                                ToastUtil.show(SetLoginPassWord.this, setLoginPassWordE.getMsg(), 0);
                                Intent intent = new Intent(SetLoginPassWord.this, New_MainActivityA.class);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.show(SetLoginPassWord.this, setLoginPassWordE.getMsg(), 1);
                            }
                        }
                    }).post();
                }

            }
        });
    }


    /**
     * No listeners are set here; initView attaches all of them.
     */
    @Override
    public void addOnClick() {

    }


    @Override
    public void afterTextChanged(Editable s) {
        // Accepted lengths are 6 to 19 characters, so 6 enables the button and 20 disables it
        // again. Both branches set white text; only the background and clickability differ.
        if (s.length() >= 6 && s.length() < 20) {
            tv_password.setBackgroundResource(R.drawable.shape_login_loginon);
            tv_password.setClickable(true);
            tv_password.setTextColor(Color.WHITE);
            tv_password.setClickable(true);
        } else {
            tv_password.setClickable(false);
            tv_password.setBackgroundResource(R.drawable.shape_login_loginbt);
            tv_password.setClickable(false);
            tv_password.setTextColor(Color.WHITE);
        }
    }

    /**
     * Unused; only afterTextChanged reacts to input.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
