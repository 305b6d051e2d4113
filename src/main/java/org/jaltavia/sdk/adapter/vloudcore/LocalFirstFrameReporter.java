/*
 * Forwards each frame-size notice as a first video frame. Unlike a reporter with fixed values, it
 * reads the user id from vloudRTC.localUserId and the stream type from localMainStream at the
 * moment onFrameSize runs.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;

/**
 * Reports the first rendered local main-stream frame as the local user's, with the stream type
 * ordinal.
 */
class LocalFirstFrameReporter implements RenderCallback {
    final VloudRTC vloudRTC;
    final BRTCVloudStream localMainStream;

    LocalFirstFrameReporter(VloudRTC vloudRTC, BRTCVloudStream localMainStream) {
        this.vloudRTC = vloudRTC;
        this.localMainStream = localMainStream;
    }

    @Override
    public void onFrameSize(int width, int height, BRTCAdaptCanvas canvas) {
        vloudRTC.getEventHandler().onFirstVideoFrame(vloudRTC.localUserId, localMainStream.getStreamType().ordinal(), width, height);
    }
}
