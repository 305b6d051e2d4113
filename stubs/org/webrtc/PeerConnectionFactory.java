// Stand-in for the WebRTC library (org.webrtc; the Android build is not served): no native engine, so nothing is captured, encoded, rendered or connected.
package org.webrtc;

import java.util.ArrayList;

public class PeerConnectionFactory {
    public static class Options {
    }

    /** False: there is no native WebRTC library to initialise. */
    public static boolean initializeAndroidGlobals(android.content.Context context, boolean initializeAudio, boolean initializeVideo, boolean videoHwAcceleration) {
        return false;
    }

    /**
     * No native factory: each create method ignores its arguments.
     */
    public PeerConnectionFactory(Options options) {
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream();
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack();
    }

    public VideoSource createVideoSource(VideoCapturerAndroid capturer) {
        return new VideoSource();
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack();
    }
}
