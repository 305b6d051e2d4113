// Stand-in for the writing-board SDK's scanned Bluetooth device (what a scan found: name, address, signal, type, advert).
package com.jalnono.zxybbaselib.ble.entity;

public class BleDevice {
    public String name;
    public String address;
    public int rssi;
    public int type;
    public byte[] scanRecord;
}
