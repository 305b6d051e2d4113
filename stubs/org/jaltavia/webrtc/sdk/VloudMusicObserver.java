// Stand-in for the real-time media SDK's background music observer (called by native code).
package org.jaltavia.webrtc.sdk;

public interface VloudMusicObserver {
    void onStart(int id, int errCode);

    void onPlayProgress(int id, long curPtsMS, long durationMS);

    void onComplete(int id, int errCode);
}
