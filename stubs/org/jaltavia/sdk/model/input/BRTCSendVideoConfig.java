// Stand-in for the real-time media SDK's BRTCSendVideoConfig (only the members that its callers use).
package org.jaltavia.sdk.model.input;

public class BRTCSendVideoConfig {
}
