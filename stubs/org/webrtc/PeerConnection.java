// Stand-in for the WebRTC library (org.webrtc; the Android build is not served): no native engine, so nothing is captured, encoded, rendered or connected.
package org.webrtc;

public class PeerConnection {
    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }
}
