// Stand-in for the real-time media SDK's adapter base: its work thread, main-thread handler, join parameters and the calls every engine adapter implements.
package org.jaltavia.sdk.adapter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.utils.HandlerManager;
import org.jaltavia.sdk.model.input.BRTCScreenShareConfig;
import org.jaltavia.sdk.model.input.BRTCSendAudioConfig;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ABRTC {
    protected final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public HandlerThread handlerThread;
    public Handler handler;
    public String roomId;
    public String localUserId;
    protected final String proxyInfoReqUri;
    protected final int reportInterval;
    private final boolean autoRecvAudio;
    private final boolean autoRecvVideo;
    private final String userAppId;

    protected ABRTC(BRTCInternalParams params, String threadName) {
        context = params.context;
        roomId = params.roomId;
        localUserId = params.userId;
        proxyInfoReqUri = params.proxyInfoReqUri;
        reportInterval = params.reportInterval;
        autoRecvAudio = params.autoRecvAudio;
        autoRecvVideo = params.autoRecvVideo;
        userAppId = params.userAppId;
        // The adapters share the SDK's work threads; threadName names the one this adapter runs on.
        if ("APITaskThread".equals(threadName)) {
            handler = HandlerManager.instance().getApiTask();
            handlerThread = HandlerManager.instance().getApiTaskThread();
        } else {
            handler = HandlerManager.instance().getVloudJava();
            handlerThread = HandlerManager.instance().getVloudJavaThread();
        }
    }

    /** Streams are subscribed as they come only when both audio and video are received automatically. */
    protected boolean isAutoRecvMode() {
        return autoRecvAudio && autoRecvVideo;
    }

    protected boolean hasAudioPurview() {
        return context != null && context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    protected boolean hasVideoPurview() {
        return context != null && context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /** The custom info sent with a join: the app id and the caller's comments, as JSON. */
    protected String getJoinCustomConfig(String comments) {
        JSONObject json = new JSONObject();
        try {
            json.put("app_id", userAppId == null ? "" : userAppId);
            json.put("comments", comments == null ? "" : comments);
        } catch (JSONException e) {
            return "{}";
        }
        return json.toString();
    }

    protected void checkIsOnMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Not on the main thread");
    }

    protected void checkIsOnJavaWorkThread() {
        if (handlerThread == null || Thread.currentThread() != handlerThread) throw new IllegalStateException("Not on the work thread");
    }

    public void destroy() {
        handler = null;
        handlerThread = null;
    }

    public abstract void setListener(BRTCListener listener);
    public abstract void joinRoom(BRTCDef.BRTCParams params);
    public abstract void leaveRoom();
    public abstract void switchRole(BRTCDef.BRTCRoleType role);
    public abstract void startLocalAudio(BRTCDef.BRTCAudioQuality quality);
    public abstract void stopLocalAudio();
    public abstract void muteLocalAudio(boolean mute);
    public abstract void muteLocalVideo(boolean mute);
    public abstract void muteRemoteAudio(String uid, boolean mute);
    public abstract void muteAllRemoteAudio(boolean mute);
    public abstract void muteRemoteVideoStream(String userId, boolean isMute);
    public abstract void muteRemoteVideoStream(String userId, int type, boolean isMute);
    public abstract void muteAllRemoteVideoStreams(boolean isMute);
    public abstract void setRemoteAudioVolume(String userId, int volume);
    public abstract void setVideoEncoderParam(BRTCSendVideoConfig params);
    public abstract void setAudioEncoderConfiguration(BRTCSendAudioConfig params);
    public abstract void startLocalPreview(boolean isFrontCamera, BRTCVideoView view);
    public abstract void stopLocalPreview();
    public abstract void addLocalPreview(BRTCVideoView view);
    public abstract void removeLocalPreview(BRTCVideoView view);
    public abstract void setLocalViewMirror(InternalConstant.BRTC_VIDEO_MIRROR_MODE mode);
    public abstract void setRemoteViewMirror(String userId, BRTCDef.BRTCVideoStreamType type, BRTCDef.BRTCVideoMirrorType mirror);
    public abstract void startRemoteView(String userId, int type, BRTCVideoView view);
    public abstract void updateRemoteView(String userId, int type, BRTCVideoView view);
    public abstract void stopRemoteView(String userId, int streamType);
    public abstract void addRemoteView(String userId, int streamType, BRTCVideoView trtcCloudVideoView);
    public abstract void removeRemoteView(String userId, int streamType, BRTCVideoView trtcCloudVideoView);
    public abstract void setLocalRenderMode(BRTCDef.BRTCVideoFillMode mode);
    public abstract void setRemoteRenderMode(String userId, BRTCDef.BRTCVideoFillMode mode);
    public abstract void setLocalViewRotation(int rotation);
    public abstract void setRemoteViewRotation(String userId, int rotation);
    public abstract int enableEncSmallVideoStream(boolean enable, BRTCSendVideoConfig videoConfig);
    public abstract int setRemoteVideoStreamType(String userId, int streamType);
    public abstract void setVideoEncoderMirror(boolean mirror);
    public abstract void setVideoEncoderRotation(BRTCDef.BRTCVideoRotation rotation);
    public abstract void setVideoMuteImage(Bitmap image, int fps);
    public abstract void renewToken(String token);
    public abstract void setNetworkQosParam(BRTCDef.BRTCNetworkQosParam qosParam);
    public abstract void switchCamera();
    public abstract boolean isCameraZoomSupported();
    public abstract void setZoom(int distance);
    public abstract boolean isCameraTorchSupported();
    public abstract boolean enableTorch(boolean enabled);
    public abstract void snapShotVideo(String userId, BRTCDef.BRTCVideoStreamType streamType, BRTCListener.BRTCSnapShotListener listener);
    public abstract void setAudioRoute(BRTCDef.BRTCAudioRoute audioRoute);
    public abstract void setSystemVolumeType(BRTCDef.BRTCSystemVolumeType type);
    public abstract void enableAudioVolumeEvaluation(int intervalMs);
    public abstract int getAudioCaptureVolume();
    public abstract void setAudioCaptureVolume(int volume);
    public abstract int getAudioPlayoutVolume();
    public abstract void setAudioPlayoutVolume(int volume);
    public abstract void setLogLevel(BRTCDef.BRTCLogLevel logLevel);
    public abstract void setLogPath(String logPath);
    public abstract void startScreenCapture(int streamType, BRTCVideoView view, BRTCSendVideoConfig config, BRTCScreenShareConfig screenShareConfig);
    public abstract void startScreenCapture(BRTCSendVideoConfig sendConfig, BRTCScreenShareConfig config);
    public abstract void stopScreenCapture();
    public abstract void pauseScreenCapture();
    public abstract void resumeScreenCapture();
    public abstract void setExtraParameters(String params);
    public abstract int setLocalVideoProcessListener(int pixelFormat, int bufferType, BRTCListener.BRTCVideoFrameListener listener);
    public abstract boolean sendSEIMsg(byte[] message, int repeatCount);
    public abstract boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean isReliable, boolean isOrdered);
    public abstract void setGSensorMode(BRTCDef.BRTCGSensorMode mode);
    public abstract void setWatermark(Bitmap bitmap, int streamType, float x, float y, float width);
    public abstract void pullUsers(int roomMaxUsers);
    public abstract void queryUser(String[] queryUserIds);
    public abstract void setAudioFrameListener(BRTCListener.BRTCAudioFrameListener listener);
}
