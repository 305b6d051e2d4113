// Stand-in for the live core's record of a writing board seen over bluetooth: its name and address.
package com.baijiayun.livecore.models;

public class LPBleDevice {
    public String name;
    public String address;
}
