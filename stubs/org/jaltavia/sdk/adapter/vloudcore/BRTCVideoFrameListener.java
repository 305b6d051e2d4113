// Stand-in for the real-time media SDK's BRTCVideoFrameListener (only the members that its callers use).
package org.jaltavia.sdk.adapter.vloudcore;

class BRTCVideoFrameListener {
}
