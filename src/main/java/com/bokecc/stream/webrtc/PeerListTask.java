package com.bokecc.stream.webrtc;

import java.util.List;

/**
 * Runs on the manager's executor: opens the peer connection (with the local stream, once the
 * channel is joined) and offers it to each speaker.
 */
class PeerListTask implements Runnable {
    private final CCWebRtcLiveManager manager;
    private final List<String> speakers;

    PeerListTask(CCWebRtcLiveManager manager, List<String> speakers) {
        this.manager = manager;
        this.speakers = speakers;
    }

    @Override
    public void run() {
        // With no factory there is nothing to open, and none of the speakers gets an offer.
        if (manager.peerConnectionFactory == null) {
            return;
        }
        // An existing connection is reused, so a later peer list only adds offers.
        if (manager.peerConnectionClient == null) {
            manager.peerConnectionClient = new PeerConnectionClient(manager.peerConnectionFactory,
                    manager.iceServers, manager.localStream, manager);
        }
        // One offer per speaker; an empty list opens the connection but offers nothing.
        for (String speaker : speakers) {
            manager.peerConnectionClient.createOffer(speaker);
        }
    }
}
