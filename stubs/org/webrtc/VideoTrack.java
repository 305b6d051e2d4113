// Stand-in for the WebRTC library (org.webrtc; the Android build is not served): no native engine, so nothing is captured, encoded, rendered or connected.
package org.webrtc;

public class VideoTrack {
    public boolean setEnabled(boolean enable) {
        return true;
    }

    /**
     * Attaches nothing here.
     */
    public void addRenderer(VideoRenderer renderer) {
    }

    public void removeRenderer(VideoRenderer renderer) {
    }
}
