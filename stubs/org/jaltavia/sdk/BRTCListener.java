// Stand-in for the real-time media SDK's event listener: the room, stream and device events that its engine reports.
package org.jaltavia.sdk;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.baijiayun.VideoFrame;

import org.jaltavia.sdk.model.output.BRTCStatistics;

import java.util.ArrayList;

public interface BRTCListener {
    void onEnterRoom(long elapsed);

    void onExitRoom(int reason);

    void onRemoteUserEnterRoom(String userId);

    void onRemoteUserLeaveRoom(String userId, int reason);

    void onFirstVideoFrame(String userId, int streamType, int width, int height);

    void onSendFirstLocalVideoFrame(int streamType);

    void onSendFirstLocalAudioFrame();

    void onFirstAudioFrame(String userId);

    void onUserAudioAvailable(String userId, boolean isPublish);

    void onUserVideoAvailable(String userId, boolean isPublish);

    void onUserSubStreamAvailable(String userId, boolean isPublish);

    default void onLocalVideoFallback(boolean isFallback) {
    }

    default void onRemoteVideoFallback(String userId, boolean isFallback) {
    }

    void onError(int errorCode, String errorMsg, Bundle extraInfo);

    void onConnectionLost();

    void onTryToReconnect();

    void onConnectionRecovery();

    void onStatistics(BRTCStatistics statistics);

    void onUserVoiceVolume(ArrayList<BRTCDef.BRTCVolumeInfo> userVolumes, int totalVolume);

    void onScreenCaptureStarted();

    void onScreenCapturePaused();

    void onScreenCaptureResumed();

    void onScreenCaptureStoped(int reason);

    void onRecvSEIMsg(String userId, byte[] message);

    void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message);

    void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed);

    void onSwitchRole(int errCode, String errMsg);

    default void onUserListPageNotify(boolean hasNext) {
    }

    interface BRTCAudioFrameListener {
        void onCapturedRawAudioFrame(BRTCDef.BRTCAudioFrame frame);

        void onLocalProcessedAudioFrame(BRTCDef.BRTCAudioFrame frame);

        void onCustomAudioRenderingFrame(BRTCDef.BRTCAudioFrame frame);
    }

    interface BRTCSnapShotListener {
        void onSnapShotVideo(String userId, Bitmap bitmap);
    }

    interface BRTCVideoFrameListener {
        void onGLContextCreated();

        VideoFrame onProcessVideoFrame(VideoFrame frame);

        void onGLContextDestory();
    }
}
