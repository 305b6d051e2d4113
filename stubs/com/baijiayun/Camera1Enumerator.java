// Stand-in for the media engine's Camera1 enumerator: lists the cameras that android.hardware.Camera reports (capturing is a device, not rebuilt).
package com.baijiayun;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

public class Camera1Enumerator implements CameraEnumerator {
    private final boolean captureToTexture;

    public Camera1Enumerator(boolean captureToTexture) { this.captureToTexture = captureToTexture; }

    @Override
    public String[] getDeviceNames() {
        int n = Camera.getNumberOfCameras();
        String[] names = new String[n];
        for (int i = 0; i < n; i++) names[i] = "Camera " + i + ", Facing " + (facing(i) == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back");
        return names;
    }

    private static int facing(int index) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, info);
        return info.facing;
    }

    @Override public boolean isFrontFacing(String deviceName) { return deviceName.contains("front"); }

    @Override public boolean isBackFacing(String deviceName) { return deviceName.contains("back"); }

    /**
     * Always an empty list in this stub, unlike WebRTC's Camera1Enumerator, which lists the
     * formats the camera supports.
     */
    @Override public List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName) { return new ArrayList<>(); }

    /**
     * Always null in this stub, unlike WebRTC, which builds a Camera1Capturer.
     */
    @Override public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) { return null; }
}
