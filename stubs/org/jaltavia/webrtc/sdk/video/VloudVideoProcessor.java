// Stand-in for the real-time media SDK's frame processor step (a stage of the capture pipeline).
package org.jaltavia.webrtc.sdk.video;

import com.baijiayun.VideoFrame;

public interface VloudVideoProcessor {
    VideoFrame processorVideoFrame(VideoFrame input);

    void start();

    void stop();

    void onCapturerStarted(boolean success);

    void onCapturerStopped();
}
