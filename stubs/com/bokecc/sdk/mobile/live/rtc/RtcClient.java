// Stand-in for the SDK's RTC (co-host call) client: no media engine here; only the listener type that BaseRtcClient keeps.
package com.bokecc.sdk.mobile.live.rtc;

public class RtcClient {
    public interface RtcClientListener {
    }
}
