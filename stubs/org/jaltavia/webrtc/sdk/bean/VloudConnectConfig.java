// Stand-in for the real-time media SDK's reconnect settings (read by native code).
package org.jaltavia.webrtc.sdk.bean;

public class VloudConnectConfig {
}
