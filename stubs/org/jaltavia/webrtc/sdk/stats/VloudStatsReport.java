// Stand-in for the media engine's stats report (filled by native code).
package org.jaltavia.webrtc.sdk.stats;

public class VloudStatsReport {
}
