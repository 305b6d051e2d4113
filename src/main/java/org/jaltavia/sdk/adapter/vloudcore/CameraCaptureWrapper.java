/*
 * Builds and drives one camera capturer, choosing the camera API and device, and forwards camera
 * events to a single listener. getCameraCapture creates the capturer on first use: it checks the
 * camera permission and picks an enumerator. That is a Camera1 or Camera2 type preselected through
 * setCameraEnumerator, otherwise Camera2 when supported and Camera1 with texture output if not. It
 * then selects a device by the stored facing and caches that device's supported sizes. Facing and
 * API settings only take effect on the next creation. Camera errors, disconnects and closes drop
 * the enumerator so a later creation chooses it again; dispose also drops the capturer and the
 * listener.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.baijiayun.Camera1Enumerator;
import com.baijiayun.Camera2Enumerator;
import com.baijiayun.CameraEnumerationAndroid;
import com.baijiayun.CameraEnumerator;
import com.baijiayun.CameraVideoCapturer;
import com.baijiayun.Logging;
import com.baijiayun.Size;
import com.baijiayun.VideoCapturer;
import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CameraCaptureWrapper {
    private static final String TAG = "CameraCaptureWrapper";
    /**
     * Created lazily by getCameraCapture; null before that, after dispose, or when creation
     * stopped early.
     */
    private CameraVideoCapturer cameraCapturer;
    private CameraEnumerator cameraEnumerator;
    /**
     * Supported formats of the selected device, deduplicated and sorted by area ascending;
     * cameraSize mirrors them as plain sizes for getClosestSizeByResolution.
     */
    private List<CameraEnumerationAndroid.CaptureFormat> cameraFormatList = new ArrayList<>();
    private List<Size> cameraSize = new ArrayList<>();
    private Context context;
    /**
     * Facing used to pick the device at the next creation; a completed switch overwrites it.
     */
    private CameraFacing cameraFacing = CameraFacing.FRONT;
    private CameraDeviceEventListener eventListener;
    /**
     * Optional API choice, compared case-insensitively with camera1 and camera2; null or empty
     * means the API is chosen automatically.
     */
    private String cameraEnumType;
    private boolean cameraToTexture;
    /**
     * Shared by every switchCamera call; the result flag is read as true for the front camera, so
     * cameraFacing follows the switch before the listener hears of it.
     */
    private final CameraVideoCapturer.CameraSwitchHandler cameraSwitchHandler = new CameraVideoCapturer.CameraSwitchHandler() {
        @Override
        public void onCameraSwitchDone(boolean b) {
            cameraFacing = b ? CameraFacing.FRONT : CameraFacing.BACK;
            if (eventListener != null) {
                eventListener.onCameraSwitchDone(b);
            }
        }

        @Override
        public void onCameraSwitchError(String s) {
            if (eventListener != null) {
                eventListener.onCameraSwitchError(s);
            }
        }
    };

    public interface CameraDeviceEventListener {
        /**
         * Called if camera switch is error.
         */
        void onCameraSwitchError(String errorDescription);

        /**
         * Called if camera switch is done.
         *
         * @param b true for camera front
         */
        void onCameraSwitchDone(boolean b);

        /**
         * Called when camera can not be used.
         */
        void onCameraError(String errorDescription);

        /**
         * Called when camera has been closed
         */
        void onCameraClosed();

        /**
         * Called when the camera has been disconnected.
         */
        void onCameraDisconnected();

        /**
         * Called when camera frames stop being output.
         */
        void onCameraFreezed(String errorDescription);

        /**
         * Called when first camera frame was captured.
         */
        void onFirstFrameAvailable();
    }

    /**
     * Two facings with an id and a label; toString returns the label, which the creation logs
     * print.
     */
    public enum CameraFacing {
        FRONT(0, "FRONT"),
        BACK(1, "BACK");

        private int id;
        private String type;

        CameraFacing(int id, String type) {
            this.id = id;
            this.type = type;
        }

        @Override
        public String toString() {
            return type;
        }

        public int getId() {
            return id;
        }
    }

    public CameraCaptureWrapper(Context context) {
        this.context = context;
    }

    /**
     * Disposes the capturer; unlike dispose, it leaves cameraCapturer, the enumerator and the
     * listener set.
     */
    public synchronized void stopCapture() {
        if (cameraCapturer != null) {
            cameraCapturer.dispose();
        }
    }

    /**
     * Stops capture, then clears the capturer, enumerator and listener, so a later
     * getCameraCapture runs a full creation again and forwarded events no longer reach the old
     * listener.
     */
    public synchronized void dispose() {
        LogUtil.i(TAG, "dispose CameraCaptureWrapper");
        stopCapture();
        cameraEnumerator = null;
        cameraCapturer = null;
        eventListener = null;
    }

    /**
     * Only read when a capturer is created; it does not turn a running camera, which is what
     * switchCamera does.
     */
    public void setCameraFacing(CameraFacing facing) {
        cameraFacing = facing;
    }

    public CameraFacing getCameraFacing() {
        return cameraFacing;
    }

    public void setCameraDeviceListener(CameraDeviceEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Stored for the next creation; cameraToTexture only affects a preselected Camera1 enumerator,
     * while the automatic Camera1 fallback always passes true.
     */
    public void setCameraEnumerator(String cameraType, boolean cameraToTexture) {
        this.cameraEnumType = cameraType;
        this.cameraToTexture = cameraToTexture;
    }

    /**
     * Returns null when creation fails, for example without camera permission or with no camera
     * devices.
     */
    public VideoCapturer getCameraCapture() {
        if (cameraCapturer == null) {
            createCameraCapturer();
        }
        return cameraCapturer;
    }

    /**
     * Before any capturer exists the size list is empty and the request comes back unchanged, e.g.
     * 1280x720 returns 1280x720; otherwise the closest size from the cached list is returned.
     */
    public Size getClosestSizeByResolution(int width, int height) {
        if (cameraSize.isEmpty()) {
            return new Size(width, height);
        }
        return CameraEnumerationAndroid.getClosestSupportedSize(cameraSize, width, height);
    }

    /**
     * Returns true once the switch is requested; the outcome arrives later through
     * cameraSwitchHandler.
     */
    public boolean switchCamera() {
        if (cameraCapturer != null) {
            cameraCapturer.switchCamera(cameraSwitchHandler);
            return true;
        }
        return false;
    }

    public void setZoom(int zoom){
        if(cameraCapturer != null){
            cameraCapturer.setZoom(zoom);
        }
    }
    public boolean isCameraZoomSupported(){
        return cameraCapturer!=null && cameraCapturer.isCameraZoomSupported();
    }

    /**
     * A ratio of 0 means there is no capturer.
     */
    public float getCameraZoomMaxRatio(){
        return cameraCapturer==null ? 0 : cameraCapturer.getCameraZoomMaxRatio();
    }


    public boolean isCameraTorchSupported(){
        return cameraCapturer!=null && cameraCapturer.isCameraTorchSupported();
    }
    /**
     * The torch is only tried when the stored facing is not FRONT; with the front camera or no
     * capturer the result is false.
     */
    public boolean enableTorch(boolean enable){
        if(cameraFacing != CameraFacing.FRONT){
            return cameraCapturer!=null && cameraCapturer.enableTorch(enable);
        }
        return false;
    }

    public boolean isCameraAutoFocusEnable(){
        return cameraCapturer!=null && cameraCapturer.isAutoFocusEnable();
    }

    /**
     * This method and setFocusPosition return 0 when no capturer exists.
     */
    public int enableCameraAutoFocus(boolean enable){
        return cameraCapturer == null ? 0: cameraCapturer.enableCameraAutoFocus(enable);
    }

    public int setFocusPosition(int xPoint, int yPoint) {
        return cameraCapturer == null ? 0 : cameraCapturer.setCameraFocusPosition(xPoint, yPoint);
    }


    /**
     * Applies the preselected API only if no enumerator is set yet. An unknown name leaves the
     * enumerator null and returns false, so the caller falls back to the automatic choice. The
     * caller must ensure cameraEnumType is non-null, since equalsIgnoreCase is called on it.
     */
    private boolean preCreateCameraEnumerator() {
        if (cameraEnumerator == null) {
            if (cameraEnumType.equalsIgnoreCase("camera1")) {
                cameraEnumerator = new Camera1Enumerator(cameraToTexture);
                LogUtil.i(TAG, "PreSelection Use Camera1 API." + "(toTexture: " + cameraToTexture + ")");
            } else if (cameraEnumType.equalsIgnoreCase("camera2")) {
                cameraEnumerator = new Camera2Enumerator(context);
                LogUtil.i(TAG, "PreSelection Use Camera2 API.");
            } else {
                LogUtil.i(TAG, "PreSelection Use " + cameraEnumType + " API is not support");
            }
        }
        return cameraEnumerator != null;
    }

    /**
     * Only builds an enumerator when none exists, so one set by preCreateCameraEnumerator is kept.
     */
    private boolean createCameraEnumerator() {
        if (cameraEnumerator == null) {
            if (Camera2Enumerator.isSupported(context)) {
                cameraEnumerator = new Camera2Enumerator(context);
                LogUtil.i(TAG, "Use Camera2 API.");
            } else {
                cameraEnumerator = new Camera1Enumerator(true);
                LogUtil.i(TAG, "Does not support Camera2 API, use Camera1 instead");
            }
        }
        return cameraEnumerator != null;
    }

    public static boolean hasCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasMicPhonePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    private boolean createCameraCapturer() {
        if (cameraCapturer != null) {
            return true;
        }
        if (!hasCameraPermission(context)) {
            Logging.report(Logging.Severity.LS_ERROR, TAG, "Failed to create camera capture because insufficient permissions");
            return false;
        }
        // Preselection runs only when a type was configured; a failure here just logs and
        // continues on the default path.
        if (cameraEnumType != null && !cameraEnumType.equals("")) {
            if (!preCreateCameraEnumerator()) {
                LogUtil.w(TAG, "Prepare selection camera: " + cameraEnumType + "(toTexture: " + cameraToTexture + ") is not support, " + "Use the default creation method");
            }
        }
        if (!createCameraEnumerator()) {
            LogUtil.w(TAG, "Failed to create camera capture because CameraEnumerator is null object");
            return false;
        }
        // An enumerator with no devices is a failure, which also keeps deviceNames[0] below in
        // range.
        if (cameraEnumerator.getDeviceNames().length == 0) {
            LogUtil.e(TAG, "Failed to create camera capture because not found any camera device name");
            return false;
        }
        LogUtil.i(TAG, "Create camera capture with facing " + cameraFacing.toString());
        String deviceName = "";
        String[] deviceNames = cameraEnumerator.getDeviceNames();
        // Takes the first device whose facing matches the stored one; if none matches, deviceName
        // stays empty and the first device is used, e.g. a back-only device with FRONT requested
        // gets deviceNames[0].
        for (String name : deviceNames) {
            if (cameraFacing == CameraFacing.FRONT) {
                if (cameraEnumerator.isFrontFacing(name)) {
                    deviceName = name;
                    break;
                }
            } else {
                if (cameraFacing == CameraFacing.BACK) {
                    if (cameraEnumerator.isBackFacing(name)) {
                        deviceName = name;
                        break;
                    }
                }
            }
        }

        if (deviceName.isEmpty()) {
            LogUtil.w(TAG, "Not found camera device name by facing(" + cameraFacing.toString() + "), use the first one");
            deviceName = deviceNames[0];
        }
        LogUtil.i(TAG, "Select camera (" + deviceName + "), facing: " + cameraFacing.toString());


        // Forwards capturer events to the listener when one is set; error, disconnect and close
        // also null the enumerator so the next creation picks the API and device again. Opening
        // events are ignored.
        cameraCapturer = cameraEnumerator.createCapturer(deviceName, new CameraVideoCapturer.CameraEventsHandler() {
            @Override
            public void onCameraError(String s) {
                cameraEnumerator = null;
                if (eventListener != null) {
                    eventListener.onCameraError(s);
                }
            }

            @Override
            public void onCameraDisconnected() {
                cameraEnumerator = null;
                if (eventListener != null) {
                    eventListener.onCameraDisconnected();
                }
            }

            @Override
            public void onCameraFreezed(String s) {
                if (eventListener != null) {
                    eventListener.onCameraFreezed(s);
                }
            }

            @Override
            public void onCameraOpening(String s) {
            }

            @Override
            public void onFirstFrameAvailable() {
                if (eventListener != null) {
                    eventListener.onFirstFrameAvailable();
                }
            }

            @Override
            public void onCameraClosed() {
                cameraEnumerator = null;
                if (eventListener != null) {
                    eventListener.onCameraClosed();
                }
            }
        });

        // Formats and sizes left from an earlier capturer are cleared before the current device's
        // formats are added.
        cameraFormatList.clear();
        cameraSize.clear();
        for (CameraEnumerationAndroid.CaptureFormat captureFormat : cameraEnumerator.getSupportedFormats(deviceName)) {
            cameraFormatList.add(captureFormat);
        }
        // Deduplicates before sorting, then builds cameraSize from the sorted formats, so the
        // sizes end up unique and ordered by pixel count.
        removeRepeatFormat();
        sortCaptureFormat();
        formatCameraSize();
        return cameraCapturer != null;
    }

    /**
     * Removes later formats whose width and height equal an earlier one's in either orientation,
     * keeping the first of each pair; e.g. [1280x720, 640x480, 720x1280] becomes [1280x720,
     * 640x480]. After each removal a recursive call rescans the whole list before the outer loops
     * resume on the shortened list.
     */
    private void removeRepeatFormat() {
        for (int i = 0; i < cameraFormatList.size(); ++i) {
            for (int j = i + 1; j < cameraFormatList.size(); ++j) {
                if ((cameraFormatList.get(i).width == cameraFormatList.get(j).width &&
                        cameraFormatList.get(i).height == cameraFormatList.get(j).height) ||
                        ((cameraFormatList.get(i).width == cameraFormatList.get(j).height &&
                                cameraFormatList.get(i).height == cameraFormatList.get(j).width))) {
                    cameraFormatList.remove(j);
                    removeRepeatFormat();
                }
            }
        }
    }

    /**
     * Swap sort, ascending by width times height; e.g. 1280x720 (921600 pixels) moves after
     * 640x480 (307200).
     */
    private void sortCaptureFormat() {
        for (int i = 0; i < cameraFormatList.size(); ++i) {
            for (int j = i + 1; j < cameraFormatList.size(); ++j) {
                if (cameraFormatList.get(i).width * cameraFormatList.get(i).height > cameraFormatList.get(j).width * cameraFormatList.get(j).height) {
                    CameraEnumerationAndroid.CaptureFormat temp = cameraFormatList.get(i);
                    cameraFormatList.set(i, cameraFormatList.get(j));
                    cameraFormatList.set(j, temp);
                }
            }
        }
    }

    /**
     * Appends to cameraSize, which createCameraCapturer clears beforehand, and logs each size with
     * its frame-rate range.
     */
    private List<Size> formatCameraSize() {
        if (cameraFormatList != null && !cameraFormatList.isEmpty()) {
            for (int i = 0; i < cameraFormatList.size(); i++) {
                Size size = new Size(cameraFormatList.get(i).width, cameraFormatList.get(i).height);
                LogUtil.i(TAG, "Camera size: [" + size.width + "x" + size.height + ", fps range: [" + cameraFormatList.get(i).framerate.min + "~" + cameraFormatList.get(i).framerate.max + "]");
                cameraSize.add(size);
            }
        }
        return cameraSize;
    }
}
