package com.bokecc.stream.webrtc;

import org.webrtc.VideoCapturerAndroid;

/**
 * The manager's handler of the camera capturer's events; the capturer reports none.
 */
class CapturerEventsHandler implements VideoCapturerAndroid.CameraEventsHandler {
    private final CCWebRtcLiveManager manager;

    /**
     * One handler per manager; it keeps the manager it was made for.
     */
    CapturerEventsHandler(CCWebRtcLiveManager manager) {
        this.manager = manager;
    }
}
