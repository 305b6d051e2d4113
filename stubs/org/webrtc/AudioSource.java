// Stand-in for the WebRTC library (org.webrtc; the Android build is not served): no native engine, so nothing is captured, encoded, rendered or connected.
package org.webrtc;

public class AudioSource {
    /**
     * Empty in this stub, unlike WebRTC, where dispose releases the native source.
     */
    public void dispose() {
    }
}
