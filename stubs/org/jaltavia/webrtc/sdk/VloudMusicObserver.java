// Stand-in for the real-time media SDK's VloudMusicObserver (only the members that its callers use).
package org.jaltavia.webrtc.sdk;

public interface VloudMusicObserver {
}
