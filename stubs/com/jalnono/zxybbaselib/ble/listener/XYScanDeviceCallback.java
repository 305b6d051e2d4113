// Stand-in for the pen SDK's Bluetooth scan callback.
package com.jalnono.zxybbaselib.ble.listener;

import com.jalnono.zxybbaselib.ble.entity.BleDevice;

public interface XYScanDeviceCallback {
    void onScanDevice(BleDevice device);

    void onStopScan();
}
