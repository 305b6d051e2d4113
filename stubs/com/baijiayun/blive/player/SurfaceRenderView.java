// Stand-in for the live SDK's surface renderer: a SurfaceView that hands its surface to the bound player and tells the render callbacks of it.
package com.baijiayun.blive.player;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.danmaku.ijk.media.bjplayer.IMediaPlayer;

public class SurfaceRenderView extends SurfaceView implements BLiveView, SurfaceHolder.Callback {
    private final List<IRenderCallback> callbacks = new CopyOnWriteArrayList<>();
    private final ISurfaceHolder surfaceHolder = new ISurfaceHolder() {
        @Override
        public void bindToMediaPlayer(IMediaPlayer mp) {
            if (mp != null) {
                mp.setDisplay(getHolder());
            }
        }

        @Override
        public BLiveView getRenderView() {
            return SurfaceRenderView.this;
        }
    };

    public SurfaceRenderView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            getHolder().setFixedSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
    }

    @Override
    public void setVideoRotation(int degree) {
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
    }

    @Override
    public void addRenderCallback(IRenderCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeRenderCallback(IRenderCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        for (IRenderCallback callback : callbacks) {
            callback.onSurfaceCreated(surfaceHolder, getWidth(), getHeight());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        for (IRenderCallback callback : callbacks) {
            callback.onSurfaceChanged(surfaceHolder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        for (IRenderCallback callback : callbacks) {
            callback.onSurfaceDestroyed(surfaceHolder);
        }
    }
}
