// Stand-in for the WebRTC library (org.webrtc; the Android build is not served): no native engine, so nothing is captured, encoded, rendered or connected.
package org.webrtc;

public class EglBase {
    public interface Context {
    }

    public static EglBase create() {
        return new EglBase();
    }

    /**
     * Null here, unlike WebRTC, which gives the context of its EGL base.
     */
    public Context getEglBaseContext() {
        return null;
    }

    public void releaseSurface() {
    }

    public void release() {
    }
}
