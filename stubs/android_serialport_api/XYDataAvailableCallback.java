// Stand-in for the pen SDK's sample callback: pen samples, pen buttons and soft keys.
package android_serialport_api;

public interface XYDataAvailableCallback {
    void onXYPackDataProc(XYDataPacket packet);

    void onBtnIndexCallBack(int buttonIndex);

    void onSoftKeyCallBack(int softKey);
}
