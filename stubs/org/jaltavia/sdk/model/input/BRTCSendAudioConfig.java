// Stand-in for the real-time media SDK's BRTCSendAudioConfig (only the members that its callers use).
package org.jaltavia.sdk.model.input;

public class BRTCSendAudioConfig {
}
