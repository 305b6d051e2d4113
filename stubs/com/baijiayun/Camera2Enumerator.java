// Stand-in for the media engine's Camera2 enumerator: lists the camera ids that CameraManager reports (capturing is a device, not rebuilt).
package com.baijiayun;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import java.util.ArrayList;
import java.util.List;

public class Camera2Enumerator implements CameraEnumerator {
    private final CameraManager cameraManager;

    public Camera2Enumerator(Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    /**
     * True whenever a camera service exists, unlike WebRTC, which also rejects devices whose
     * cameras report the legacy hardware level.
     */
    public static boolean isSupported(Context context) {
        return context.getSystemService(Context.CAMERA_SERVICE) != null;
    }

    @Override
    public String[] getDeviceNames() {
        try {
            return cameraManager.getCameraIdList();
        } catch (CameraAccessException e) {
            return new String[0];
        }
    }

    private Integer lensFacing(String id) {
        try {
            return cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
        } catch (CameraAccessException | IllegalArgumentException e) {
            return null;
        }
    }

    @Override public boolean isFrontFacing(String deviceName) { Integer f = lensFacing(deviceName); return f != null && f == CameraCharacteristics.LENS_FACING_FRONT; }

    @Override public boolean isBackFacing(String deviceName) { Integer f = lensFacing(deviceName); return f != null && f == CameraCharacteristics.LENS_FACING_BACK; }

    /**
     * Always empty, and createCapturer always null, unlike WebRTC, which lists formats and builds
     * a Camera2Capturer.
     */
    @Override public List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName) { return new ArrayList<>(); }

    @Override public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) { return null; }
}
