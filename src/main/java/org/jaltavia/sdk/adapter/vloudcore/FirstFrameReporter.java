/*
 * A render callback for the frame-size notice. It passes the stored user id and stream type
 * number, with the width and height, to the VloudRTC event handler as a first video frame. Both
 * values are fixed when the reporter is built.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;

/**
 * Reports a first rendered frame for a given user and numeric stream type.
 */
class FirstFrameReporter implements RenderCallback {
    final VloudRTC vloudRTC;
    final String userId;
    final int streamType;

    FirstFrameReporter(VloudRTC vloudRTC, String userId, int streamType) {
        this.vloudRTC = vloudRTC;
        this.userId = userId;
        this.streamType = streamType;
    }

    @Override
    public void onFrameSize(int width, int height, BRTCAdaptCanvas canvas) {
        vloudRTC.getEventHandler().onFirstVideoFrame(userId, streamType, width, height);
    }
}
