// Stand-in for the real-time media SDK's VideoLogoProcessor (only the members that its callers use).
package org.jaltavia.webrtc.sdk.video;

public class VideoLogoProcessor {
}
