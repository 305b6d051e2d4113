// Stand-in for the real-time media SDK's VloudConnectConfig (only the members that its callers use).
package org.jaltavia.webrtc.sdk.bean;

public class VloudConnectConfig {
}
