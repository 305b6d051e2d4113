// Stand-in for the real-time media SDK's NativeObserverHold (only the members that its callers use).
package org.jaltavia.webrtc.sdk;

public class NativeObserverHold {
}
