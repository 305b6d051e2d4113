// Stand-in for the live player's camera capturer: no camera here, so starting capture reports that the camera failed to open and no frame comes.
package com.ixtavan.baijiashilian.liveplayer;

import android.content.Context;
import android.view.View;

import com.ixtavan.baijiashilian.liveplayer.camera.CameraEnumerationAndroid.CaptureFormat;

import java.nio.ByteBuffer;

public class VideoCapturerAndroid {
    public interface CameraEventsHandler {
        void onCameraOpenSuccess();

        void onCameraOpenFailed();

        void onFirstFrameAvailable();

        void onCameraError(int error, String errorMsg);

        void onCameraClosed();

        void onCameraOpening(int cameraId);
    }

    public interface OnFrameEncodeCompleteCallback {
        void onFrameEncodeComplete(ByteBuffer data, long timeStamp, int keyType, int index);
    }

    public interface OnFrameCapturedCallback {
        void onFrameCaptured(byte[] data, long timeStamp, int keyType, int index);
    }

    public interface OnPortraitVideoSizeCallback {
        void onPortraitVideoSize();

        void onResetCaptureFormat(CaptureFormat format);
    }

    public interface OnLandscapeVideoSizeCallback {
        void onLandscapeVideoSize();
    }

    private final CameraEventsHandler eventsHandler;
    private CaptureFormat captureFormat;

    public VideoCapturerAndroid(CameraEventsHandler eventsHandler) {
        this.eventsHandler = eventsHandler;
    }

    public void setHwCodecSupported(boolean supported) {
    }

    public void setOnFrameEncodeCompleteCallback(OnFrameEncodeCompleteCallback callback) {
    }

    public void setOnFrameCapturedCallback(OnFrameCapturedCallback callback) {
    }

    public void setOnPortraitVideoSizeCallback(OnPortraitVideoSizeCallback callback) {
    }

    public void setOnLandscapeVideoSizeCallback(OnLandscapeVideoSizeCallback callback) {
    }

    public void setLocalPreview(View preview) {
    }

    public void setPortraitMode(int mode) {
    }

    public void setLandscapeMode(int mode) {
    }

    public void setSendBlackFrame(boolean blackFrame) {
    }

    public void setDisplayMode(int displayMode) {
    }

    public void startCapture(int width, int height, int maxFps, int bps, int beautyLevel, Context context) {
        if (eventsHandler != null) eventsHandler.onCameraOpenFailed();
    }

    public void stopCapture() throws InterruptedException {
    }

    public CaptureFormat getCaptureFormat() {
        return captureFormat;
    }

    public void switchCamera(Runnable switchDone) {
    }

    public void setFlashLight(boolean open) {
    }

    /** No camera, so no flash mode. */
    public String getFlashMode() {
        return null;
    }

    public void release() {
    }
}
