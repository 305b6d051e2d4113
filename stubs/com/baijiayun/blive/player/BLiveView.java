// The live SDK's render view of a pulled stream: its view, the video size and aspect it shows, and the surface callbacks a player binds to.
package com.baijiayun.blive.player;

import android.view.View;

import tv.danmaku.ijk.media.bjplayer.IMediaPlayer;

public interface BLiveView {
    View getView();

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    void setVideoRotation(int degree);

    void setAspectRatio(int aspectRatio);

    void addRenderCallback(IRenderCallback callback);

    void removeRenderCallback(IRenderCallback callback);

    interface ISurfaceHolder {
        void bindToMediaPlayer(IMediaPlayer mp);

        BLiveView getRenderView();
    }

    interface IRenderCallback {
        void onSurfaceCreated(ISurfaceHolder holder, int width, int height);

        void onSurfaceChanged(ISurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(ISurfaceHolder holder);
    }
}
