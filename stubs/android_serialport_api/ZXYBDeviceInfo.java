// Stand-in for the pen SDK's connected writing-board info (a device driver): its type, size, pressure range, serial number and Bluetooth name/address.
package android_serialport_api;

public class ZXYBDeviceInfo {
    public String name;
    public String bleAdress;
    public String bleName;
    private int deviceType;
    private int maxX;
    private int maxY;
    private int maxPressure;
    private String serialnum;

    public ZXYBDeviceInfo() {
    }

    public ZXYBDeviceInfo(int deviceType, int maxX, int maxY, int maxPressure) {
        this.deviceType = deviceType;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxPressure = maxPressure;
    }

    public String getSerialnum() {
        return serialnum;
    }

    public void setSerialnum(String serialnum) {
        this.serialnum = serialnum;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setMaxX(int maxX) {
        this.maxX = maxX;
    }

    public void setMaxY(int maxY) {
        this.maxY = maxY;
    }

    public void setMaxPressure(int maxPressure) {
        this.maxPressure = maxPressure;
    }
}
