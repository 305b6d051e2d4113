// Stand-in for the real-time media SDK's watermark stage (drawn by the native engine, not rebuilt): frames pass unchanged.
package org.jaltavia.webrtc.sdk.video;

import com.baijiayun.VideoFrame;

public class VideoLogoProcessor implements VloudVideoProcessor {
    private final long nativeVideoSource;
    private boolean started;

    public VideoLogoProcessor(long nativeVideoSource) { this.nativeVideoSource = nativeVideoSource; }

    @Override public VideoFrame processorVideoFrame(VideoFrame input) { return input; }

    @Override public void start() { started = true; }

    @Override public void stop() { started = false; }

    @Override public void onCapturerStarted(boolean success) { }

    @Override public void onCapturerStopped() { }
}
