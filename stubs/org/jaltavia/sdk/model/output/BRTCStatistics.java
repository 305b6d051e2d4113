// Stand-in for the real-time media SDK's BRTCStatistics (only the members that its callers use).
package org.jaltavia.sdk.model.output;

public class BRTCStatistics {
}
