// Stand-in for the WebRTC library (org.webrtc; the Android build is not served): no native engine, so nothing is captured, encoded, rendered or connected.
package org.webrtc;

public class VideoCapturerAndroid {
    public interface CameraEventsHandler {
    }

    public interface CameraSwitchHandler {
    }

    public static VideoCapturerAndroid create(String name, CameraEventsHandler eventsHandler) {
        return new VideoCapturerAndroid();
    }

    /**
     * Opens no camera; no frames follow.
     */
    public void startCapture(int width, int height, int framerate) {
    }

    public void stopCapture() throws InterruptedException {
    }

    public void switchCamera(CameraSwitchHandler handler) {
    }

    public void dispose() {
    }
}
