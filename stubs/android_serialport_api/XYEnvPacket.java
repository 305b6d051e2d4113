// Stand-in for the pen SDK's board event: a connect status, or (flag 1) the board's sleep state.
package android_serialport_api;

public class XYEnvPacket {
    public int flag;
    public int status;
    public boolean isSleep;

    public XYEnvPacket() {
    }

    public XYEnvPacket(int status) {
        this.status = status;
    }
}
