// Stand-in for the real-time media SDK's AudioErrorHandler (only the members that its callers use).
package org.jaltavia.webrtc.sdk.audio;

public class AudioErrorHandler {
}
