// Stand-in for the media adapter's internal constants: mirror modes, stream states and mirror flags.
package org.jaltavia.sdk.adapter;

public class InternalConstant {
    public static final int FRONT_CAMERA_FLAG = 0x1;
    public static final int FORCE_UPDATE_FLAG = 0x2;

    public enum BRTC_VIDEO_MIRROR_MODE { NONE, HORIZONTAL, VERTICAL, HORIZONTAL_VERTICAL, FRONT_HORIZONTAL_REAR_NONE }

    public enum BRTCStreamState { INITED, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }
}
