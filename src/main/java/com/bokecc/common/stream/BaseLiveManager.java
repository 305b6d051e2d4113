package com.bokecc.common.stream;

import android.content.Context;
import android.graphics.Outline;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.bokecc.stream.bean.CCStream;

import java.util.List;

/**
 * A live-stream engine as the SDK drives it (preview, channel, publish, remote streams, player),
 * reporting to the CCStreamCallback in liveManagerListener. Engines extend it (AgoraLiveManager).
 */
public abstract class BaseLiveManager {
    public CCStreamCallback liveManagerListener;

    public abstract void init();

    public abstract void destroy();

    public abstract SurfaceView startPreview(Context context, int displayMode);

    public abstract View startPreview2(Context context, int renderMode);

    public abstract void stopPreview();

    public abstract void joinChannel();

    public abstract void leaveChannel();

    public abstract void startPublish();

    public abstract void stopPublish();

    public abstract SurfaceView setupRemoteVideo(Context context, CCStream stream, int renderMode);

    public abstract SurfaceView setupRemoteVideo(Context context, CCStream stream, int renderMode, boolean mirror);

    public abstract View setupRemoteVideo2(Context context, CCStream stream, int renderMode, boolean mirror);

    public abstract void stopRemoteVideo(CCStream stream);

    public abstract boolean switchCamera();

    public abstract void setLocalVideoMirrorMode(boolean enable);

    public abstract void enableLocalAudio(boolean enabled);

    public abstract void enableLocalVideo(boolean enabled);

    public abstract void muteRemoteAudioStream(CCStream stream, boolean mute);

    public abstract void muteRemoteVideoStream(CCStream stream, boolean mute);

    public abstract void setAppOrientation(int orientation);

    public abstract void setRemoteVideoMirrorMode(CCStream stream, boolean mirror);

    public abstract void setResolution(int resolution);

    public abstract void setResolution(int resolution, boolean setDefaultResolution);

    public abstract void setVideoMirrorMode(int mirrorMode);

    public abstract long mediaPlayerCurrentPosition();

    public abstract long mediaPlayerDuration();

    public abstract void pausePlay();

    public abstract void resumePlay();

    public abstract void seekToPlayer(long msec);

    public abstract void closePlayer();

    public abstract void onSpeakOffer(String peerId, String description);

    public abstract void onSpeakAnswer(String peerId, String description);

    public abstract void onSpeakIceCandidate(String peerId, int sdpMLineIndex, String sdp);

    public abstract void receiveSpeakPeerList(List<String> list);

    protected abstract SurfaceView createRendererView(Context cxt);

    /**
     * A plain TextureView; an engine that renders into its own views gives those.
     */
    protected TextureView createTextureView(Context cxt) {
        return new TextureView(cxt);
    }

    public abstract boolean setCameraType(boolean frontCamera);

    public abstract void setVolume(int volume);

    public abstract String getStreamId();

    public abstract boolean startPlay(View playView, String url, boolean mute, CCStreamPlayerCallback playerCallback);

    public abstract void stopPlay();

    public abstract boolean rotateView(View view, int rotate, int rx, int ry);

    public abstract boolean setViewCorner(View view, int corner);

    /**
     * Turns the view by rotate degrees about the point (rx, ry) of the view.
     */
    protected boolean rotateTextureView(TextureView view, int rotate, int rx, int ry) {
        view.setPivotX(rx);
        view.setPivotY(ry);
        view.setRotation(rotate);
        return true;
    }

    /**
     * Clips the view to a rectangle whose corners are rounded with the given radius (pixels).
     */
    protected boolean setTextureViewCorner(TextureView view, final int corner) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), corner);
            }
        });
        view.setClipToOutline(true);
        return true;
    }
}
