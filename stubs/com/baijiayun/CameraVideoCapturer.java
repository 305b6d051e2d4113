// Stand-in for the media engine's camera capturer interface (the camera is a device, not rebuilt).
package com.baijiayun;

public interface CameraVideoCapturer extends VideoCapturer {
    interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraDisconnected();

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(String cameraName);

        void onFirstFrameAvailable();

        void onCameraClosed();
    }

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    void switchCamera(CameraSwitchHandler switchEventsHandler);

    boolean isCameraZoomSupported();

    float getCameraZoomMaxRatio();

    void setZoom(int distance);

    boolean isCameraTorchSupported();

    boolean enableTorch(boolean enabled);

    boolean isAutoFocusEnable();

    int enableCameraAutoFocus(boolean enable);

    int setCameraFocusPosition(int x, int y);
}
