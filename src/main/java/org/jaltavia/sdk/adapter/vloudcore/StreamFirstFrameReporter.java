/*
 * Forwards each onFrameSize call to the VloudRTC event handler as a first video frame, with the
 * fixed user id, the frame width and height, and the ordinal of the stream's type. The type is
 * read at call time, so a stream whose type has changed reports its new ordinal.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;

/**
 * Reports a first rendered frame for a user, with the stream type ordinal taken from the stream
 * when the frame arrives.
 */
class StreamFirstFrameReporter implements RenderCallback {
    final VloudRTC vloudRTC;
    final String userId;
    final BRTCVloudStream brtcVloudStream;

    StreamFirstFrameReporter(VloudRTC vloudRTC, String userId, BRTCVloudStream brtcVloudStream) {
        this.vloudRTC = vloudRTC;
        this.userId = userId;
        this.brtcVloudStream = brtcVloudStream;
    }

    @Override
    public void onFrameSize(int width, int height, BRTCAdaptCanvas canvas) {
        vloudRTC.getEventHandler().onFirstVideoFrame(userId, brtcVloudStream.getStreamType().ordinal(), width, height);
    }
}
