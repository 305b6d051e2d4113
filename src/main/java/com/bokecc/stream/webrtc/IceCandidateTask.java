package com.bokecc.stream.webrtc;

import org.webrtc.IceCandidate;

/**
 * Runs on the manager's executor: hands the peer's ICE candidate to the peer connection, once there
 * is one.
 */
class IceCandidateTask implements Runnable {
    private final CCWebRtcLiveManager manager;
    private final IceCandidate candidate;

    IceCandidateTask(CCWebRtcLiveManager manager, IceCandidate candidate) {
        this.manager = manager;
        this.candidate = candidate;
    }

    @Override
    public void run() {
        // A candidate that arrives before the peer connection exists is dropped, not buffered;
        // PeerListTask is what creates the connection.
        if (manager.peerConnectionClient != null) {
            manager.peerConnectionClient.addRemoteIceCandidate(candidate);
        }
    }
}
