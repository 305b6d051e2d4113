package com.selvobex.jinyingjie;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.glide.Glide;
import com.selvobex.application.BaseActivity;
import com.selvobex.application.SPManager;
import com.selvobex.home.New_MainActivityA;
import com.selvobex.utils.ILog;
import com.orhanobut.logger.Logger;

import java.util.Date;

/**
 * 启动页
 */
public class AdvertActivity extends BaseActivity {

    ImageView iv;
    /**
     * 跳过
     */
    TextView view;
    private String url, name, kp_id;
    private long time, timeOne, userTime;

    /**
     * 倒计时
     */
    private int remainingSeconds = 4;

    /**
     * remainingSeconds is declared above this field, so the total is 4 × 1000 = 4000 ms with a
     * tick every 1000 ms; each tick lowers the count shown before "秒|跳过".
     */
    private CountDownTimer timer = new CountDownTimer(remainingSeconds * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            remainingSeconds--;
            view.setText((remainingSeconds) + "秒|跳过");
        }

        @Override
        public void onFinish() {
            Intent intent = new Intent();
            intent.setClass(AdvertActivity.this, New_MainActivityA.class);
            startActivity(intent);
            finish();
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.a_advert);

        iv = (ImageView) findViewById(R.id.iv_advert);
        view = (TextView) findViewById(R.id.view_advert);

        Glide.with(this).load(SPManager.getAdvertImage(this)).into(iv);
        url = SPManager.getAdvertUrl(this, SPManager.getProfessionId(this));
        name = SPManager.getAdvertName(this, SPManager.getProfessionId(this));
        Logger.d("imgurl------" + url);

        kp_id = SPManager.getKP_Id(this);
        timeOne = new Date().getTime();
        userTime = SPManager.getTime(this);
        // A stored time of 0 means the ad was never tapped, so there is nothing to expire.
        if (userTime != 0) {
            if (!TextUtils.isEmpty(SPManager.getActivity_Id(this))) {
                // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms (one week), which fits in an int; after
                // that the stored activity id is blanked.
                if (timeOne - userTime >= 7 * 24 * 60 * 60 * 1000) {
                    SPManager.setActivity_Id(this, "");
                }
            }
        }
        //点击活动
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing when no link is stored for the current profession; the countdown
                // keeps running.
                if (!TextUtils.isEmpty(url)) {
                    time = new Date().getTime();
                    SPManager.setTime(AdvertActivity.this, time);
                    SPManager.setActivity_Id(AdvertActivity.this, kp_id);
                    ILog.d(SPManager.getActivity_Id(AdvertActivity.this) + "=====id开屏");
                    // Cancelling first keeps onFinish from opening the main screen a second time.
                    timer.cancel();
                    Intent intent = new Intent();
                    intent.setClass(AdvertActivity.this, New_MainActivityA.class);
                    intent.putExtra("url", url);
                    intent.putExtra("urlname", name);
                    startActivity(intent);
                    finish();
                }
            }
        });
        //点击跳过
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timer.cancel();
                Intent intent = new Intent();
                intent.setClass(AdvertActivity.this, New_MainActivityA.class);
                startActivity(intent);
                finish();
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Started on every resume; remainingSeconds is not reset here.
        timer.start();// 开始计时
    }

    @Override
    protected void onPause() {
        super.onPause();
        timer.cancel();
    }


    public static Bitmap byteToBitmap(byte[] imgByte) {
        // imgByte must be non-null; a null array throws on .length.
        return BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
    }

    @Override
    public void addOnClick() {

    }
}
