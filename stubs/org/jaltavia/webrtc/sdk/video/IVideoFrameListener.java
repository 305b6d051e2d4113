// Stand-in for the real-time media SDK's local frame hook: a frame may be replaced before it is sent.
package org.jaltavia.webrtc.sdk.video;

import com.baijiayun.VideoFrame;

public interface IVideoFrameListener {
    VideoFrame onProcessVideoFrame(VideoFrame frame);

    void onCapturerStarted(boolean success);

    void onCapturerStopped();
}
