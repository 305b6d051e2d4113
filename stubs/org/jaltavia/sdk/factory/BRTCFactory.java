// Stand-in for the real-time media SDK's engine choice (its own engine, or the Tencent one).
package org.jaltavia.sdk.factory;

public class BRTCFactory {
    public enum Engine { BRTC, TRTC }
}
