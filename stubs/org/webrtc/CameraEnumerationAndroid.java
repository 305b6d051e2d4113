// Stand-in for the WebRTC library (org.webrtc; the Android build is not served): no native engine, so nothing is captured, encoded, rendered or connected.
package org.webrtc;

public class CameraEnumerationAndroid {
    public static class CaptureFormat {
        public int width;
        public int height;
    }
}
