// Stand-in for the media adapter's bridge from the stream's frame hook to the caller's BRTCVideoFrameListener.
package org.jaltavia.sdk.adapter.vloudcore;

import com.baijiayun.VideoFrame;

import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.webrtc.sdk.video.IVideoFrameListener;

class BRTCVideoFrameListener implements IVideoFrameListener {
    private BRTCListener.BRTCVideoFrameListener listener;

    void setListener(BRTCListener.BRTCVideoFrameListener listener) { this.listener = listener; }

    @Override
    public VideoFrame onProcessVideoFrame(VideoFrame frame) {
        BRTCListener.BRTCVideoFrameListener l = listener;
        return l == null ? frame : l.onProcessVideoFrame(frame);
    }

    @Override
    public void onCapturerStarted(boolean success) {
        BRTCListener.BRTCVideoFrameListener l = listener;
        if (l != null && success) l.onGLContextCreated();
    }

    @Override
    public void onCapturerStopped() {
        BRTCListener.BRTCVideoFrameListener l = listener;
        if (l != null) l.onGLContextDestory();
    }
}
