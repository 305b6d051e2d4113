// Stand-in for the live player's native media engine: no engine is in this program, so no stream starts (ids 0), nothing is captured and no message comes.
package com.ixtavan.baijiashilian.liveplayer;

import android.content.Context;
import android.view.View;

import com.ixtavan.baijiashilian.liveplayer.tools.ThresholdInfo;

import java.nio.ByteBuffer;

public class RTCPlayer {
    public interface OnMessageHandler {
        void onMessage(int type, int arg1, int arg2, byte[] obj);
    }

    public RTCPlayer(Context context) {
    }

    public static void setAudioCodec(int type) {
    }

    public static void setThresholdParams(ThresholdInfo info) {
    }

    public static void enableAndroidLog(int enable) {
    }

    public void create(Context context) {
    }

    public void destroy() {
    }

    public void setOnMessageHandler(OnMessageHandler handler) {
    }

    public void setLocalUserId(int userId) {
    }

    public int playMediaStart(String url, int streamFlag, int remoteUserId, String publishIp, int publishPort, int bufferTime, int renderType, int streamKey) {
        return 0;
    }

    public void playMediaStop(int streamId) {
    }

    public int pushMediaStart(String url, int streamId, String param) {
        return 0;
    }

    public void pushMediaStop(int streamId) {
    }

    public void playSetVideoDisplayWindow(int streamId, View view, int left, int top, int width, int height) {
    }

    public void playSetVideoDisplayMode(int userId, int displayMode) {
    }

    public void playSetBufferingTime(long msec) {
    }

    public void playSetStreamBufferTime(long msec, int streamId) {
    }

    public void playSetSwitchParams(int netScore, int framerate, int networkType, int localNetScore) {
    }

    public void onRecvVideoCapturedPacket(ByteBuffer data, int length, long timeStamp, int keyType, int index, boolean blackFrame) {
    }

    public void onRecvVideoCapturedFrame(byte[] data, int length, long timeStamp, int index) {
    }

    public void setVideoCaptureCapability(int width, int height, int maxFps, int bps, int keyFrameInterval) {
    }

    public void captureVideoStart() {
    }

    public void captureVideoStop() {
    }

    public void captureAudioStart() {
    }

    public void captureAudioStop() {
    }

    public void captureAudioMute() {
    }

    public void captureAudioUnmute() {
    }

    public void setOutputVolumeScale(float scale) {
    }

    public void setOutputMute(int mute) {
    }

    public Object getLivePlayInfo(int streamId) {
        return null;
    }

    public int getStreamVideoWidth(int streamId) {
        return 0;
    }

    public int getStreamVideoHeight(int streamId) {
        return 0;
    }

    public void setAECParameters(int drift, int add, int des) {
    }

    public void setAgcCompressdB(int add, int des, int flag) {
    }

    public void setVolumeLevel(float level) {
    }

    public void setAudioPcmEnable(boolean enable) {
    }

    public void setStreamType(int streamId, int streamType) {
    }
}
