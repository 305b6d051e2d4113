// Stand-in for the real-time media SDK's public facade: no media engine is in this program, so joins, streams and devices report nothing; it keeps the listener and volumes, and hands out the device manager and beauty manager this build has.
package org.jaltavia.sdk;

import android.content.Context;
import android.graphics.Bitmap;

import org.jaltavia.webrtc.sdk.VloudClient;

public class BRTC {
    private static BRTC instance;

    private BRTCListener listener;
    private BRTCLogListener logListener;
    private BRTCListener.BRTCAudioFrameListener audioFrameListener;
    private final BRTCDeviceManagerImpl deviceManager = new BRTCDeviceManagerImpl();
    private int audioCaptureVolume = 100;
    private int audioPlayoutVolume = 100;

    public static synchronized BRTC sharedInstance(Context context) {
        if (instance == null) {
            instance = new BRTC();
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public void setListener(BRTCListener listener) {
        this.listener = listener;
    }

    public void enterRoom(BRTCDef.BRTCParams params) {
    }

    public void exitRoom() {
    }

    public void startLocalAudio(BRTCDef.BRTCAudioQuality quality) {
    }

    public void stopLocalAudio() {
    }

    public void muteLocalAudio(boolean mute) {
    }

    public void muteRemoteAudio(String userId, boolean mute) {
    }

    public void muteAllRemoteAudio(boolean mute) {
    }

    public void setRemoteAudioVolume(String userId, int volume) {
    }

    public void setVideoEncoderParam(BRTCDef.BRTCVideoEncParam param) {
    }

    public void startLocalPreview(boolean frontCamera, BRTCVideoView view) {
    }

    public void stopLocalPreview() {
    }

    public void startRemoteView(String userId, BRTCDef.BRTCVideoStreamType type, BRTCVideoView view) {
    }

    public void updateRemoteView(String userId, BRTCDef.BRTCVideoStreamType type, BRTCVideoView view) {
    }

    public void stopRemoteView(String userId, BRTCDef.BRTCVideoStreamType type) {
    }

    public void setLocalRenderParams(BRTCDef.BRTCRenderParams params) {
    }

    public void setRemoteRenderParams(String userId, BRTCDef.BRTCVideoStreamType type, BRTCDef.BRTCRenderParams params) {
    }

    public void muteLocalVideo(boolean mute) {
    }

    public void muteRemoteVideoStream(String userId, boolean mute) {
    }

    public void muteRemoteVideoStream(String userId, BRTCDef.BRTCVideoStreamType type, boolean mute) {
    }

    public void muteAllRemoteVideoStreams(boolean mute) {
    }

    /** Returns < 0: no engine to encode a small stream. */
    public int enableEncSmallVideoStream(boolean enable, BRTCDef.BRTCVideoEncParam param) {
        return -1;
    }

    public int setRemoteVideoStreamType(String userId, BRTCDef.BRTCVideoStreamType type) {
        return -1;
    }

    public void setNetworkQosParam(BRTCDef.BRTCNetworkQosParam param) {
    }

    public void snapShotVideo(String userId, BRTCDef.BRTCVideoStreamType type, BRTCListener.BRTCSnapShotListener listener) {
    }

    public void setAudioRoute(int route) {
    }

    public void setSystemVolumeType(BRTCDef.BRTCSystemVolumeType type) {
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
    }

    public int getAudioCaptureVolume() {
        return audioCaptureVolume;
    }

    public void setAudioCaptureVolume(int volume) {
        audioCaptureVolume = volume;
    }

    public int getAudioPlayoutVolume() {
        return audioPlayoutVolume;
    }

    public void setAudioPlayoutVolume(int volume) {
        audioPlayoutVolume = volume;
    }

    public void setConsoleEnabled(boolean enabled) {
    }

    public void setLogLevel(BRTCDef.BRTCLogLevel level) {
    }

    public void setLogDirPath(String path) {
    }

    public void setLogListener(BRTCLogListener logListener) {
        this.logListener = logListener;
    }

    public void setVideoEncoderMirror(boolean mirror) {
    }

    public void setVideoEncoderRotation(BRTCDef.BRTCVideoRotation rotation) {
    }

    public void setVideoMuteImage(Bitmap image, int fps) {
    }

    public void startScreenCapture(int streamType, BRTCVideoView view, BRTCDef.BRTCVideoEncParam encParams, BRTCDef.BRTCScreenShareParams shareParams) {
    }

    public void startScreenCapture(BRTCDef.BRTCVideoEncParam encParams, BRTCDef.BRTCScreenShareParams shareParams) {
    }

    public void stopScreenCapture() {
    }

    public void pauseScreenCapture() {
    }

    public void resumeScreenCapture() {
    }

    public void callExperimentalAPI(String jsonStr) {
    }

    public boolean sendSEIMsg(byte[] data, int repeatCount) {
        return false;
    }

    public boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable, boolean ordered) {
        return false;
    }

    public BRTCBeautyManager getBeautyManager() {
        return VloudClient.getVloudBeautyManager();
    }

    public void setWatermark(Bitmap image, int streamType, float x, float y, float width) {
    }

    public BRTCDeviceManager getDeviceManager() {
        return deviceManager;
    }

    public int setLocalVideoProcessListener(int pixelFormat, int bufferType, BRTCListener.BRTCVideoFrameListener listener) {
        return -1;
    }

    public void setGSensorMode(BRTCDef.BRTCGSensorMode mode) {
    }

    public void setDefaultStreamRecvMode(boolean autoRecvAudio, boolean autoRecvVideo) {
    }

    public void setAudioFrameListener(BRTCListener.BRTCAudioFrameListener listener) {
        this.audioFrameListener = listener;
    }
}
