/*
 * Counts down on a TextView button and its enclosing layout. It keeps both unclickable and shows
 * the remaining seconds, then restores the original label, a white colour and clickability when
 * time runs out.
 */
package com.selvobex.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验证码倒计时
 *
 */

public class CodeTimeCount extends CountDownTimer {

    private TextView btnTime; // 倒计时按钮
    private LinearLayout btnLin;

    public CodeTimeCount(long millisInFuture, long countDownInterval, TextView btnTime, LinearLayout btnLin) {
        super(millisInFuture, countDownInterval);
        this.btnTime = btnTime;
        this.btnLin = btnLin;
    }

    @Override
    public void onFinish() { // 计时完毕时触发
        btnTime.setText("获取验证码");
        btnTime.setTextColor(Color.WHITE);
        btnTime.setClickable(true);
        btnLin.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) { // 计时过程显示
        // Clickability is cleared on every tick, not once at the start.
        btnTime.setClickable(false);
        btnLin.setClickable(false);
        // Integer division drops the part of a second, so 59400 ms shows as 59s.
        btnTime.setText("重新发送" + "(" + millisUntilFinished / 1000 + "s)");
    }
}
