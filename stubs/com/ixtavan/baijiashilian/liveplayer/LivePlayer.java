// The live player's interface (implemented by LivePlayerImpl): pull and publish streams, capture audio and video, and their settings.
package com.ixtavan.baijiashilian.liveplayer;

import android.view.View;

import com.ixtavan.baijiashilian.liveplayer.camera.CameraGLSurfaceView;
import com.ixtavan.baijiashilian.liveplayer.camera.CameraGLTextureView;

public interface LivePlayer {
    void setLivePlayerListener(LivePlayerListener listener);

    String getLogFilePath();

    void release();

    void setLocalPreview(CameraGLSurfaceView previewView);

    void setLocalPreview(CameraGLTextureView previewView);

    void setLocalUserId(int userId);

    boolean isPublishing();

    void playDisplayFullRect(int type, int userId);

    @Deprecated
    int playAV(String url, boolean videoOnly, int remoteUserId, String publishIp, int publishPort, View videoView);

    @Deprecated
    int playAV(String url, boolean videoOnly, int remoteUserId, String publishIp, int publishPort);

    int playAVStart(String url, boolean videoOnly, int remoteUserId, String publishIp, int publishPort, View videoView, int streamKey);

    int playAVStart(String url, boolean videoOnly, int remoteUserId, String publishIp, int publishPort, int streamKey);

    int playAV(String url, boolean videoOnly, int remoteUserId, String publishIp, int publishPort, View view, int bufferTime, int streamKey);

    void playAVClose(int recvStreamId);

    int publishAV(String url, int streamIdSpecified, String param);

    void publishAVClose();

    boolean isAudioAttached();

    void attachAudio();

    void detachAudio();

    void muteAudio();

    void unmuteAudio();

    boolean isVideoAttached();

    void setCaptureVideoDefinition(int definition);

    void attachVideo();

    void detachVideo();

    void switchCamera();

    LivePlayerInfo getStreamInfo(int streamId);

    void setBeautyLevel(int value);

    void setOutputMute(boolean mute);

    void setFlashLightStatus(boolean open);

    int getVideoWidth();

    int getVideoHeight();

    int getStreamVideoWidth(int streamId);

    int getStreamVideoHeight(int streamId);

    void setVolumeLevel(float level);

    void setAudioPcmEnable(boolean enable);

    void setAudioMode(int type);

    void setLocalDisplayMode(int displayMode);
}
