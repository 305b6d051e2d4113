// Stand-in for the real-time media SDK's VloudBeautyManager (only the members that its callers use).
package org.jaltavia.webrtc.sdk;

public class VloudBeautyManager {
}
