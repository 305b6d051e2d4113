// Stand-in for the real-time media SDK's VloudPresence (only the members that its callers use).
package org.jaltavia.webrtc.sdk.bean;

public class VloudPresence {
}
