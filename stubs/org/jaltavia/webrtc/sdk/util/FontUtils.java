// Stand-in for the real-time media SDK's FontUtils (only the members that its callers use).
package org.jaltavia.webrtc.sdk.util;

public class FontUtils {
}
