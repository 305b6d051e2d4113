package com.bokecc.stream.webrtc;

/**
 * Runs on the manager's executor: releases the peer connection, renderers, capture and sources.
 */
class DestroyTask implements Runnable {
    private final CCWebRtcLiveManager manager;

    DestroyTask(CCWebRtcLiveManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // All releasing is done by the manager; this task only moves it onto the executor.
        manager.releaseResources();
    }
}
