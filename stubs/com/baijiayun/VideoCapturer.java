// Stand-in for the media engine's video capturer interface (devices are not rebuilt).
package com.baijiayun;

import android.content.Context;

public interface VideoCapturer {
    void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver);

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void dispose();

    default boolean isScreencast() { return false; }
}
