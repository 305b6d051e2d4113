/*
 * Test screen that plays one video. On creation it notifies the Application, finds the VideoView
 * and asks the Application for a VideoService; when the listener hands back the service, it
 * requests the video for playId. The reply is parsed into VideoData, and its id is passed with the
 * service's VideoManager and fixed arguments to the view, which then starts playback. Pause and
 * resume are forwarded to the view.
 */
package com.selvobex.jinyingjie;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.cc.android.sdk.VideoManager;
import cn.cc.android.sdk.callback.ResponseListener;
import cn.cc.android.sdk.impl.VideoData;

import com.alibaba.fastjson.JSON;
import com.selvobex.application.Application;
import com.selvobex.sssdk.VideoService;
import com.selvobex.sssdk.view.VideoView;
import com.selvobex.utils.ILog;

/**
 * 视频测试页
 */
public class PlayVideoTest extends Activity {
    private VideoView mVideoView;

    private String playId = "791757686854743118";
    private VideoService mVideoService;
    private VideoData mVideoData;
    private Application mApplication;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_play_video);
        init();
        initView();
        initData();
    }

    /**
     * Any exception from the cast or from onActivityCreate is swallowed, so the screen still
     * opens.
     */
    public void init() {
        try {
            mApplication = (Application) getApplication();
            mApplication.onActivityCreate();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.onActivityPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.onActivityResume();
        }
    }

    private void initView() {

        mVideoView = (VideoView) this.findViewById(R.id.video_view);
    }

    private void initData() {
        ((Application) getApplication()).getVideoService(new Application.ServiceListener() {
            @Override
            public void onServiceDisconnected(VideoService videoService) {
                mVideoService = videoService;
                initPlayer();
            }
        });

    }

    private void initPlayer() {
        mVideoService.getVideo(playId, new ResponseListener() {
            @Override
            public void onSuccess(String body) {
                mVideoData = JSON.parseObject(body, VideoData.class);
                ILog.d(body + "..........ssss...............");
                play();
            }

            @Override
            public void onFailure(Throwable t) {
                // On failure only a toast is shown and the view stays idle.
                Toast.makeText(PlayVideoTest.this, "請求出錯。。。", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void play() {
        String tokenId = mVideoData.getId();
        // A missing or empty id ends the activity instead of playing.
        if (tokenId == null || TextUtils.isEmpty(tokenId)) {
            finish();
            return;
        }
        VideoManager mVideoManager = mVideoService.getVideoManager();

        mVideoView.playVideo(mVideoManager, tokenId, "911276468507829044", "ANDROID_SMOOTH");
        mVideoView.startOrPause();

    }
}
