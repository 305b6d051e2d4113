package org.jaltavia.sdk.adapter.vloudcore;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import com.baijiayun.Logging;
import com.baijiayun.ThreadUtils;
import com.baijiayun.utils.LogUtil;
import java.util.Map;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import org.jaltavia.sdk.model.input.BRTCScreenShareConfig;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.jaltavia.sdk.utils.LogConverter;
import org.jaltavia.webrtc.sdk.VloudClient;
import org.jaltavia.webrtc.sdk.VloudStream;

/**
 * 基于 Vloud 内核的视频通话封装类
 */
public class VloudRTC extends ABRTC {

    VloudClient client;
    private CameraCaptureWrapper cameraCaptureWrapper;
    BRTCScreenCapture screenCapture;

    LocalStreamWrapper localStreams;
    /**
     * Remote streams, keyed by user ID.
     */
    private final Map<String, BRTCVloudStreamWrapper> remoteUsers;

    BRTCVideoView screenView;
    Boolean isFrontCamera;
    /**
     * The last route chosen. It is reused when reading the playout volume.
     */
    private boolean isSpeakerOn;
    private int audioVolumeIntervalMs;
    private boolean enableAudioVolume;
    BRTCDef.BRTCVideoStreamType ScreenType;
    private DisplayOrientationDetector orientationEventListener;

    // ----------------- 本地配置 -----------------
    private BRTCSendVideoConfig videoConfig;
    private BRTCSendVideoConfig smallVideoConfig;
    private BRTCSendVideoConfig screenConfig;
    private BRTCDef.BRTCVideoQosPreference brtcVideoQosPreference;
    private BRTCDef.BRTCGSensorMode gravitySensorMode;
    private BRTCDef.BRTCVideoRotation videoEncoderRotation;
    private VloudStream.EncMirrorMode videoEncodeMirrorMode;

    private Bitmap mVideoBitmap;
    private int mVideoBitmapFps;


    @Override
    public void stopRemoteView(String userId, int streamType) {
        if (userId == null) {
            return;
        }

        // Calls made without a live handler thread are dropped silently. The same guard appears in
        // the methods below.
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }
        handler.post(() -> {
            BRTCVloudStream brtcVloudStream = getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.fromInt(streamType));
            if (brtcVloudStream == null) {
                return;
            }

            Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "stopRemoteView, " + userId + ", " + brtcVloudStream.getStreamId() + ", " + streamType + ", auto_recv_mode:" + isAutoRecvMode());

            VloudStream stream =  brtcVloudStream.getVloudStream();
            // With no underlying VloudStream there is nothing to unsubscribe from, so only the
            // subscribe flag and the canvases are reset.
            if (stream == null) {
                brtcVloudStream.setSendSubscribe(false);
                brtcVloudStream.clearAllCanvas();
                return;
            }

            // A sub stream is always unsubscribed when its view stops. For the big stream,
            // auto-receive mode only mutes the video, and manual mode unsubscribes only when there
            // is no audio to keep playing.
            if (BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub.getValue() == streamType) {
                // stop all means unsubscribe stream
                LogUtil.i("BRTC-Impl", "unsubscribe this stream(" + userId + ") since its stream type is sub");
                unsubscribe(brtcVloudStream);
            } else {
                if (isAutoRecvMode()) {
                    muteRemoteVideoStream(userId, true);
                } else {
                    Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "stopRemoteView(" + userId + "): src.has.a:" + stream.hasAudio() + ", src.a.enable:" + stream.isAudioEnable() + ", subj.has.a:" + brtcVloudStream.hasAudio() + ", subj.a.muted:" + brtcVloudStream.isMutedAudio());
                    if (!brtcVloudStream.hasAudio() || brtcVloudStream.isMutedAudio() || !stream.hasAudio()) {
                        // 没有音频、音频已静音或源流没有音频时取消订阅
                        unsubscribe(brtcVloudStream);
                    }
                }
            }

            // Canvases are cleared even when the subscription is kept for audio, so the view stops
            // showing video either way.
            brtcVloudStream.clearAllCanvas();
        });
    }

    @Override
    public void addRemoteView(String userId, int streamType, BRTCVideoView trtcCloudVideoView) {
        if (!checkVideoViewType(trtcCloudVideoView)) {
            return;
        }

        if (mainHandler == null) {
            return;
        }

        // The canvas is set up on the main thread first. The stream lookup is posted from inside
        // that task, so the canvas is ready before it is attached. If no stream is found, the
        // canvas stays set up but is not attached.
        mainHandler.post(() -> {
            setupCanvas(trtcCloudVideoView, userId, false);

            if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
                return;
            }
            handler.post(() -> {
                BRTCVloudStream brtcVloudStream = getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.fromInt(streamType));
                if (brtcVloudStream != null) {
                    LogUtil.i("BRTC-Impl", "After adding remote canvas for user(" + userId + "), current canvas count : " + brtcVloudStream.addRenderCanvas(((BRTCAdaptCanvas)trtcCloudVideoView).getCanvas()));
                } else {
                    LogUtil.w("BRTC-Impl", "Not found BRTCVloudStream for the user (" + userId + ", " + streamType + "), cannot add new BRTCAdpatCanvas");
                }
            });
        });
    }

    @Override
    public void removeRemoteView(String userId, int streamType, BRTCVideoView trtcCloudVideoView) {
        if (!checkVideoViewType(trtcCloudVideoView)) {
            return;
        }

        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }
        handler.post(() -> {
            BRTCVloudStream brtcVloudStream = getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.fromInt(streamType));
            if (brtcVloudStream != null) {
                // The cast relies on checkVideoViewType having accepted the view.
                LogUtil.i("BRTC-Impl", "After removing remote canvas for user(" + userId + "), current canvas count : " + brtcVloudStream.removeRenderCanvas(((BRTCAdaptCanvas)trtcCloudVideoView).getCanvas()));
            } else {
                LogUtil.w("BRTC-Impl", "Not found BRTCVloudStream for the user (" + userId + ", " + streamType + "), cannot remove BRTCAdpatCanvas");
            }
        });
    }

    @Override
    public void setLocalRenderMode(BRTCDef.BRTCVideoFillMode mode) {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            if (localStreams == null) {
                return;
            }

            // Local render mode and rotation apply to the main local stream only.
            BRTCVloudStream mainStream = localStreams.getMainBRTCVloudStream();
            mainStream.setRenderMode(mode);
        });
    }

    @Override
    public void setRemoteRenderMode(String userId, BRTCDef.BRTCVideoFillMode mode) {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            // Remote render mode and rotation apply to the user's big stream only.
            BRTCVloudStream streamInfo = getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (streamInfo == null) {
                return;
            }

            streamInfo.setRenderMode(mode);
        });
    }

    @Override
    public void setLocalViewRotation(int rotation) {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            if (localStreams == null) {
                return;
            }

            BRTCVloudStream mainStream = localStreams.getMainBRTCVloudStream();
            mainStream.setRenderRotation(rotation);
        });
    }

    @Override
    public void setRemoteViewRotation(String userId, int rotation) {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            BRTCVloudStream streamInfo = getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (streamInfo == null) {
                return;
            }

            streamInfo.setRenderRotation(rotation);
        });
    }

    @Override
    public int enableEncSmallVideoStream(boolean enable, BRTCSendVideoConfig videoConfig) {
        LogUtil.i("BRTC-Impl", "enableEncSmallVideoStream, enable:" + enable + ", config:" + videoConfig);
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return -1;
        }

        if (enable) {
            smallVideoConfig = videoConfig;
            // 小流分辨率必须小于大流分辨率
            if (this.videoConfig.resolution.width <= videoConfig.resolution.width
                    || this.videoConfig.resolution.height <= videoConfig.resolution.height) {
                return -1;
            }
        } else {
            smallVideoConfig = null;
        }
        return 0;
    }

    @Override
    public int setRemoteVideoStreamType(String userId, int streamType) {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return -1;
        }
        handler.post(() -> {
            BRTCVloudStream brtcVloudStream = getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.fromInt(streamType));
            // 0 means the switch was posted, not that it has been applied.
            switchStreamIndex(brtcVloudStream, streamType);
        });
        return 0;
    }

    @Override
    public void setVideoEncoderMirror(boolean mirror) {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            if (localStreams == null) {
                return;
            }

            VloudStream mainStream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (mainStream != null) {
                VloudStream.EncMirrorMode mode = VloudStream.EncMirrorMode.NO_MIRROR;
                if (mirror) {
                    mode = VloudStream.EncMirrorMode.HORIZON_MIRROR;
                }

                mainStream.setVideoEncoderMirror(mode);
                // The mirror mode is remembered only when a big local stream exists to apply it
                // to.
                videoEncodeMirrorMode = mode;
            }
        });
    }

    @Override
    public void setVideoEncoderRotation(BRTCDef.BRTCVideoRotation rotation) {
        // The manual encoder rotation is ignored unless the gravity sensor is disabled.
        if (gravitySensorMode != BRTCDef.BRTCGSensorMode.BRTC_GSENSOR_MODE_DISABLE) {
            return;
        }

        // The rotation is stored before the thread check, so it is kept even when it cannot be
        // applied now.
        videoEncoderRotation = rotation;

        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            if (localStreams == null) {
                return;
            }

            VloudStream mainStream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (mainStream != null) {
                // Values other than 90, 180 and 270 encode as 0.
                VloudStream.EncRotationMode mode = VloudStream.EncRotationMode.KVIDEOROTATION_0;

                if (rotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_90) {
                    mode = VloudStream.EncRotationMode.KVIDEOROTATION_90;
                } else if (rotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_180) {
                    mode = VloudStream.EncRotationMode.KVIDEOROTATION_180;
                } else if (rotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_270) {
                    mode = VloudStream.EncRotationMode.KVIDEOROTATION_270;
                }

                mainStream.setVideoEncoderRotation(mode);
            }
        });
    }

    @Override
    public void setVideoMuteImage(Bitmap image, int fps) {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            if (localStreams == null) {
                return;
            }

            VloudStream mainStream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (mainStream != null) {
                mainStream.setVideoMuteImage(image, fps);
                // The image and fps are remembered only after they have been applied to the big
                // local stream.
                mVideoBitmap = image;
                mVideoBitmapFps = fps;
            }
        });
    }

    @Override
    public void renewToken(String token) {
        client.refreshToken(token);
    }

    @Override
    public void setNetworkQosParam(BRTCDef.BRTCNetworkQosParam qosParam) {
        // Only the preference is kept from the QoS parameters.
        brtcVideoQosPreference = qosParam.preference;
    }

    @Override
    public void switchCamera() {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            if (cameraCaptureWrapper != null) {
                cameraCaptureWrapper.switchCamera();
            }
        });
    }

    public int switchCamera(boolean isFrontCamera) {
        // Returns 0 when the camera already faces the requested way, and 1 when a switch has been
        // posted. The switch runs later on the handler thread.
        if (isFrontCamera() == isFrontCamera) {
            LogUtil.w("BRTC-Impl", "Want to switch camera facing but current facing is already is it");
            return 0;
        }
        switchCamera();
        return 1;
    }

    @Override
    public boolean isCameraZoomSupported() {
        // Without a capture wrapper the camera queries report unsupported, false or 0.
        if (cameraCaptureWrapper == null) {
            return false;
        }
        return cameraCaptureWrapper.isCameraZoomSupported();
    }

    public float getCameraZoomMaxRatio() {
        if (cameraCaptureWrapper == null) {
            return 0;
        }
        return cameraCaptureWrapper.getCameraZoomMaxRatio();
    }

    @Override
    public void setZoom(int distance) {
        if (cameraCaptureWrapper != null) {
            cameraCaptureWrapper.setZoom(distance);
        }
    }

    @Override
    public boolean isCameraTorchSupported() {
        if (cameraCaptureWrapper == null) {
            return false;
        }
        return cameraCaptureWrapper.isCameraTorchSupported();
    }

    @Override
    public boolean enableTorch(boolean enabled) {
        if (cameraCaptureWrapper == null) {
            return false;
        }
        return cameraCaptureWrapper.enableTorch(enabled);
    }

    public boolean isCameraAutoFocusEnable() {
        if (cameraCaptureWrapper == null) {
            return false;
        }
        return cameraCaptureWrapper.isCameraAutoFocusEnable();
    }

    public int enableCameraAutoFocus(boolean enabled) {
        if (cameraCaptureWrapper == null) {
            return 0;
        }
        return cameraCaptureWrapper.enableCameraAutoFocus(enabled);
    }

    public int setFocusPosition(int x, int y) {
        if (cameraCaptureWrapper == null) {
            return 0;
        }
        return cameraCaptureWrapper.setFocusPosition(x, y);
    }

    @Override
    public void snapShotVideo(String userId, BRTCDef.BRTCVideoStreamType streamType, BRTCListener.BRTCSnapShotListener listener) {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            VloudStream stream = null;
            // Only a non-null ID equal to localUserId reads the local streams. Any other ID is
            // looked up among remote users.
            if (userId != null && userId.equals(localUserId) && localStreams != null) {
                stream = localStreams.getVloudStream(streamType);
            } else {
                BRTCVloudStreamWrapper user = remoteUsers.get(userId);
                if (user != null) {
                    BRTCVloudStream videoStream = user.getStreamByType(streamType);
                    if (videoStream != null) {
                        stream = videoStream.getVloudStream();
                    }
                }
            }
            // The listener is called from the snapshot callback. It is never called when no stream
            // is found, which is only logged.
            if (stream != null) {
                stream.takeSnapshot(bitmap -> {
                    listener.onSnapShotVideo(userId, bitmap);
                });
            } else {
                LogUtil.e("BRTC-Impl", "Not found this user: " + userId + ", cannot make a snapshot");
            }
        });
    }

    @Override
    public void setAudioRoute(BRTCDef.BRTCAudioRoute audioRoute) {
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "setAudioRoute: " + audioRoute.name());

        // Routes other than speakerphone and earpiece keep the previous speaker flag, but it is
        // still reapplied.
        switch (audioRoute) {
            case BRTCAudioModeSpeakerphone:
                isSpeakerOn = true;
                break;
            case BRTCAudioModeEarpiece:
                isSpeakerOn = false;
                break;
            default:
                break;
        }

        VloudClient.setSpeakerPhoneOn(isSpeakerOn);
    }

    @Override
    public void setSystemVolumeType(BRTCDef.BRTCSystemVolumeType type) {
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "setSystemVolumeType: " + type);
        // Auto and VOIP both map to 2 and Media maps to 1. Other types leave the setting
        // unchanged.
        switch (type) {
            case BRTCSystemVolumeTypeAuto:
            case BRTCSystemVolumeTypeVOIP:
                client.setSystemVolumeType(2);
                break;
            case BRTCSystemVolumeTypeMedia:
                client.setSystemVolumeType(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void enableAudioVolumeEvaluation(int intervalMs) {
        // An interval of zero or less disables evaluation. Enabled intervals are raised to at
        // least 100 ms, so 50 becomes 100 and 250 stays 250.
        enableAudioVolume = intervalMs > 0;
        audioVolumeIntervalMs = Math.max(100, intervalMs);
    }

    @Override
    public int getAudioCaptureVolume() {
        // This blocks the caller until the handler thread runs the task, which is placed at the
        // front of the queue. It falls back to the sub stream's record volume when the main stream
        // has none, and returns 0 when there is no stream or an IllegalStateException is thrown.
        return (Integer) ThreadUtils.invokeAtFrontUninterruptibly(handler, () -> {
            if (localStreams != null) {
                VloudStream stream = localStreams.getMainBRTCVloudStream().getVloudStream();
                try {
                    if (stream != null) {
                        return stream.getRecordVolume();
                    } else {
                        stream = localStreams.getSubBRTCVloudStream().getVloudStream();
                        if (stream != null) {
                            return stream.getRecordVolume();
                        }
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            return 0;
        });
    }

    @Override
    public void setAudioCaptureVolume(int volume) {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            if (localStreams == null) {
                return;
            }

            // Capture volume is applied to the big local stream only.
            VloudStream mainStream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (mainStream != null) {
                Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "Set audio capture volume: " + volume);
                mainStream.setRecordVolume(volume);
            }
        });
    }

    @Override
    public int getAudioPlayoutVolume() {
        // The current speaker flag selects which output's volume is read.
        return VloudClient.getSpeakerVolume(isSpeakerOn);
    }

    @Override
    public void setAudioPlayoutVolume(int volume) {
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "Set audio playout volume: " + volume);
        VloudClient.setSpeakerVolume(volume);
    }

    @Override
    public void setLogLevel(BRTCDef.BRTCLogLevel logLevel) {
        LogUtil.setLevel(LogConverter.convertToLogUtilLogLevel(logLevel));
    }

    @Override
    public void setLogPath(String logPath) {
        LogUtil.setLogDirPath(logPath);
    }

    @Override
    public void startScreenCapture(int streamType, BRTCVideoView view, BRTCSendVideoConfig config, BRTCScreenShareConfig screenShareConfig) {
        if (checkVideoViewType(view)) {
            screenView = view;
        }
        // On Android 10 and later, MediaService is started before capture begins. This happens
        // even when screenCapture is null.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.startService(new Intent(context, MediaService.class));
        }
        if (screenCapture == null) {
            return;
        }
        // Orientation detection stays disabled while the screen is shared.
        orientationEventListener.disable();
        // A null config keeps the previous screen config.
        if (config != null) {
            screenConfig = config;
        }
        if (screenShareConfig.floatingView != null) {
            screenCapture.showFloatingWindow(screenShareConfig.floatingView);
        }
        // The share's stream type is recorded before capture starts.
        ScreenType = BRTCDef.BRTCVideoStreamType.fromInt(streamType);

        if (screenCapture.start() == BRTCScreenCapture.SCREEN_SHARE_ERROR_CODE.OS_VERSION_UNSUPPORT) {
            reportError(-1309);
        }
    }

}
