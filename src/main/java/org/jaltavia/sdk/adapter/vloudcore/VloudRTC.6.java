package org.jaltavia.sdk.adapter.vloudcore;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import com.baijiayun.HardwareVideoEncoderFactory;
import com.baijiayun.utils.LogUtil;
import java.util.Arrays;
import java.util.Iterator;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.BRTCInternalParams;
import org.jaltavia.sdk.adapter.InternalConstant;
import org.jaltavia.sdk.model.input.BRTCScreenShareConfig;
import org.jaltavia.sdk.model.input.BRTCSendAudioConfig;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.jaltavia.sdk.utils.LogConverter;
import org.jaltavia.webrtc.sdk.VloudClient;
import org.jaltavia.webrtc.sdk.VloudStream;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ABRTC adapter backed by VloudClient. Work touching the client or the local streams is mostly
 * posted to the handler thread and dropped when that thread is not alive.
 */
public class VloudRTC extends ABRTC {

    BRTCScreenCapture screenCapture;
    VloudClient client;
    /**
     * Stored as an ordinal so it can be compared with BRTCRoomType.BIG.ordinal() in pullUsers.
     */
    private int roomType = BRTCInternalParams.BRTCRoomType.NORMAL.ordinal();

    private BRTCSendAudioConfig audioConfig;
    private String comments;
    private BRTCDef.BRTCLogLevel nativeLogLevel;
    private boolean enableNativeLog;
    private boolean enableVideoColored;
    LocalStreamWrapper localStreams;
    private VloudStream.EncMirrorMode videoEncodeMirrorMode;
    private boolean cameraToTexture;
    private BRTCSendVideoConfig videoConfig;
    private BRTCSendVideoConfig screenConfig;
    private final BRTCVideoFrameListener videoFrameListener;
    private final BRTCAudioFrameListener audioFrameListener;
    private BRTCDef.BRTCGSensorMode gravitySensorMode;
    private BRTCSendVideoConfig.VideoCodec chooseCodec;
    private String cameraEnumType;

    private boolean isPaging;

    /**
     * Records whether a logo was added, so a null bitmap in setWatermark removes it at most once.
     */
    private boolean isSetWatermarked;

    /**
     * 开始屏幕采集
     * 该接口会采集整个手机屏幕，而不仅是您应用内的界面，注意请不要采集您不想分享出去的画面
     *
     * @param config 屏幕采集相关参数
     */
    @Override
    @Deprecated
    public void startScreenCapture(BRTCSendVideoConfig sendConfig, BRTCScreenShareConfig config) {
        // On Android 10 and later MediaService is started before capture. stopScreenCapture stops
        // it only after a successful stop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent intent = new Intent(context, MediaService.class);
            context.startService(intent);
        }

        if (screenCapture == null) {
            return;
        }

        // Device orientation events are switched off before capture starts.
        orientationEventListener.disable();
        // A null sendConfig keeps the previous screenConfig.
        if (sendConfig != null) {
            this.screenConfig = sendConfig;
        }
        // config must not be null. It is read without a check.
        if (config.floatingView != null) {
            screenCapture.showFloatingWindow(config.floatingView);
        }
        BRTCScreenCapture.SCREEN_SHARE_ERROR_CODE result = screenCapture.start();
        // Only OS_VERSION_UNSUPPORT is reported, as -1309. Other results produce no callback.
        if (result == BRTCScreenCapture.SCREEN_SHARE_ERROR_CODE.OS_VERSION_UNSUPPORT) {
            reportError(-1309);
        }
    }

    /**
     * 停止屏幕采集
     */
    @Override
    public void stopScreenCapture() {
        if (screenCapture != null) {
            screenCapture.hideFloatingWindow();

            // On failure the service is left running.
            boolean result = screenCapture.stop();
            if (!result) {
                LogUtil.e("BRTC-Impl", "Failed pause stop screen capture");
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Intent intent = new Intent(context, MediaService.class);
                    context.stopService(intent);
                }
            }
        }
    }

    /**
     * 暂停屏幕采集
     */
    @Override
    public void pauseScreenCapture() {
        // Does nothing unless capture is enabled. The paused event fires only on success.
        if (screenCapture != null && screenCapture.isEnabled()) {
            boolean result = screenCapture.pause();
            if (result) {
                getEventHandler().onScreenCapturePaused();
            } else {
                LogUtil.e("BRTC-Impl", "Failed pause resume screen capture");
            }
        }
    }

    /**
     * 恢复屏幕采集
     */
    @Override
    public void resumeScreenCapture() {
        if (screenCapture != null && screenCapture.isEnabled()) {
            boolean result = screenCapture.resume();
            if (result) {
                getEventHandler().onScreenCaptureResumed();
            } else {
                LogUtil.e("BRTC-Impl", "Failed to resume screen capture");
            }
        }
    }

    private DisplayOrientationDetector orientationEventListener;

    @Override

    /**
     * 设置扩展参数
     */
    public void setExtraParameters(String params) {
        // Null or empty input is ignored.
        if (params == null || params.isEmpty()) {
            return;
        }

        // Debug parameters are handled first. When they match, the string is not parsed as JSON.
        if (processDebugParams(params)) {
            return;
        }

        // A JSONException not caught locally stops every remaining key. Settings applied before
        // the failure are kept.
        try {
            JSONObject jsonObject = new JSONObject(params);
            Iterator<String> itr = jsonObject.keys();
            while (itr.hasNext()) {
                String key = itr.next();
                // Every top-level value must be a JSON object. Any other value throws and ends the
                // whole parse.
                JSONObject subJson = jsonObject.getJSONObject(key);
                LogUtil.i("BRTC-Impl", "extParams, (" + key + ")=(" +  subJson.toString()+ ")");
                // Keys are matched case-insensitively.
                if (key.compareToIgnoreCase("brtc.audio.config") == 0) {
                    // Created lazily and reused, so repeated calls accumulate into one config.
                    if (audioConfig == null) {
                        audioConfig = new BRTCSendAudioConfig();
                    }
                    if (subJson instanceof JSONObject) {
                        if (subJson.has("aec")) {
                            audioConfig.enableAec = subJson.getBoolean("aec");
                        }
                        if (subJson.has("ns")) {
                            audioConfig.enableNs = subJson.getBoolean("ns");
                        }
                        if (subJson.has("agc")) {
                            audioConfig.enableAgc = subJson.getBoolean("agc");
                        }
                        if (subJson.has("highpass_filter")) {
                            audioConfig.enableHighpassFilter = subJson.getBoolean("highpass_filter");
                        }
                        if (subJson.has("daaec")) {
                            audioConfig.enableDaAec = subJson.getBoolean("daaec");
                        }
                        // The built-in effect switches go to VloudClient globally, not into
                        // audioConfig.
                        if (subJson.has("builtInaec")) {
                            VloudClient.setAcousticEchoCanceler(subJson.getBoolean("builtInaec"));
                        }
                        if (subJson.has("builtInns")) {
                            VloudClient.setNoiseSuppressor(subJson.getBoolean("builtInns"));
                        }
                        if (subJson.has("builtInagc")) {
                            VloudClient.setAutomaticGainControl(subJson.getBoolean("builtInagc"));
                        }
                        if (subJson.has("aec_dump_enable")) {
                            audioConfig.enableAecDumpFile = subJson.getBoolean("aec_dump_enable");
                        }
                        if (subJson.has("agc2")) {
                            audioConfig.enableAgc2 = subJson.getBoolean("agc2");
                        }
                        if (subJson.has("agc2_gain_db")) {
                            audioConfig.valueAgc2GainDb = subJson.getInt("agc2_gain_db");
                        }
                        // Entries are compared with MANUFACTURER and MODEL joined with no
                        // separator, e.g. "ABC" + "X1" gives "ABCX1". A match can only switch the
                        // echo canceler on. Because this runs after "builtInaec", it overrides a
                        // false given there.
                        if (subJson.has("android_builtinaec_whitelist")) {
                            JSONArray array = subJson.getJSONArray("android_builtinaec_whitelist");
                            if (array instanceof JSONArray) {
                                for (int index = 0; index < array.length(); ++index) {
                                    String item = array.getString(index);
                                    if (item != null && item.equals(Build.MANUFACTURER + Build.MODEL)) {
                                        VloudClient.setAcousticEchoCanceler(true);
                                        break;
                                    }
                                }
                            }
                        }
                        // Runs after "daaec", so a listed device ends with DaAec off even when
                        // "daaec" is true.
                        if (subJson.has("android_daaec_blacklist")) {
                            JSONArray array = subJson.getJSONArray("android_daaec_blacklist");
                            if (array instanceof JSONArray) {
                                for (int index = 0; index < array.length(); ++index) {
                                    String item = array.getString(index);
                                    if (item != null && item.equals(Build.MANUFACTURER + Build.MODEL)) {
                                        audioConfig.enableDaAec = false;
                                        break;
                                    }
                                }
                            }
                        }
                        // Only Build.MODEL is compared here, without the manufacturer.
                        if (subJson.has("android_audio_source_whitelist")) {
                            JSONArray array = subJson.getJSONArray("android_audio_source_whitelist");
                            if (array instanceof JSONArray) {
                                for (int index = 0; index < array.length(); ++index) {
                                    String item = array.getString(index);
                                    if (item != null && item.equals(Build.MODEL)) {
                                        VloudClient.setToggleAudioSource(true);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    LogUtil.i("BRTC-Impl", "Set extra audio params, current config: " + audioConfig.toString() );
                }

                if (key.compareToIgnoreCase("brtc.video.params") == 0) {
                    if (subJson instanceof JSONObject) {
                        if (subJson.has("local_mirror")) {
                            int value = subJson.getInt("local_mirror");
                            // Clamps out-of-range input before indexing values(), e.g. 9 becomes
                            // HORIZONTAL_VERTICAL and -2 becomes NONE.
                            value = Math.min(Math.max(value, InternalConstant.BRTC_VIDEO_MIRROR_MODE.NONE.ordinal()), InternalConstant.BRTC_VIDEO_MIRROR_MODE.HORIZONTAL_VERTICAL.ordinal());
                            setLocalViewMirror(InternalConstant.BRTC_VIDEO_MIRROR_MODE.values()[value]);
                        }
                        if (subJson.has("enc_mirror")) {
                            // Values other than 0 to 3 keep the previous mode, which is still
                            // pushed to the main stream below.
                            int value = subJson.getInt("enc_mirror");
                            if (value == 0) {
                                videoEncodeMirrorMode = VloudStream.EncMirrorMode.NO_MIRROR;
                            } else if (value == 1) {
                                videoEncodeMirrorMode = VloudStream.EncMirrorMode.HORIZON_MIRROR;
                            } else if (value == 2) {
                                videoEncodeMirrorMode = VloudStream.EncMirrorMode.VERTICAL_MIRROR;
                            } else if (value == 3) {
                                videoEncodeMirrorMode = VloudStream.EncMirrorMode.HORIZON_VERTICAL_MIRROR;
                            }
                            // With a live main stream the change applies at once. Otherwise it is
                            // only kept in the field.
                            if (localStreams != null) {
                                VloudStream main = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                                if (main != null) {
                                    main.setVideoEncoderMirror(videoEncodeMirrorMode);
                                }
                            }
                        }
                        if (subJson.has("codec_name")) {
                            // Only 0 (H264) and 1 (VP8) are recognised. Other values leave
                            // chooseCodec unchanged.
                            int value = subJson.getInt("codec_name");
                            if (value == 0) {
                                chooseCodec = BRTCSendVideoConfig.VideoCodec.H264;
                            } else if (value == 1) {
                                chooseCodec = BRTCSendVideoConfig.VideoCodec.VP8;
                            }
                        }
                        // getJSONArray throws when the key is absent. This local catch keeps a
                        // missing blacklist from aborting the rest of the parse; it only logs.
                        // Entries go into a static list without duplicates and stay there for the
                        // life of the process.
                        try {
                            JSONArray array = subJson.getJSONArray("android_hardware_encode_blacklist");
                            if (array != null && array instanceof JSONArray) {
                                for (int index = 0; index < array.length(); ++index) {
                                    String item = array.getString(index);
                                    if (!HardwareVideoEncoderFactory.H264_HW_EXCEPTION_MODELS.contains(item)) {
                                        HardwareVideoEncoderFactory.H264_HW_EXCEPTION_MODELS.add(item);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtil.w("BRTC-Impl", "Error occurswhen parsing json array: android_hardware_encode_blacklist");
                        }
                    }

                    // Both "type" and "to_texture" are required. On any parse error both fall back
                    // to "camera2" and true, even if "type" was already read.
                    if (subJson.has("camera_enum_type")) {
                        try {
                            JSONObject item = subJson.getJSONObject("camera_enum_type");
                            cameraEnumType = item.getString("type");
                            cameraToTexture = item.getBoolean("to_texture");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtil.w("BRTC-Impl", "Error occurs when parsing json value: camera_enum_type");
                            cameraEnumType = "camera2";
                            cameraToTexture = true;
                        }
                    }

                    // Both width and height are required. A parse error only logs.
                    if (subJson.has("video_hw_decoder_limit")) {
                        try {
                            JSONObject item = subJson.getJSONObject("video_hw_decoder_limit");
                            VloudClient.setVideoDecoderWHLimit(item.getInt("width"), item.getInt("height"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtil.w("BRTC-Impl", "Error occurs when parsing json value: video_hw_decoder_limit");
                        }
                    }
                }
                if (key.compareToIgnoreCase("brtc.field.trials") == 0) {
                    if (subJson instanceof JSONObject) {
                        // Name and value are joined with no separator, e.g. "A/" + "B/" gives
                        // "A/B/". Any delimiter must already be in the JSON.
                        Iterator<String> itrTrials = subJson.keys();
                        while (itrTrials.hasNext()) {
                            String trialName = itrTrials.next();
                            if (subJson.has(trialName)) {
                                String value = subJson.getString(trialName);
                                LogUtil.i("BRTC-Impl", "Add field trial: " + trialName + ", value:" + value);
                                VloudClient.addFieldTrails(trialName + value);
                            }
                        }
                    }
                }
                if (key.compareToIgnoreCase("brtc.global.config") == 0) {
                    if (subJson instanceof JSONObject) {
                        if (subJson.has("native_log")) {
                            JSONObject nativeLogJson = subJson.getJSONObject("native_log");
                            if (nativeLogJson instanceof JSONObject) {
                                // Native log keys are matched case-insensitively. Other keys are
                                // ignored.
                                Iterator<String> itrLog = nativeLogJson.keys();
                                while (itrLog.hasNext()) {
                                    String nativeKey = itrLog.next();
                                    if (nativeKey.compareToIgnoreCase("enable") == 0) {
                                        enableNativeLog = nativeLogJson.getBoolean(nativeKey);
                                    } else if (nativeKey.compareToIgnoreCase("level") == 0) {
                                        nativeLogLevel = LogConverter.convertIntToBRTCLogLevel(nativeLogJson.getInt(nativeKey));
                                    }
                                }

                            }
                        }
                        // "Codec" and "MaxCount" are case-sensitive and required. A missing one
                        // throws to the outer catch and stops all later keys.
                        if (subJson.has("hw_dec_limit")) {
                            JSONArray array = subJson.getJSONArray("hw_dec_limit");
                            if (array instanceof JSONArray) {
                                for (int index = 0; index < array.length(); ++index) {
                                    JSONObject item = array.getJSONObject(index);
                                    if (item instanceof JSONObject) {
                                        String codec = item.getString("Codec");
                                        int limitValue = item.getInt("MaxCount");
                                        LogUtil.i("BRTC-Impl", "Set video hardware decoder max instance count: "
                                                + codec + "," + limitValue);
                                        VloudClient.addVideoDecoderLimitInfo(codec, limitValue);
                                    }
                                }
                            }
                        }
                        if (subJson.has("debug_view_back_color")) {
                            enableVideoColored = subJson.getBoolean("debug_view_back_color");
                        }
                    }
                }
                if (key.compareToIgnoreCase("brtc.app.config") == 0) {
                    // Applied to an existing client at once. Otherwise the value is only kept in
                    // the field.
                    if (subJson.has("comments")) {
                        comments = subJson.getString("comments");
                        if (client != null) {
                            client.setComments(comments);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int setLocalVideoProcessListener(int pixelFormat, int bufferType, BRTCListener.BRTCVideoFrameListener listener) {
        videoFrameListener.setListener(listener);
        // A null listener is still installed, which clears the previous one, and -1 is returned.
        return listener != null ? 0 : -1;
    }

    @Override
    public boolean sendSEIMsg(final byte[] message, final int repeatCount) {
        // false means the handler thread is not running. true only means the message was queued.
        // It is dropped if no main stream exists when it runs.
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return false;
        }

        handler.post(() -> {
            if (localStreams != null) {
                VloudStream main = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                if (main != null) {
                    main.sendSEIMsg(message, repeatCount);
                }
            }
        });
        return true;
    }

    @Override
    public boolean sendCustomCmdMsg(final int cmdID, final byte[] data, final boolean isReliable, final boolean isOrdered) {
        // data is decoded with the platform default charset. client must already exist.
        client.sendMessage(cmdID, null, new String(data));
        return true;
    }

    @Override
    public void setGSensorMode(BRTCDef.BRTCGSensorMode mode) {
        // screenCapture must be non-null here. The mode is rejected while screen sharing is
        // active.
        if (screenCapture.isEnabled()) {
            LogUtil.w("BRTC-Impl", "Not allowed to set gravity sensor mode for screen sharing");
            return;
        }
        gravitySensorMode = mode;
    }

    @Override
    public void setWatermark(Bitmap bitmap, int streamType, float x, float y, float width) {
        LogUtil.i("BRTC-Impl", "setWatermark: streamType: " + streamType + ", x: " + x + ", y: " + y + ", width: " + width);
        if (localStreams == null) {
            return;
        }
        VloudStream main = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
        if (main != null) {
            // A null bitmap removes the logo only if one was added. Repeated null calls do
            // nothing.
            if (bitmap == null) {
                if (!isSetWatermarked) {
                    return;
                }
                main.removeLogo(main.getUserId());
                isSetWatermarked = false;

            } else {
                // The bitmap is halved and turned 90°. For a 640x360 resolution, x=0.1, y=0.2 and
                // a 100x40 bitmap (20x50 after rotation): newX = 640*0.8 - 20 = 492 and newY =
                // 360*0.1 = 36. This needs videoConfig to be set.
                Bitmap newBitmap = rotateBitmap(bitmap);
                int newX = (int) (videoConfig.resolution.width * (1f - y) - newBitmap.getWidth());
                int newY = (int) (videoConfig.resolution.height * x);
                main.addImageLogo(main.getUserId(), newBitmap, newX, newY, 1.0);
                isSetWatermarked = true;
            }
        }
    }

    @Override
    public void pullUsers(int roomMaxUsers) {

        if (roomMaxUsers <= 0) {
            LogUtil.e("BRTC-Impl", "count is illegal! count: " + roomMaxUsers);
            return;
        }
        LogUtil.i("BRTC-Impl", "pullUsers: count: " + roomMaxUsers);

        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            // Paging only goes ahead when isPaging is set and the room is BIG. This is checked on
            // the handler thread, not when the call is made.
            if (!isPaging || roomType != BRTCInternalParams.BRTCRoomType.BIG.ordinal()) {
                if (isPaging) {
                    LogUtil.d("BRTC-Impl", "The room type does not meet the paging standard");
                } else {
                    LogUtil.d("BRTC-Impl", "The current number of users does not meet the paging standard");
                }
                return;
            }
            if (client != null) {
                client.pullUsers(roomMaxUsers);
            }
        });
    }

    @Override
    public void queryUser(String[] queryUserIds) {
        // queryUserIds must not be null. An empty array is ignored.
        if (queryUserIds.length <= 0) {
            return;
        }
        LogUtil.i("BRTC-Impl", "queryUser: queryUserIds: " + Arrays.toString(queryUserIds));
        // When already on the handler thread the query runs directly instead of being posted
        // behind queued work.
        if (Thread.currentThread() == handlerThread) {
            if (client != null) {
                client.queryUser(queryUserIds);
            }
            return;
        }

        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }
        handler.post(() -> {
            if (client != null) {
                client.queryUser(queryUserIds);
            }
        });
    }

    @Override
    public void setAudioFrameListener(BRTCListener.BRTCAudioFrameListener listener) {
        audioFrameListener.setListener(listener);
    }

    /**
     * Output dimensions swap and halve, e.g. 200x80 becomes 40x100.
     */
    private Bitmap rotateBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(0.5f, 0.5f); /*长和宽放大缩小的比例*/
        matrix.postRotate(90);   /*旋转角度*/
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private void reportError(int errorCode) {
        // Reports with an empty message and no extras.
        reportError(errorCode, "");
    }

    private void reportError(int errCode, String msg) {
        getEventHandler().onError(errCode, msg, null);
    }

    private void reportError(int errCode, String msg, Bundle extra) {
        getEventHandler().onError(errCode, msg, extra);
    }

    /**
     * Restarts the camera preview by stopping and starting it again. This is a no-op without a
     * main stream.
     */
    private void resetPreview() {
        if(localStreams == null){
            return;
        }
        BRTCVloudStream stream = localStreams.getMainBRTCVloudStream();
        if (stream != null) {
            VloudStream vloudStream = stream.getVloudStream();
            if (vloudStream != null) {
                LogUtil.w("BRTC-Impl", "Reset camera preview since camera occur error or freezed");
                vloudStream.unPreview();
                vloudStream.preview();
            }
        }
    }

}
