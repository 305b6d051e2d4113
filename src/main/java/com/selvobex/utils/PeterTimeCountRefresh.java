/*
 * Countdown timer that shows the remaining time as minutes:seconds on a TextView and blocks clicks
 * on it while running. When it finishes, it hides that view, shows the image and sets the task
 * state text to completed. The total duration and tick interval go straight to CountDownTimer, and
 * ticks only arrive after start() is called.
 */
package com.selvobex.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;

public class PeterTimeCountRefresh extends CountDownTimer {
    private TextView button,tv_task_state;
    private ImageView imageView;
    public PeterTimeCountRefresh(long millisInFuture, long countDownInterval, TextView button, ImageView imageView,TextView tv_task_state) {
        super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        this.button = button;
        this.tv_task_state=tv_task_state;
        this.imageView=imageView;
    }

    /**
     * Last remaining time passed to onTick, readable by callers; it stays 0 until the first tick.
     */
    public long millisUntilFinished;
    @Override
    public void onTick(long millisUntilFinished) {
        this.millisUntilFinished=millisUntilFinished;
        button.setTextColor(Color.parseColor("#FFFFFF"));
        button.setClickable(false);//设置不能点击
        button.setTextSize(11.5f);
        // Integer division already floors before Math.floor sees the value, so 125000 ms gives 2
        // minutes.
        double minutes=Math.floor(millisUntilFinished/1000/60);
        DecimalFormat decimalFormat=new DecimalFormat("##.##");
        // Seconds within the current minute, without zero padding: 125000 ms gives 5, so the text
        // reads "2:5".
        String second=decimalFormat.format(millisUntilFinished%60000/1000);
        button.setText((int)minutes+":"+second);
    }

    @Override
    public void onFinish() {
        button.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        tv_task_state.setText("已完成");
        button.setTextColor(Color.parseColor("#FFFFFF"));
        button.setClickable(true);//重新获得点击
    }
}
