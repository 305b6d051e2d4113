// Stand-in for the pen SDK's board event callback.
package android_serialport_api;

public interface XYEnvNotifyProcCallback {
    void onXYEnvNotifyProc(XYEnvPacket packet);
}
