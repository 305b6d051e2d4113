// Stand-in for the real-time media SDK's holder of native observer handles (filled by native code).
package org.jaltavia.webrtc.sdk;

public class NativeObserverHold {
    public Long[] nativeObservers = new Long[0];
}
