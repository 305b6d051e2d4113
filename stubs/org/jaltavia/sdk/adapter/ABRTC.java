// Stand-in for the real-time media SDK's ABRTC (only the members that its callers use).
package org.jaltavia.sdk.adapter;

public abstract class ABRTC {
}
