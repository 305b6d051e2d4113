// Stand-in for the media engine's video source: runs captured frames through its processor and counts them (the native track is not rebuilt).
package com.baijiayun;

import android.graphics.Bitmap;

import org.jaltavia.webrtc.sdk.video.VloudVideoProcessor;

public class VideoSource {
    private final long nativeSource;
    private VloudVideoProcessor processor;
    private Bitmap muteImage;
    private int muteImageFps, orientationMode, width, height, fps;
    private int framesDelivered;

    public VideoSource(long nativeSource) { this.nativeSource = nativeSource; }

    private final CapturerObserver capturerObserver = new CapturerObserver() {
        @Override public void onCapturerStarted(boolean success) { if (processor != null) processor.onCapturerStarted(success); }

        @Override public void onCapturerStopped() { if (processor != null) processor.onCapturerStopped(); }

        // A frame is only counted when the processor returns one; the adapted format and mute
        // image are never applied, and nothing reaches a native track as in the engine.
        @Override
        public void onFrameCaptured(VideoFrame frame) {
            VideoFrame out = processor == null ? frame : processor.processorVideoFrame(frame);
            if (out != null) framesDelivered++;
        }
    };

    public CapturerObserver getCapturerObserver() { return capturerObserver; }

    public void setVideoProcessor(VloudVideoProcessor processor) { this.processor = processor; }

    public void setVideoMuteImage(Bitmap image, int fps) { muteImage = image; muteImageFps = fps; }

    public void setOrientationMode(int mode) { orientationMode = mode; }

    public void adaptOutputFormat(int width, int height, int fps) { this.width = width; this.height = height; this.fps = fps; }

    public void dispose() { processor = null; }
}
