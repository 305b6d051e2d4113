// Stand-in for the Tencent real-time engine's device manager interface (that engine is not in this program).
package com.tencent.liteav.device;

public interface TXDeviceManager {
    enum TXSystemVolumeType { TXSystemVolumeTypeAuto, TXSystemVolumeTypeMedia, TXSystemVolumeTypeVOIP }

    enum TXAudioRoute { TXAudioRouteSpeakerphone, TXAudioRouteEarpiece }

    int switchCamera(boolean frontCamera);

    boolean isFrontCamera();

    float getCameraZoomMaxRatio();

    int setCameraZoomRatio(float ratio);

    boolean enableCameraTorch(boolean enable);

    boolean isAutoFocusEnabled();

    int enableCameraAutoFocus(boolean enable);

    int setCameraFocusPosition(int x, int y);

    int setSystemVolumeType(TXSystemVolumeType type);

    int setAudioRoute(TXAudioRoute route);
}
