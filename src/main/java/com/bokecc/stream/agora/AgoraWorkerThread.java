/*
 * Runs an Agora RtcEngine on its own looper thread so that engine calls for channel, encoder and
 * preview changes happen on that one thread. run() prepares the looper, builds the WorkerHandler,
 * creates the engine and only then sets ready. Callers on other threads should call
 * waitUntilReady() first, because workerHandler is null until run() has set it. Each public action
 * method checks whether it is already on the worker thread. If not, it packs its arguments into a
 * Message and returns, and the handler later calls the same method again on the worker thread,
 * where the check passes and the engine work runs. channelState is shared with the
 * AgoraEventRegistry and is updated by join, leave, config and role changes.
 */
package com.bokecc.stream.agora;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bokecc.common.utils.Tools;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.File;

public class AgoraWorkerThread extends Thread {
    private static final String TAG = "WorkerThread";

    private static final int ACTION_WORKER_THREAD_QUIT = 0x1010; // quit this thread

    /**
     * Message codes for the posted actions; WorkerHandler switches on these to call the matching
     * method again on the worker thread.
     */
    private static final int ACTION_WORKER_JOIN_CHANNEL = 0x2010;
    private static final int ACTION_WORKER_LEAVE_CHANNEL = 0x2011;
    private static final int ACTION_WORKER_CONFIG_ENGINE = 0x2012;
    private static final int ACTION_WORKER_PREVIEW = 0x2014;

    private final Context mContext;

    private String appId;

    private boolean mirrored;

    /**
     * Set to true only at the end of run(), after workerHandler and the engine exist, and set back
     * to false by exit(); waitUntilReady() polls it from other threads.
     */
    private boolean ready;
    /**
     * Last encoder configuration built by configEngine2; it stays null until then, and while it is
     * null setMirrorMode only stores the flag.
     */
    private VideoEncoderConfiguration encoderConfig;

    private WorkerHandler workerHandler;

    private final AgoraEventRegistry engineHandler;

    private RtcEngine engine;

    /**
     * Join state shared with engineHandler; its uid comes from preferences, and its channel, role
     * and dimensions are filled in by the methods below.
     */
    private AgoraJoinParams channelState;

    public AgoraWorkerThread(Context context, String appId) {
        this.mContext = context;
        this.appId = appId;
        channelState = new AgoraJoinParams();
        // Uid saved in the default shared preferences, or 0 when none has been stored.
        channelState.mUid = PreferenceManager.getDefaultSharedPreferences(context).getInt("pOCXx_uid", 0);
        engineHandler = new AgoraEventRegistry(this.mContext, channelState);
    }

    /**
     * Creates the engine lazily and configures it only on first creation, so later calls return
     * the same instance without reapplying these settings. It throws RuntimeException when appId
     * is empty, or when RtcEngine.create fails after the stack trace is logged.
     */
    private RtcEngine createEngine() {
        if (engine == null) {
            if (TextUtils.isEmpty(appId)) {
                throw new RuntimeException("NEED TO use your App ID, get your own ID at https://dashboard.agora.io/");
            }
            try {
                engine = RtcEngine.create(mContext, appId, engineHandler.engineEventHandler);
            } catch (Exception e) {
                Tools.logi(TAG, Log.getStackTraceString(e));

                throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
            }
            // One-time engine setup: video is enabled, remote audio and video are muted by
            // default, the log file goes under the app's folder on external storage, and dual
            // stream mode is on.
            engine.enableWebSdkInteroperability(true);
            engine.enableLocalVideo(true);
            engine.setChannelProfile(1);
            engine.enableVideo();
            engine.setDefaultMuteAllRemoteAudioStreams(true);
            engine.setDefaultMuteAllRemoteVideoStreams(true);
            engine.setLogFile(Environment.getExternalStorageDirectory() + File.separator + mContext.getPackageName() + "/log/agora-rtc.log");
            engine.enableDualStreamMode(true);
        }
        return engine;
    }
    public AgoraEventRegistry getEngineHandler() {
        return engineHandler;
    }

    public final AgoraJoinParams getChannelState() {
        return channelState;
    }

    public RtcEngine getEngine() {
        return engine;
    }

    /**
     * Polls every 20 ms until run() has finished setup; an interrupt is only printed and the loop
     * keeps waiting.
     */
    public final void waitUntilReady() {
        while (!ready) {
            try {
                sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Tools.log(TAG, "wait for " + AgoraWorkerThread.class.getSimpleName());
        }
    }

    /**
     * From another thread this only posts a quit message. The handler then calls exit() on the
     * worker thread, which stops the looper and detaches the handler so any messages still queued
     * are ignored.
     */
    public final void exit() {
        if (Thread.currentThread() != this) {
            Tools.logi(TAG, "exit() - exit app thread asynchronously");
            workerHandler.sendEmptyMessage(ACTION_WORKER_THREAD_QUIT);
            return;
        }

        ready = false;

        Tools.log(TAG, "exit() > start");
        // Quitting the looper makes Looper.loop() in run() return, which ends the thread.
        Looper.myLooper().quit();
        workerHandler.release();
        Tools.log(TAG, "exit() > end");
    }

    /**
     * Joins with both local streams unmuted, records the channel name and turns beauty on when the
     * role allows it. uidStr goes through Integer.valueOf, so "1234" joins as uid 1234, while a
     * null or non-numeric string throws NumberFormatException on the worker thread.
     */
    public final void joinChannel2(String channel, String uidStr, String token) {
        if (Thread.currentThread() != this) {
            Tools.log(TAG, "joinChannel() - worker thread asynchronously " + channel + " " + uidStr);
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_JOIN_CHANNEL;
            Bundle data = new Bundle();
            data.putString("channel", channel);
            data.putString("uid", uidStr);
            data.putString("token", token);

            envelop.setData(data);
            workerHandler.sendMessage(envelop);
            return;
        }

        RtcEngine rtcEngine = createEngine();

        rtcEngine.muteLocalAudioStream(false);
        rtcEngine.muteLocalVideoStream(false);
        rtcEngine.joinChannel(token, channel, "OpenLive", Integer.valueOf(uidStr));

        channelState.channelName = channel;
        enableBeautyForHost();

        Tools.log(TAG, "joinChannel " + channel);
    }

    /**
     * Leaves only if an engine exists, turns beauty off and resets the shared channel state; the
     * role is read before reset() so the log shows the role that was in use.
     */
    public final void leaveChannel2(String channel) {
        if (Thread.currentThread() != this) {
            Tools.logi(TAG, "leaveChannel() - worker thread asynchronously " + channel);
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_LEAVE_CHANNEL;
            envelop.obj = channel;
            workerHandler.sendMessage(envelop);
            return;
        }

        RtcEngine rtcEngine = engine;
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
        disableBeauty();

        int role = channelState.mClientRole;
        channelState.reset();

        Tools.logi(TAG, "leaveChannel " + channel + " " + role);
    }


    /**
     * Builds a 15 fps, adaptive-orientation encoder configuration for the given dimensions and
     * applies it with the current mirror setting. Only exactly 1920x1080 gets bitrate 2000; any
     * other size, such as 1280x720, passes 0. It also stores the dimensions in channelState and
     * turns on audio volume indication at a 200 ms interval.
     */
    public final void configEngine2(VideoEncoderConfiguration.VideoDimensions videoDimensions) {
        if (Thread.currentThread() != this) {
            Tools.logi(TAG, "configEngine() - worker thread asynchronously " + videoDimensions);
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_CONFIG_ENGINE;
            Object[] array = new Object[1];
            array[0] = videoDimensions;
            envelop.obj = array;
            workerHandler.sendMessage(envelop);
            return;
        }

        RtcEngine rtcEngine = createEngine();

        channelState.videoDimensions = videoDimensions;
        if (videoDimensions.width == 1920 && videoDimensions.height == 1080) {
            encoderConfig = new VideoEncoderConfiguration(videoDimensions,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    2000,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
        } else {
            encoderConfig = new VideoEncoderConfiguration(videoDimensions,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
        }
        // The mirror value comes from the flag set by setMirrorMode, so a mirror choice made
        // before configuration takes effect here.
        encoderConfig.mirrorMode = mirrored ? 1 : 2;
        rtcEngine.setVideoEncoderConfiguration(encoderConfig);

        rtcEngine.enableAudioVolumeIndication(200, 3, false);

        Tools.logi(TAG, "configEngine " + channelState.videoDimensions);
    }

    /**
     * Runs on the calling thread rather than being posted and calls engine directly, so the engine
     * must already exist, that is, after waitUntilReady().
     */
    public void setClientRole(int role) {
        channelState.mClientRole = role;
        engine.setClientRole(role);
    }

    /**
     * Arguments travel boxed in an Object[3] of start, view and uid. Starting binds the local view
     * with render mode 1 before starting the preview; stopping only stops the preview.
     */
    public final void setupPreview(boolean start, View view, int uid) {
        if (Thread.currentThread() != this) {
            // Masking with 0xFFFFFFFFL logs the uid as unsigned, so -1 prints as 4294967295.
            Tools.logi(TAG, "preview() - worker thread asynchronously " + start + " " + view + " " + (uid & 0xFFFFFFFFL));
            Message message = new Message();
            message.what = ACTION_WORKER_PREVIEW;
            Object[] array = new Object[3];
            array[0] = start;
            array[1] = view;
            array[2] = uid;
            message.obj = array;
            workerHandler.sendMessage(message);
            return;
        }

        createEngine();
        if (start) {
            engine.setupLocalVideo(new VideoCanvas(view, 1, uid));

            engine.startPreview();
        } else {
            engine.stopPreview();
        }
    }

    @Override
    public void run() {
        Tools.log(TAG, "start to run");
        // The looper must be prepared before the WorkerHandler is built so the handler binds to
        // this thread. ready is set only after the engine exists, and loop() blocks until exit()
        // quits it.
        Looper.prepare();
        workerHandler = new WorkerHandler(this);
        createEngine();
        ready = true;
        Looper.loop();

    }

    /**
     * Dispatches posted actions back onto the worker; once release() clears worker, every message
     * is dropped at the null check.
     */
    private static final class WorkerHandler extends Handler {
        private AgoraWorkerThread worker;

        WorkerHandler(AgoraWorkerThread wtd) {
            worker = wtd;
        }

        public void release() {
            worker = null;
        }

        @Override
        public void handleMessage(Message envelop) {
            if (worker == null) {
                return;
            }

            Tools.log(TAG, "handler is already released! " + envelop.what);

            switch (envelop.what) {
                case ACTION_WORKER_PREVIEW:
                    Object[] dataPreview = (Object[]) envelop.obj;
                    worker.setupPreview((boolean) dataPreview[0], (View) dataPreview[1], (int) dataPreview[2]);
                    break;

                case ACTION_WORKER_JOIN_CHANNEL:
                    Bundle data = envelop.getData();
                    String channel = data.getString("channel");
                    String uidStr = data.getString("uid");
                    String token = data.getString("token");
                    worker.joinChannel2(channel, uidStr, token);
                    break;

                case ACTION_WORKER_LEAVE_CHANNEL:
                    String channelId = (String) envelop.obj;
                    worker.leaveChannel2(channelId);
                    break;

                case ACTION_WORKER_CONFIG_ENGINE:
                    Object[] configData = (Object[]) envelop.obj;
                    worker.configEngine2((VideoEncoderConfiguration.VideoDimensions) configData[0]);
                    break;

                case ACTION_WORKER_THREAD_QUIT:
                    worker.exit();
                    break;
            }
        }
    }

    /**
     * Stores the flag. If an encoder configuration already exists, it is updated and reapplied
     * right away on the calling thread; otherwise the flag waits for the next configEngine2.
     */
    public void setMirrorMode(boolean mirrorMode) {
        mirrored = mirrorMode;
        if (encoderConfig != null) {
            encoderConfig.mirrorMode = mirrored ? 1 : 2;
            engine.setVideoEncoderConfiguration(encoderConfig);
        }
    }

    /**
     * Writes the levels into the shared AgoraConfig.beautyOptions and enables the effect, so later
     * enableBeautyForHost calls reuse the same values.
     */
    public final void setBeautyOptions(float lighteningLevel, float smoothnessLevel, float rednessLevel) {
        BeautyOptions options = AgoraConfig.beautyOptions;
        options.lighteningLevel = lighteningLevel;
        options.smoothnessLevel = smoothnessLevel;
        options.rednessLevel= rednessLevel;
        engine.setBeautyEffectOptions(true, options);
    }

    public final void enableBeautyForHost() {
        // Beauty is enabled only when the stored role is 1 and AgoraConfig.enabled is set;
        // otherwise nothing changes.
        if (channelState.mClientRole == 1 && AgoraConfig.enabled) {
            engine.setBeautyEffectOptions(true, AgoraConfig.beautyOptions);
        }
    }

    public final void disableBeauty() {
        engine.setBeautyEffectOptions(false, AgoraConfig.beautyOptions);
    }

    /**
     * Called on the caller's thread, not posted; it creates the engine if needed before stopping
     * the preview.
     */
    public final void stopPreview() {
        RtcEngine rtcEngine = createEngine();
        rtcEngine.stopPreview();
    }

}
