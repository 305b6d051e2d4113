/*
 * Last step of account cancellation. The confirm button opens a dialog, and its left button clears
 * the stored city, user id, image, user name and ticket. It then exits and finishes the existing
 * New_MainActivityA instance through Application and starts a fresh New_MainActivityA. The right
 * button does nothing here.
 */
package com.selvobex.jinyingjie;

import android.content.Intent;
import android.view.View;

import com.selvobex.application.Application;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.home.New_MainActivityA;
import com.selvobex.utils.IDialog;

/**
 * 账号注销成功
 */
public class LogoutUserVerifySuccessActivity extends BaseActivity {
    @Override
    public void initView() {
        setContentViewWhileBar(R.layout.activity_logout_user_verify_success, "账号注销");
        findViewById(R.id.btn_affirm_logout_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialog dialog = new IDialog() {
                    @Override
                    public void leftButton() {
                        // 点击注销后退出登录 并清空本地用户数据
                        SPManager.setCity(LogoutUserVerifySuccessActivity.this, "");
                        // Clearing the ticket and user id here means the fresh main screen starts
                        // with no stored login.
                        SPManager.setUserId(LogoutUserVerifySuccessActivity.this, null);
                        SPManager.setSImage(LogoutUserVerifySuccessActivity.this, null);
                        SPManager.setUserName(LogoutUserVerifySuccessActivity.this, null);
                        SPManager.setTicket(LogoutUserVerifySuccessActivity.this, null);

                        // Both calls act on the existing main instance before a new one is
                        // started, so the old main screen is not left behind under the new one.
                        Application.getInstance().SingleLoginExit(New_MainActivityA.getIntence());
                        Application.getInstance().finishActivity(New_MainActivityA.getIntence());
                        Intent intent = new Intent(LogoutUserVerifySuccessActivity.this, New_MainActivityA.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void rightButton() {
                    }
                };
                dialog.show(LogoutUserVerifySuccessActivity.this, "注销提醒", "注销后账号信息将全部清空\r\n您确认要注销吗？", "确定", "取消");

            }
        });
    }

    @Override
    public void addOnClick() {

    }
}
