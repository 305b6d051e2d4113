// Stand-in for the pen SDK's constants: the A5 board's size in device units (0.01 mm).
package android_serialport_api;

public class XYConstant {
    public static final float K_A5_WIDTH = 21000f;
    public static final float K_A5_HEIGHT = 14800f;
}
