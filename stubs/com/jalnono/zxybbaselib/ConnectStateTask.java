// The Bluetooth pen driver's connect-state report, posted after each state change (0 lost, 1 connected, 2 failed, 3 checking).
package com.jalnono.zxybbaselib;

import android.util.Log;

public class ConnectStateTask implements Runnable {
    private final BleManager manager;

    public ConnectStateTask(BleManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Log.i("ZXYBBleManager", "connect state: " + manager.connectState);
    }
}
