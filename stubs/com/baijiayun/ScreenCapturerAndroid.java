// Stand-in for the media engine's screen capturer (the projection is a device, not rebuilt): keeps the consent data and whether frames flow.
package com.baijiayun;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;

public class ScreenCapturerAndroid implements VideoCapturer {
    private final Intent mediaProjectionPermissionResultData;
    private final MediaProjection.Callback mediaProjectionCallback;
    private CapturerObserver capturerObserver;
    private boolean capturing, streamEnabled = true;

    public ScreenCapturerAndroid(Intent mediaProjectionPermissionResultData, MediaProjection.Callback mediaProjectionCallback) {
        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
        this.mediaProjectionCallback = mediaProjectionCallback;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
        this.capturerObserver = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        // Reports success though no frame follows; the media engine starts a screen projection
        // here.
        capturing = true;
        if (capturerObserver != null) capturerObserver.onCapturerStarted(true);
    }

    @Override
    public void stopCapture() {
        if (capturing && capturerObserver != null) capturerObserver.onCapturerStopped();
        capturing = false;
    }

    @Override
    public void dispose() { capturerObserver = null; }

    @Override
    public boolean isScreencast() { return true; }

    /** Pauses (false) or resumes (true) the frames of a running capture. */
    public void enableScreenStream(boolean enable) { streamEnabled = enable; }
}
