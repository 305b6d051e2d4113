// Stand-in for the real-time media SDK's DefaultVideoProcessor (only the members that its callers use).
package org.jaltavia.webrtc.sdk.video;

public class DefaultVideoProcessor {
}
