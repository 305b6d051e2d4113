/*
 * Passes playback parameters from an Intent to the PBRoomUI playback screen. onCreate binds views,
 * copies the id, token and nickname extras into fields and edit texts, and builds a horse-lamp
 * overlay from further extras. It then starts playback with a config holding that overlay and a
 * background-audio flag. If the id or token is empty, it shows a toast instead, and both paths
 * finish the activity.
 */
package com.selvobex.baijialive;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.baijiayun.videoplayer.bean.LPHorseLamp;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.playback.PBRoomUI;
import com.selvobex.jinyingjie.R;

public class VideoLauncherActivity extends AppCompatActivity {
    private final String VIDEO_ID = "videoId";
    private final String TOKEN = "token";
    private String videoId;
    private String videoToken;
    private String name;
    private Button playBtn;
    private EditText videoIdEt;
    private EditText videoTokenEt;
    LPHorseLamp lpHorseLamp;
    SharedPreferences sharedPreferences;

    /**
     * Only the id, token and nickname extras are set here, so recoverStatus and joinPlay use their
     * defaults: null content, size 14, opacity 1.0 and no background audio.
     */
    public static void openActivity(Activity activity,String videoId,String videoToken,String nickName) {
        Intent intent = new Intent(activity, VideoLauncherActivity.class);
        intent.putExtra("videoId",videoId);
        intent.putExtra("videoToken",videoToken);
        intent.putExtra("nickname",nickName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_launcher);

        // The order matters: recoverStatus writes into the views found by initView, and joinPlay
        // reads the fields that recoverStatus fills.
        initView();
        recoverStatus();
        initListener();
        joinPlay();
    }

    private void initView() {
        playBtn = findViewById(R.id.play_btn);
        videoIdEt = findViewById(R.id.videoId_et);
        videoTokenEt = findViewById(R.id.video_token_et);
    }

    private void recoverStatus() {
        videoId = getIntent().getStringExtra("videoId");
        videoToken = getIntent().getStringExtra("videoToken");
        name = getIntent().getStringExtra("nickname");

        videoIdEt.setText(videoId);
        videoTokenEt.setText(videoToken);
        lpHorseLamp = new LPHorseLamp(getIntent().getStringExtra("content"));
        // value is overwritten with the nickname after construction with the content extra.
        lpHorseLamp.value = name;
        lpHorseLamp.color = "#1795FF";
        lpHorseLamp.fontSize = getIntent().getIntExtra("size",14);
        lpHorseLamp.opacity = getIntent().getFloatExtra("opacity",1.0f);
    }

    private void initListener() {
        playBtn.setOnClickListener(v -> {
            String videoId = videoIdEt.getText().toString();
            String token = videoTokenEt.getText().toString();
            if (!TextUtils.isEmpty(videoId) && !TextUtils.isEmpty(token)) {
                // A null config starts playback without the horse lamp or background-audio
                // setting, and a non-numeric id makes Long.parseLong throw NumberFormatException.
                PBRoomUI.startPlayVideo(this, Long.parseLong(videoId), token, null);

            } else {
                Toast.makeText(this, "视频Id和token不能为空", Toast.LENGTH_LONG).show();
            }
        });

    }

    private void joinPlay() {
        // TextUtils.isEmpty treats both a null and an empty extra as missing.
        if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(videoToken)) {
            Toast.makeText(this, "视频Id和token有误", Toast.LENGTH_LONG).show();
            this.finish();
            return;
        }
        VideoPlayerConfig videoPlayerConfig = new VideoPlayerConfig(name, "userId");
        videoPlayerConfig.setHorseLamp(lpHorseLamp);
        videoPlayerConfig.supportBackgroundAudio= getIntent().getBooleanExtra("background_audio",false);
        PBRoomUI.startPlayVideo(this, Long.parseLong(videoId), videoToken, videoPlayerConfig);
        // Finishing after the start call removes this launcher from the back stack.
        this.finish();
    }
}
