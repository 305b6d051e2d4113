// Stand-in for the pen SDK's pen sample: raw and scaled position, position on the display, pressure, pen status and the pressed button or soft key.
package android_serialport_api;

public class XYDataPacket {
    public int x;
    public int y;
    public float sx;
    public float sy;
    public float tx;
    public float ty;
    public float pressure;
    public int penStatus;
    public int buttonIndex;
    public int softKey;

    public int getButtonIndex() {
        return buttonIndex;
    }

    public void setButtonIndex(int buttonIndex) {
        this.buttonIndex = buttonIndex;
    }

    public int getSoftKey() {
        return softKey;
    }

    public void setSoftKey(int softKey) {
        this.softKey = softKey;
    }
}
