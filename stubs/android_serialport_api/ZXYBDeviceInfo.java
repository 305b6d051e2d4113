// Stand-in for the pen SDK's connected writing-board info (a device driver).
package android_serialport_api;

public class ZXYBDeviceInfo {
    public String name;
}
