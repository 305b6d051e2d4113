// Stand-in for the real-time media SDK's BRTCScreenShareConfig (only the members that its callers use).
package org.jaltavia.sdk.model.input;

public class BRTCScreenShareConfig {
}
