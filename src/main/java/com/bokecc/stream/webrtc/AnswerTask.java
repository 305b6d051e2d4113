package com.bokecc.stream.webrtc;

import org.webrtc.SessionDescription;

/**
 * Runs on the manager's executor: hands the peer's answer to the peer connection, once there is one.
 */
class AnswerTask implements Runnable {
    private final CCWebRtcLiveManager manager;
    private final SessionDescription answer;

    AnswerTask(CCWebRtcLiveManager manager, SessionDescription answer) {
        this.manager = manager;
        this.answer = answer;
    }

    @Override
    public void run() {
        // An answer that arrives before the peer connection exists is dropped, not queued for
        // later.
        if (manager.peerConnectionClient != null) {
            manager.peerConnectionClient.setRemoteDescription(answer);
        }
    }
}
