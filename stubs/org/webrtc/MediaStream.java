// Stand-in for the WebRTC library (org.webrtc; the Android build is not served): no native engine, so nothing is captured, encoded, rendered or connected.
package org.webrtc;

public class MediaStream {
    /**
     * Keeps no track, unlike WebRTC, which adds it to the stream's list.
     */
    public boolean addTrack(AudioTrack track) {
        return true;
    }

    public boolean addTrack(VideoTrack track) {
        return true;
    }
}
