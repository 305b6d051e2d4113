// Stand-in for the real-time media SDK's BRTCVideoView (only the members that its callers use).
package org.jaltavia.sdk;

public abstract class BRTCVideoView {
}
