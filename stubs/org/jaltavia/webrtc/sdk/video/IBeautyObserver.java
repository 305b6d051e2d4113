// Stand-in for the real-time media SDK's IBeautyObserver (only the members that its callers use).
package org.jaltavia.webrtc.sdk.video;

public interface IBeautyObserver {
}
