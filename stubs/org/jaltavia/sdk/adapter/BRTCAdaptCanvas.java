// Stand-in for the real-time media SDK's BRTCAdaptCanvas (only the members that its callers use).
package org.jaltavia.sdk.adapter;

public class BRTCAdaptCanvas {
}
