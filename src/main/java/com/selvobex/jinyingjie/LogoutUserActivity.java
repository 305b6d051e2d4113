/*
 * Shows the account cancellation notice; its button opens LogoutUserVerifyActivity, where the user
 * confirms by SMS code. The screen keeps no state.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.View;

import com.selvobex.application.BaseActivity;

/**
 * 账号注销
 */
public class LogoutUserActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_logout_user, "账号注销");
        findViewById(R.id.btn_logout_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(LogoutUserActivity.this, LogoutUserVerifyActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void addOnClick() {

    }
}
