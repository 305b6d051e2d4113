package com.bokecc.stream.webrtc;

import org.webrtc.VideoCapturerAndroid;

/**
 * The manager's handler of a camera switch (switchCamera); the capturer reports nothing to it.
 */
class CameraSwitchCallback implements VideoCapturerAndroid.CameraSwitchHandler {
    private final CCWebRtcLiveManager manager;

    /**
     * One handler per manager; it keeps the manager it was made for.
     */
    CameraSwitchCallback(CCWebRtcLiveManager manager) {
        this.manager = manager;
    }
}
