// Stand-in for the real-time media SDK's adapter over the Tencent engine: that engine is not in this program, so nothing creates one.
package org.jaltavia.sdk.adapter.txcore;

import com.tencent.liteav.device.TXDeviceManager;

import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.BRTCInternalParams;

public abstract class TXRTC extends ABRTC {
    protected TXRTC(BRTCInternalParams params) {
        super(params, "APITaskThread");
    }

    public abstract TXDeviceManager getDeviceManager();
}
