// Stand-in for the real-time media SDK's device manager interface (camera and audio route of the current engine).
package org.jaltavia.sdk;

public interface BRTCDeviceManager {
    int switchCamera(boolean frontCamera);

    boolean isFrontCamera();

    float getCameraZoomMaxRatio();

    int setCameraZoomRatio(float scale);

    boolean enableCameraTorch(boolean enable);

    boolean isAutoFocusEnabled();

    int enableCameraAutoFocus(boolean enable);

    int setCameraFocusPosition(int x, int y);

    int setSystemVolumeType(BRTCDef.BRTCSystemVolumeType type);

    int setAudioRoute(BRTCDef.BRTCAudioRoute route);
}
