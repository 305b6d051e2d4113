// Stand-in for the real-time media SDK's IVideoFrameListener (only the members that its callers use).
package org.jaltavia.webrtc.sdk.video;

public interface IVideoFrameListener {
}
