// Stand-in for the media engine's capturer observer (frames from a capturer to its source).
package com.baijiayun;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);
}
