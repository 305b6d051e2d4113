/*
 * Counts down on a TextView button. Each tick makes it unclickable and grey and shows the whole
 * seconds left, so 59800ms shows 59. When the countdown finishes it returns to a white, clickable
 * idle label.
 */
package com.selvobex.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCount extends CountDownTimer {

    private TextView btnTime;

    public TimeCount(long millisInFuture, long countDownInterval, TextView btnTime) {
        super(millisInFuture, countDownInterval);
        this.btnTime = btnTime;
    }

    @Override
    public void onFinish() {
        btnTime.setText("发送验证码");
        btnTime.setTextColor(Color.WHITE);
        btnTime.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btnTime.setClickable(false);
        btnTime.setTextColor(0xFFC9C9C9);
        btnTime.setText("正在发送(" + millisUntilFinished / 1000 + "秒)");
    }
}
