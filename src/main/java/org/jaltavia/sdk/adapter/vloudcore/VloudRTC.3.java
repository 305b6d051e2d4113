package org.jaltavia.sdk.adapter.vloudcore;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import com.baijiayun.Logging;
import com.baijiayun.utils.LogUtil;
import java.util.Map;
import java.util.UUID;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.BRTCInternalParams;
import org.jaltavia.sdk.adapter.MainThreadProxyEventHandler;
import org.jaltavia.sdk.adapter.utils.HandlerManager;
import org.jaltavia.sdk.adapter.utils.Utils;
import org.jaltavia.sdk.model.output.BRTCStream;
import org.jaltavia.webrtc.sdk.VloudBeautyManager;
import org.jaltavia.webrtc.sdk.VloudClient;
import org.jaltavia.webrtc.sdk.VloudStream;
import org.jaltavia.webrtc.sdk.bean.JoinConfig;
import org.jaltavia.webrtc.sdk.bean.VloudStreamConfig;

public class VloudRTC extends ABRTC {
    VloudClient client;
    BRTCVideoView cameraView;
    Boolean isFrontCamera;
    MainThreadProxyEventHandler eventHandler;
    LocalStreamWrapper localStreams;
    private boolean inRoom;
    BRTCVideoView screenView;
    BRTCScreenCapture screenCapture;
    private String comments;
    private final Map<String, BRTCVloudStreamWrapper> remoteUsers;
    private boolean enableAudioVolume;
    private CameraCaptureWrapper cameraCaptureWrapper;
    private JoinConfig config;
    private DisplayOrientationDetector orientationEventListener;
    private boolean silence;
    private BRTCDef.BRTCRoleType roleType;
    private int roomType = BRTCInternalParams.BRTCRoomType.NORMAL.ordinal();
    private BRTCDef.BRTCAudioQuality audioQuality;
    private boolean isAudioAllMute;

    private long roomEnterTime = 0;
    private final Runnable statisticsProcess;

    /**
     * init runs right after construction, so callers always receive an initialized instance.
     */
    public static VloudRTC createVloudRTC(BRTCInternalParams params) {
        VloudRTC vloudRTC = new VloudRTC(params);
        vloudRTC.init();
        return vloudRTC;
    }

    /**
     * Switches a remote stream between its two video layers. The small type maps to layer 0 (SUB
     * profile) and any other type to layer 1 (BIG profile). Null streams, an unchanged type and
     * single-layer streams are left alone.
     */
    private void switchStreamIndex(BRTCVloudStream stream, int type) {
        checkIsOnJavaWorkThread();

        if (stream == null) {
            LogUtil.w("BRTC-Impl", "Not found BRTCVloudStream by type(" + type + ")");
            return;
        }
        if (stream.getStreamType().getValue() == type) {
            Log.v("BRTC-Impl", "Same stream type(" + type + "), skip switch");
            return;
        }
        VloudStream vloudStream = stream.getVloudStream();
        if (vloudStream == null) {
            LogUtil.w("BRTC-Impl", "Not found VloudStream by type(" + type + ")");
            return;
        }
        try {
            // Only streams published with more than one video layer can be switched.
            if (vloudStream.getConfig() != null && vloudStream.getConfig().getVideoStreamCount() > 1) {
                // The new type is recorded before the toggle. If toggleVideoStream then throws
                // IllegalStateException, the stored type already reads as switched.
                stream.setStreamType(BRTCDef.BRTCVideoStreamType.fromInt(type));
                int streamIndex = type == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSmall.ordinal() ? 0 : 1;
                LogUtil.i("BRTC-Impl", "Switch stream index to " + streamIndex + " for " + stream.getStreamId());
                vloudStream.getConfig().setVideoProfile(streamIndex == 0
                        ? VloudStreamConfig.VideoProfile.SUB
                        : VloudStreamConfig.VideoProfile.BIG);
                vloudStream.toggleVideoStream(streamIndex);
            }
        } catch (IllegalStateException e) {
            LogUtil.e("BRTC-Impl", "Failed to switch stream index for stream id: " + vloudStream.getStreamId());
            e.printStackTrace();
        }
    }

    /**
     * Each wrapper drops its own streams before the map is cleared. The streams are not
     * unsubscribed or disposed here.
     */
    private void clearRemoteUserMap() {
        checkIsOnJavaWorkThread();

        for (BRTCVloudStreamWrapper streamWrapper : remoteUsers.values()) {
            if (streamWrapper != null) {
                streamWrapper.removeAll();
            }
        }
        remoteUsers.clear();
    }

    /**
     * Never returns null. Without a listener, events go to a NullBRTCListener.
     */
    final BRTCListener getEventHandler() {
        return eventHandler != null ? eventHandler : new NullBRTCListener();
    }

    public VloudBeautyManager getVloudBeautyManager() {
        return VloudClient.getVloudBeautyManager();
    }

    public boolean isFrontCamera() {
        CameraCaptureWrapper wrapper = cameraCaptureWrapper;
        // With no capture wrapper yet, the camera counts as front facing.
        CameraCaptureWrapper.CameraFacing cameraFacing = wrapper == null ? CameraCaptureWrapper.CameraFacing.FRONT : wrapper.getCameraFacing();
        return cameraFacing == CameraCaptureWrapper.CameraFacing.FRONT;
    }

    @Override
    public void setListener(BRTCListener listener) {
        // Listener callbacks are delivered through mainHandler. The screen capturer gets the same
        // wrapper so that its events follow the same path.
        eventHandler = new MainThreadProxyEventHandler(mainHandler, listener);
        if (screenCapture != null) {
            screenCapture.setEventHandler(eventHandler);
        }
    }

    @Override
    public void destroy() {
        LogUtil.i("BRTC-Impl", "VloudRTC destroy, handler: " + handler + ", handlerThread:" + handlerThread);
        unInitStatisticsReporter();
        if (screenCapture != null) {
            screenCapture.hideFloatingWindow();
            screenCapture.setHandler(null);
        }

        // The API task thread is stopped first and given at most 2 seconds to drain. The teardown
        // still goes ahead if it has not finished by then.
        HandlerManager.instance().getApiTaskThread().quitSafely();
        try {
            HandlerManager.instance().getApiTaskThread().join(2000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }

        Runnable task = new Runnable() {
            @Override
            public void run() {
                cameraView = null;
                screenView = null;

                if (remoteUsers != null) {
                    for (Map.Entry<String, BRTCVloudStreamWrapper> entry : remoteUsers.entrySet()) {
                        BRTCVloudStreamWrapper streamWrapper = entry.getValue();
                        if (streamWrapper != null) {
                            for (BRTCVloudStream stream : streamWrapper.getAllStreams()) {
                                if (stream != null) {
                                    unsubscribe(stream);
                                    VloudStream vloudStream = stream.getVloudStream();
                                    if (vloudStream != null) {
                                        vloudStream.dispose();
                                    }
                                }
                            }
                            streamWrapper.removeAll();
                        }
                    }
                    remoteUsers.clear();
                }

                try {
                    if (localStreams != null) {
                        localStreams.dispose();
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    localStreams = null;
                }

                enableAudioVolume = false;
                if (orientationEventListener != null) {
                    orientationEventListener.setListener(null);
                    orientationEventListener = null;
                }

                if (cameraCaptureWrapper != null) {
                    cameraCaptureWrapper.dispose();
                    cameraCaptureWrapper = null;
                }

                clearRemoteUserMap();

                Utils.getActivityLifecycle().removeOnAppStatusChangedListener(VloudRTC.class);

                unInitScreenCapturer();
                // Global client state is released last, after every stream and capturer that used
                // it has been disposed.
                VloudClient.uninitGlobals();
            }
        };
        // If the work thread is gone, the teardown runs inline on the calling thread so that
        // streams and globals are still released.
        if (handlerThread == null || !handlerThread.isAlive() || handler == null) {
            LogUtil.d("BRTC-Impl", "handlerThread is not alive");
            task.run();
        } else {
            // Pending statistics runs are dropped so that none of them executes after the teardown
            // below.
            handler.removeCallbacks(statisticsProcess);
            handler.post(task);
        }

        // The base destroy runs only on API 18 and above, the level where HandlerThread.quitSafely
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            super.destroy();
        }
    }

    @Override
    public void joinRoom(final BRTCDef.BRTCParams params) {
        if (handlerThread != null) {
            LogUtil.i("BRTC-Impl", "joinRoom, handlerThread = " + handlerThread + "-" + handlerThread.getThreadId());
        } else {
            // The shared work thread is adopted only when none is held yet. leaveRoom nulls it
            // again, so each join after a leave picks up the current instance.
            handler = HandlerManager.instance().getVloudJava();
            handlerThread = HandlerManager.instance().getVloudJavaThread();
        }

        if (handler != null && handlerThread != null && handlerThread.isAlive()) {
            handler.post(() -> {
                BRTCInternalParams param = (BRTCInternalParams) params;
                // A missing userId reports -3319 and a missing token reports -2001. In both cases
                // nothing is joined and no state changes.
                if (param.userId == null) {
                    reportError(-3319);
                    return;
                }
                if (param.token == null) {
                    reportError(-2001);
                    return;
                }

                localUserId = param.userId;
                roomId = param.roomId;
                roleType = param.role;
                roomType = param.roomType.ordinal();
                silence = param.silecne;
                localStreams = new LocalStreamWrapper(localUserId, client);
                // Any remote users left from an earlier session are dropped before the new join.
                clearRemoteUserMap();

                config = new JoinConfig();
                config.roomId = param.roomId;
                config.userId = param.userId;
                config.roomType = param.roomType.ordinal();
                config.isSilence = param.silecne;
                config.platform = "Android";
                config.version = "2.2.7";
                config.customInfo = getJoinCustomConfig(comments);
                config.videoLoss = param.videoLoss;
                config.audioLoss = param.audioLoss;
                config.downVideoLoss = param.downVideoLoss;
                config.downAudioLoss = param.downAudioLoss;
                config.videoFrameRate = param.videoFrameRate;
                config.videoInterval = param.videoInterval;
                config.audioInterval = param.audioInterval;
                config.retryInterval = param.retryInterval;
                config.retryTimes = param.retryTimes;
                config.proxiesInfo = param.services;
                config.timestampDiff = param.timestampDiff;
                config.isSpeedConnect = param.isSpeedConnect;
                config.enableLogReport = param.enableLogReport;
                // Zero means "not set". The Opus redundancy then keeps whatever value was set
                // before.
                if (param.audioRedundancy != 0) {
                    VloudClient.setOpusEncodeRedundancy(param.audioRedundancy);
                }

                client.joinRoom(config, param.token);

                // The enter time and inRoom are set right after the join request is issued,
                // without waiting for the join to succeed.
                roomEnterTime = System.currentTimeMillis();

                inRoom = true;

                // Each join creates one fresh Big local stream with a random id. It is the stream
                // that the mute methods look up.
                localStreams.addStream(UUID.randomUUID().toString(), BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            });
        }
    }


    private void leaveRoom(BRTCDef.BRTC_EXIT_ROOM_REASON reason) {
        LogUtil.i("BRTC-Impl", "leaveRoom, reason:" + reason);
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "leave room: " + reason);
        unInitStatisticsReporter();
        if (screenCapture != null) {
            screenCapture.hideFloatingWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                context.stopService(new Intent(context, MediaService.class));
            }
        }

        // The teardown is posted to the work thread first. quitSafely still runs messages already
        // queued, so the posted teardown runs before the thread ends. The join waits at most 2
        // seconds.
        if (handler != null && handlerThread != null && handlerThread.isAlive()) {
            handler.post(() -> {
                cameraView = null;
                screenView = null;

                for (Map.Entry<String, BRTCVloudStreamWrapper> entry : remoteUsers.entrySet()) {
                    BRTCVloudStreamWrapper streamWrapper = entry.getValue();
                    if (streamWrapper != null) {
                        for (BRTCVloudStream stream : streamWrapper.getAllStreams()) {
                            if (stream != null) {
                                unsubscribe(stream);
                                VloudStream vloudStream = stream.getVloudStream();
                                if (vloudStream != null) {
                                    try {
                                        // The observer is removed before dispose so that callbacks
                                        // cannot reach a stream that is being freed.
                                        vloudStream.unregisterObserver();
                                        vloudStream.dispose();
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        streamWrapper.removeAll();
                    }
                }
                remoteUsers.clear();

                try {
                    if (localStreams != null) {
                        localStreams.dispose();
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    // localStreams is cleared even if dispose throws. That way a later mute call
                    // only logs and returns.
                    localStreams = null;
                }

                inRoom = false;
                client.leaveRoom();
                LogUtil.i("BRTC-Impl", "Native leave room finished");
            });

            if (handlerThread != null) {
                handlerThread.quitSafely();
                try {
                    handlerThread.join(2000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
                // Nulling the handler makes every later API call that checks the handler return
                // early until the next join.
                handlerThread = null;
                handler = null;
            }

        }

    }

    @Override
    public void leaveRoom() {
        leaveRoom(BRTCDef.BRTC_EXIT_ROOM_REASON.ACTIVE);
    }

    @Override
    public void switchRole(BRTCDef.BRTCRoleType role) {
        // Switching to the role already held is a no-op, with no callback. Becoming an audience
        // member mutes both local audio and video.
        if (role == roleType) {
            return;
        }

        LogUtil.i("BRTC-Impl", "switchRole: " + role);
        roleType = role;
        if (roleType == BRTCDef.BRTCRoleType.BRTCRoleAudience) {
            muteLocalAudio(true);
            muteLocalVideo(true);
        }
        if (eventHandler != null) {
            eventHandler.onSwitchRole(0, "");
        }
    }

    @Override
    public void startLocalAudio(BRTCDef.BRTCAudioQuality quality) {
        LogUtil.i("BRTC-Impl", "startLocalAudio with quality :" + quality);

        if (mainHandler == null) {
            return;
        }

        // The microphone permission is checked on the main thread and only reports -1317. Audio is
        // still started below.
        mainHandler.post(() -> {
            if (!CameraCaptureWrapper.hasMicPhonePermission(context)) {
                reportError(-1317);
            }
        });

        audioQuality = quality;

        if (handler != null && handlerThread != null && handlerThread.isAlive()) {
            handler.post(client::startLocalAudio);
        }
    }

    @Override
    public void stopLocalAudio() {
        LogUtil.i("BRTC-Impl", "stopLocalAudio");

        if (handler != null && handlerThread != null && handlerThread.isAlive()) {
            handler.post(client::stopLocalAudio);
        }
    }

    @Override
    public void muteLocalAudio(boolean mute) {
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "mute local audio: " + mute);

        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        // An audience member may mute but never unmute. The call is dropped silently.
        if (roleType == BRTCDef.BRTCRoleType.BRTCRoleAudience && !mute) {
            return;
        }

        handler.post(() -> {

            // Unmuting without audio permission reports -1317 and leaves all state unchanged.
            // Muting is always allowed.
            if (!mute && !hasAudioPurview()) {
                reportError(-1317);
                return;
            }
            if (localStreams != null) {
                BRTCStream stream = localStreams.getBRTCStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                if (stream != null) {
                    // When video is already muted, an audio change decides whether anything is
                    // sent, so publishing is toggled. This must run before setMuteAudio because it
                    // compares against the old audio state.
                    if (stream.isMuteVideo() && (mute != stream.isMuteAudio())) {
                        togglePublishStream(!mute);
                    }
                    stream.setMuteAudio(mute);
                } else {
                    LogUtil.i("BRTC-Impl", "muteLocalAudio BRTCStream is null!!!");
                }
                VloudStream vloudStream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                if (vloudStream != null) {
                    try {
                        vloudStream.enableAudio(!mute);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.i("BRTC-Impl", "muteLocalAudio VloudStream is null!!!");
                }
            } else {
                LogUtil.i("BRTC-Impl", "muteLocalAudio localStreams is null!!!");
            }
        });
    }

    @Override
    public void muteLocalVideo(boolean mute) {
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "mute local video: " + mute);
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        if (roleType == BRTCDef.BRTCRoleType.BRTCRoleAudience && !mute) {
            return;
        }

        handler.post(() -> {

            // Unmuting without video permission reports -1314 and leaves all state unchanged.
            if (!mute && !hasVideoPurview()) {
                reportError(-1314);
                return;
            }
            if (localStreams != null) {
                BRTCStream stream = localStreams.getBRTCStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                if (stream != null) {
                    // This mirrors muteLocalAudio. With audio muted, a video change toggles
                    // publishing, and the check must use the video state from before setMuteVideo.
                    if (stream.isMuteAudio() && (mute != stream.isMuteVideo())) {
                        togglePublishStream(!mute);
                    }
                    stream.setMuteVideo(mute);
                } else {
                    LogUtil.i("BRTC-Impl", "muteLocalVideo BRTCStream is null!!!");
                }
                VloudStream vloudStream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                if (vloudStream != null) {
                    try {
                        vloudStream.enableVideo(!mute);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.i("BRTC-Impl", "muteLocalVideo VloudStream is null!!!");
                }
            } else {
                LogUtil.i("BRTC-Impl", "muteLocalVideo localStreams is null!!!");
            }
        });
    }

    private void muteRemoteAudioStreamInternal(BRTCVloudStream stream, boolean mute) {
        checkIsOnJavaWorkThread();

        if (stream == null) {
            LogUtil.w("BRTC-Impl", "Try to mute remote stream audio but stream object is null");
            return;
        }
        stream.setMutedAudio(mute);
        VloudStream vloudStream = stream.getVloudStream();
        if (vloudStream != null) {
            try {
                LogUtil.i("BRTC-Impl", "muteRemoteAudioStreamInternal(" + vloudStream.getUserId() + ") enableAudio:" + !mute);
                // In auto-receive mode only the audio track is toggled. Otherwise audio is toggled
                // on the stream itself.
                if (isAutoRecvMode()) {
                    vloudStream.enableAudioTrack(!mute);
                } else {
                    vloudStream.enableAudio(!mute);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        // Unmuting a stream that was never subscribed subscribes it now, so that audio actually
        // arrives.
        if (!mute && !stream.isSendSubscribe()) {
            LogUtil.i("BRTC-Impl", "subscribe stream(" + stream.getStreamId() + ") because unmute audio");
            subscribe(stream);
        }
    }

    @Override
    public void muteRemoteAudio(String uid, boolean mute) {
        LogUtil.i("BRTC-Impl", "muteRemoteAudio: uid:" + uid + ", mute:" + mute + ", isAudioAllMute:" + isAudioAllMute);
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "mute remote audio(" + uid + "): " + mute + ", " + isAudioAllMute);

        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            // While all remote audio is muted, a per-user unmute is treated as a mute.
            final boolean forceMute = isAudioAllMute || mute;
            // In a BIG room, an unmute asks the server for the user and does not touch local
            // streams. Mutes are always applied locally.
            if (roomType == BRTCInternalParams.BRTCRoomType.BIG.ordinal() && !forceMute) {
                LogUtil.d("BRTC-Impl", "roomType: " + roomType + ", Need to search user from server");
                queryUser(new String[]{uid});
            } else {
                BRTCVloudStream stream = getStreamInfoByStreamType(uid, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                if (stream == null) {
                    LogUtil.w("BRTC-Impl", "Not found this stream(uid:" + uid + "), cannot mute");
                    return;
                }

                muteRemoteAudioStreamInternal(stream, forceMute);
            }
        });
    }

    @Override
    public void muteAllRemoteAudio(boolean mute) {
        LogUtil.i("BRTC-Impl", "muteAllRemoteAudio: " + mute);
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            // The flag is kept so that later muteRemoteAudio calls cannot unmute a user while all
            // remote audio is muted.
            isAudioAllMute = mute;

            for (Map.Entry<String, BRTCVloudStreamWrapper> entry : remoteUsers.entrySet()) {
                BRTCVloudStreamWrapper wrapper = entry.getValue();
                if (wrapper != null) {
                    // Every stream of every remote user is changed, and each one is subscribed
                    // when unmuted.
                    for (BRTCVloudStream stream : wrapper.getAllStreams()) {
                        muteRemoteAudioStreamInternal(stream, mute);
                    }
                }

            }
        });
    }

}
