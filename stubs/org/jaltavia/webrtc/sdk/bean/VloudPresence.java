// Stand-in for the real-time media SDK's presence handle (a native object, not rebuilt).
package org.jaltavia.webrtc.sdk.bean;

public class VloudPresence {
    private long nativePresence;

    public long getNativePresence() { return nativePresence; }
}
