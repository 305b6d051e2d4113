package org.jaltavia.sdk.adapter.vloudcore;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.baijiayun.CameraVideoCapturer;
import com.baijiayun.Loggable;
import com.baijiayun.Logging;
import com.baijiayun.ScreenCapturerAndroid;
import com.baijiayun.Size;
import com.baijiayun.VideoCapturer;
import com.baijiayun.audio.JavaAudioDeviceModule;
import com.baijiayun.utils.LogUtil;
import java.util.Map;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import org.jaltavia.sdk.adapter.utils.Utils;
import org.jaltavia.sdk.model.input.BRTCSendAudioConfig;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.jaltavia.sdk.utils.LogConverter;
import org.jaltavia.webrtc.sdk.VloudClient;
import org.jaltavia.webrtc.sdk.VloudClientObserver;
import org.jaltavia.webrtc.sdk.VloudCustomAudio;
import org.jaltavia.webrtc.sdk.VloudDevice;
import org.jaltavia.webrtc.sdk.VloudStream;
import org.jaltavia.webrtc.sdk.VloudStreamObserver;

/**
 * Adapter that runs the SDK on VloudClient. It holds the client, the local streams, remote users
 * keyed by user id, and capture settings that are applied when a local stream is created.
 */
public class VloudRTC extends ABRTC {
    VloudClient client;
    LocalStreamWrapper localStreams;
    private BRTCDef.BRTCLogLevel nativeLogLevel;
    private boolean enableNativeLog;
    private final String[] nativeTagBlacklist;
    private VloudStreamObserver streamObserver;
    private boolean enableVideoColored;
    private boolean cameraToTexture;
    private BRTCSendVideoConfig videoConfig;
    private BRTCSendVideoConfig smallVideoConfig;
    private BRTCSendVideoConfig screenConfig;
    private BRTCSendAudioConfig audioConfig;
    private BRTCDef.BRTCAudioQuality audioQuality;
    private BRTCDef.BRTCVideoRotation videoEncoderRotation;
    private BRTCSendVideoConfig.VideoCodec chooseCodec;
    private DisplayOrientationDetector orientationEventListener;
    private final CameraCaptureWrapper.CameraDeviceEventListener cameraDeviceEventListener;
    private VloudClientObserver clientObserver;
    private final BRTCAudioFrameListener audioFrameListener;
    private final BRTCVideoFrameListener videoFrameListener;
    private boolean printStatsReport;
    BRTCScreenCapture screenCapture;
    ScreenCapturerAndroid screenCapturerAndroid;
    private final Map<String, BRTCVloudStreamWrapper> remoteUsers;
    private BRTCDef.BRTCGSensorMode gravitySensorMode;
    private String cameraEnumType;
    private CameraCaptureWrapper cameraCaptureWrapper;
    private HandlerThread screenShareThread;
    private Handler screenShareHandler;
    private Bitmap mVideoBitmap;
    private int mVideoBitmapFps;

    /**
     * The sink is installed at LS_VERBOSE so every native message reaches the callback, and all
     * filtering happens there. Nothing is installed when native logging is off.
     */
    private void initNativeLogSink() {
        if (!enableNativeLog) {
            return;
        }
        VloudClient.setLoggable(new Loggable() {
            public void onLogMessage(String message, Logging.Severity severity, String tag) {
                // Upload stats reports go straight to logcat when stats printing is on
                if (VloudRTC.this.printStatsReport && severity == Logging.Severity.LS_VERBOSE && tag.startsWith("vld_client") && message.contains("UploadReportStats")) {
                    Log.v("BRTC-stats", "[" + tag + "]" + message);
                    return;
                }
                // A message is written only if it passes nativeLogLevel and its tag does not start
                // with any blacklisted prefix.
                if (LogConverter.compareLogLevel(nativeLogLevel, severity)) {
                    String[] blacklist = nativeTagBlacklist;
                    int count = blacklist.length;
                    for (int index = 0; index < count; ++index) {
                        String blackTag = blacklist[index];
                        if (tag.startsWith(blackTag)) {
                            return;
                        }
                    }
                    String s2 = "[" + tag + "]" + message;
                    // Any severity not listed here is dropped without being written.
                    switch (severity) {
                        case LS_VERBOSE:
                            LogUtil.v("BRTC-native", s2);
                            break;
                        case LS_INFO:
                            LogUtil.i("BRTC-native", s2);
                            break;
                        case LS_WARNING:
                            LogUtil.w("BRTC-native", s2);
                            break;
                        case LS_ERROR:
                            LogUtil.e("BRTC-native", s2);
                    }

                }
            }
        }, Logging.Severity.LS_VERBOSE);
    }

    /**
     * Only the record init error and the microphone conflict are raised through reportError; every
     * other audio event is only logged.
     */
    private void initAudioEventSink() {
        VloudClient.setRecordErrorCallback(new JavaAudioDeviceModule.AudioRecordErrorCallback() {
            public void onWebRtcAudioRecordInitError(String errorMessage) {
                Logging.report(Logging.Severity.LS_ERROR, "BRTC-AudioEvent", "AudioRecord init error: " + errorMessage);
                VloudRTC.this.reportError(-1302);
            }

            public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {
                Logging.report(Logging.Severity.LS_ERROR, "BRTC-AudioEvent", "AudioRecord start error: " + errorCode + ", " + errorMessage);
                LogUtil.e("BRTC-AudioEvent", "AudioRecord start error: " + errorCode + ", " + errorMessage);
            }

            public void onWebRtcAudioRecordError(String errorMessage) {
                Logging.report(Logging.Severity.LS_ERROR, "BRTC-AudioEvent", "AudioRecord error: " + errorMessage);
                LogUtil.e("BRTC-AudioEvent", "AudioRecord error: " + errorMessage);
            }
        });
        VloudClient.setTrackErrorCallback(new JavaAudioDeviceModule.AudioTrackErrorCallback() {
            public void onWebRtcAudioTrackInitError(String errorMessage) {
                Logging.report(Logging.Severity.LS_ERROR, "BRTC-AudioEvent", "AudioTrack init error: " + errorMessage);
                LogUtil.e("BRTC-AudioEvent", "AudioTrack init error: " + errorMessage);
            }

            public void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage) {
                Logging.report(Logging.Severity.LS_ERROR, "BRTC-AudioEvent", "AudioTrack start error: " + errorCode + ", " + errorMessage);
                LogUtil.e("BRTC-AudioEvent", "AudioTrack start error: " + errorCode + ", " + errorMessage);
            }

            public void onWebRtcAudioTrackError(String errorMessage) {
                Logging.report(Logging.Severity.LS_ERROR, "BRTC-AudioEvent", "AudioTrack error: " + errorMessage);
                LogUtil.e("BRTC-AudioEvent", "AudioTrack error: " + errorMessage);
            }

            public void onWebRtcAudioTrackRun() {
            }
        });
        VloudClient.setRecordStateCallback(new JavaAudioDeviceModule.AudioRecordStateCallback() {
            public void onWebRtcAudioRecordStart() {
                Logging.report(Logging.Severity.LS_INFO, "BRTC-AudioEvent", "AudioRecord start");
            }

            public void onWebRtcAudioRecordStop() {
                Logging.report(Logging.Severity.LS_INFO, "BRTC-AudioEvent", "AudioRecord stop");
            }

            public void onWebRtcAudioRecordMicConflict(int status) {
                Logging.report(Logging.Severity.LS_WARNING, "BRTC-AudioEvent", "AudioRecord: Microphone conflict, source:" + status);
                VloudRTC.this.reportError(-1319, "Microphone conflict when initialize AudioRecord with source " + status);
            }
        });
        VloudClient.setTrackStateCallback(new JavaAudioDeviceModule.AudioTrackStateCallback() {
            public void onWebRtcAudioTrackStart() {
                Logging.report(Logging.Severity.LS_INFO, "BRTC-AudioEvent", "AudioTrack start");
            }

            public void onWebRtcAudioTrackStop() {
                Logging.report(Logging.Severity.LS_INFO, "BRTC-AudioEvent", "AudioTrack stop");
            }
        });
    }

    /**
     * Global settings, the log sink and the audio callbacks are all installed before initGlobals
     * and client creation, so anything those calls emit already goes through them.
     */
    private void init() {
        orientationEventListener = new DisplayOrientationDetector(context);
        // Rotation changes from the detector are ignored while the gravity sensor mode is
        // disabled.
        orientationEventListener.setListener((adjustRotation) -> {
            if (gravitySensorMode != BRTCDef.BRTCGSensorMode.BRTC_GSENSOR_MODE_DISABLE) {
                checkEncRotation(adjustRotation);
            }

        });
        cameraCaptureWrapper = new CameraCaptureWrapper(context);
        cameraCaptureWrapper.setCameraDeviceListener(cameraDeviceEventListener);
        VloudClient.addFieldTrails("WebRTC-FlexFEC-03/Enabled/");
        VloudClient.addFieldTrails("WebRTC-FlexFEC-03-Advertised/Enabled/");
        VloudClient.addFieldTrails("WebRTC-SendNackDelayMs/10/");
        VloudClient.setOpusEncodeRedundancy(10.0F);
        VloudClient.setVideoAdapter(VloudClient.VideoLowQualityType.BALANCED);
        initNativeLogSink();
        initAudioEventSink();
        VloudClient.initGlobals(this.context);
        this.client = VloudClient.create(this.proxyInfoReqUri, this.clientObserver);
        this.client.AddDevice(new VloudDevice(this.context, "2.2.7"));
        // reportInterval is in seconds and is converted to milliseconds here, so 2 becomes 2000.
        this.client.statisticsStatus(true, this.reportInterval * 1000, 1);
        // A repeated init starts with no remote users from an earlier session.
        this.remoteUsers.clear();
        this.initScreenCapturer();
        Utils.getActivityLifecycle().addOnAppStatusChangedListener(VloudRTC.class, new Utils.OnAppStatusChangedListener() {
            public void onForeground() {
                LogUtil.i("BRTC-Impl", "AppToggleBackground: false");
                VloudRTC.this.client.appToggleBackground(false);
            }

            public void onBackground() {
                LogUtil.i("BRTC-Impl", "AppToggleBackground: true");
                VloudRTC.this.client.appToggleBackground(true);
            }
        });
    }

    /**
     * quitSafely lets queued setup messages run first. join waits at most 2000 ms, and if the wait
     * is interrupted the thread is interrupted as well.
     */
    private void unInitScreenCapturer() {
        if (screenShareThread != null) {
            screenShareThread.quitSafely();

            try {
                screenShareThread.join(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
                screenShareThread.interrupt();
            }

            screenShareThread = null;
        }
    }

    /**
     * The setup thread and its handler are created only together with screenCapture, once. The
     * handler is handed to screenCapture on every call.
     */
    private void initScreenCapturer() {
        if (screenCapture == null) {
            screenCapture = new BRTCScreenCapture(context);
            screenShareThread = new HandlerThread("screen_setup_thread", 5);
            screenShareThread.start();
            screenShareHandler = new Handler(screenShareThread.getLooper()) {
            };
        }

        screenCapture.setHandler(screenShareHandler);
    }

    /**
     * Must run on the Java work thread. The observer is registered before subscribe so events from
     * the subscription reach it. Without a VloudStream nothing is sent and the subscribe flag is
     * left as it was.
     */
    private void subscribe(BRTCVloudStream stream) {
        checkIsOnJavaWorkThread();
        VloudStream vloudStream = stream.getVloudStream();
        if (vloudStream != null) {
            LogUtil.i("BRTC-Impl", "subscribe " + vloudStream.getUserId() + ", " + vloudStream.getStreamId());
            stream.setSendSubscribe(true);
            vloudStream.registerObserver(streamObserver);
            vloudStream.subscribe();
            vloudStream.startReportStatus();
        }
    }

    /**
     * The subscribe flag is cleared even when there is no VloudStream yet. Status reports and
     * audio level polling stop before unSubscribe.
     */
    private void unsubscribe(BRTCVloudStream stream) {
        checkIsOnJavaWorkThread();
        stream.setSendSubscribe(false);
        VloudStream vloudStream = stream.getVloudStream();
        if (vloudStream != null) {
            LogUtil.i("BRTC-Impl", "unsubscribe " + vloudStream.getUserId() + ", " + vloudStream.getStreamId());
            vloudStream.stopReportStatus();
            vloudStream.stopGetAudioLevel();
            vloudStream.unSubscribe();
        }
    }

    /**
     * Any stream type other than Sub resolves to the Big stream. Returns null for a null userId or
     * an unknown user.
     */
    private BRTCVloudStream getStreamInfoByStreamType(String userId, BRTCDef.BRTCVideoStreamType streamType) {
        checkIsOnJavaWorkThread();
        if (userId == null) {
            return null;
        } else {
            BRTCVloudStreamWrapper wrapper = this.remoteUsers.get(userId);
            if (wrapper != null) {
                if (streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub) {
                    return wrapper.getStreamByType(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub);
                } else {
                    return wrapper.getStreamByType(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Must run on the main thread. Each call attaches a new BRTCVloudCanvas to the view, and the
     * method always returns true.
     */
    final boolean setupCanvas(BRTCVideoView adaptCanvas, String renderName, boolean isLocal) {
        this.checkIsOnMainThread();
        BRTCAdaptCanvas mAdaptCanvas = (BRTCAdaptCanvas)adaptCanvas;
        mAdaptCanvas.setAttachedName(renderName);
        mAdaptCanvas.setEnableVideoColored(enableVideoColored);
        BRTCVloudCanvas canvas = new BRTCVloudCanvas(mAdaptCanvas.getContext());
        canvas.setIsPreview(isLocal);
        canvas.setAttachedName(renderName);
        canvas.setEnableVideoColored(enableVideoColored);
        LogUtil.i("BRTCVideoView", "Setup a new BRTCVloudCanvas (Parent: " + mAdaptCanvas.hashCode() + ", FrameLayout: " + mAdaptCanvas.getView().hashCode() + ", VloudViewRenderer:" + canvas.getView().hashCode() + ") for " + renderName);
        canvas.setViewContainer(mAdaptCanvas.getView());
        mAdaptCanvas.setCanvas(canvas);
        return true;
    }

    /**
     * Overwrites videoConfig.resolution in place with the closest size the camera supports. Later
     * calls then start from the adjusted size, not the size first requested.
     */
    private void updateClosestSupportedCameraCaptureResolution() {
        if (cameraCaptureWrapper != null && videoConfig != null && videoConfig.resolution != null) {
            Size closestSupportedSize = cameraCaptureWrapper.getClosestSizeByResolution(videoConfig.resolution.width, videoConfig.resolution.height);
            LogUtil.i("BRTC-Impl", "Update closest camera capture resolution, request(" + videoConfig.resolution.width + "x" + videoConfig.resolution.height + "), closest(" + closestSupportedSize.width + "x" + closestSupportedSize.height + ")");
            videoConfig.resolution.width = closestSupportedSize.width;
            videoConfig.resolution.height = closestSupportedSize.height;
        }

    }

    /**
     * Builds the VloudStream for one local stream type. If that type already has a VloudStream, it
     * is reused and only the observer is registered again. Camera permission is checked before any
     * capturer is chosen, screen share included. Returns true only when the stream ends up stored
     * in localStreams.
     */
    final boolean prepareLocalStream(BRTCDef.BRTCVideoStreamType streamType, boolean isScreenShare) {
        if (localStreams == null) {
            Log.e("BRTC-Impl", "Failed to create local stream because base stream object is null.");
            return false;
        } else if (localStreams.getVloudStream(streamType) != null) {
            localStreams.getVloudStream(streamType).registerObserver(streamObserver);
            return true;
        } else if (!CameraCaptureWrapper.hasCameraPermission(context)) {
            reportError(-1314);
            return false;
        } else {
            if (cameraEnumType != null && !cameraEnumType.equals("")) {
                cameraCaptureWrapper.setCameraEnumerator(cameraEnumType, cameraToTexture);
            }

            // The screen capturer is used only when screen capture is enabled and screen share is
            // requested; in every other case the camera capturer is used.
            VideoCapturer videoCapturer = screenCapture.isEnabled() && isScreenShare ? screenCapturerAndroid : cameraCaptureWrapper.getCameraCapture();
            if (videoCapturer == null) {
                LogUtil.e("BRTC-Impl", "videoCapturer is Null");
            } else if (videoCapturer instanceof CameraVideoCapturer) {
                LogUtil.d("BRTC-Impl", "videoCapturer is Camera");
            } else {
                LogUtil.d("BRTC-Impl", "videoCapturer is Screen");
            }

            if (videoCapturer == null) {
                LogUtil.e("BRTC-Impl", "Failed to create local stream because video capture is null.");
                return false;
            } else {
                String streamId = localStreams.getBRTCVloudStreamByStreamType(streamType).getStreamId();
                BRTCSendVideoConfig useVideoConfig;
                if (screenCapture.isEnabled() && isScreenShare) {
                    useVideoConfig = screenConfig;
                } else {
                    updateClosestSupportedCameraCaptureResolution();
                    useVideoConfig = videoConfig;
                }
                LogUtil.i("BRTC-Impl", "Create local stream with stream id " + streamId);

                // The small stream always uses the same codec as chooseCodec.
                if (smallVideoConfig != null) {
                    smallVideoConfig.codec = chooseCodec;
                }

                BRTCVloudStream stream = localStreams.getBRTCVloudStreamByStreamType(streamType);
                // With no BRTCVloudStream for this type, the stream is created with video on and
                // audio off.
                boolean audioEnabled = false;
                boolean videoEnabled = true;
                if (stream != null) {
                    videoEnabled = !stream.isMutedVideo();
                    audioEnabled = !stream.isMutedAudio();
                    stream.setHasAudio(hasAudioPurview());
                    stream.setHasVideo(hasVideoPurview());
                }

                VloudStream vloudStream = VloudStream.create(createConfig(streamId, audioConfig, useVideoConfig, smallVideoConfig, streamType, audioEnabled, videoEnabled), localUserId, roomId);
                vloudStream.registerObserver(streamObserver);
                vloudStream.setVideoCapture(videoCapturer, useVideoConfig.orientationMode.ordinal());
                vloudStream.setLocalVideoFrameListener(videoFrameListener);
                VloudCustomAudio customAudio = VloudClient.getCustomAudio();
                if (customAudio != null && audioFrameListener.getListener() != null) {
                    customAudio.setAudioFrameCallback(audioFrameListener);
                }

                // The mute image and its fps are applied to every newly created stream.
                vloudStream.setVideoMuteImage(mVideoBitmap, mVideoBitmapFps);
                // Sub streams start no local audio, so the microphone permission check and audio
                // start apply only to other stream types.
                if (streamType != BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub) {
                    if (!CameraCaptureWrapper.hasMicPhonePermission(context)) {
                        reportError(-1317);
                        return false;
                    }

                    // Music quality turns off noise suppression and the high-pass filter by
                    // changing the shared audioConfig, so the change stays for every local stream
                    // created after this one.
                    if (audioQuality == BRTCDef.BRTCAudioQuality.BRTCAudioQualityMusic) {
                        audioConfig.enableNs = false;
                        audioConfig.enableHighpassFilter = false;
                    }

                    vloudStream.startLocalAudio(audioQuality.getValue());
                    vloudStream.startGetAudioLevel(100);
                }

                stream.setVloudStream(vloudStream);
                // The stored encoder rotation is applied again so the new stream uses it.
                setVideoEncoderRotation(videoEncoderRotation);
                return localStreams.getVloudStream(streamType) != null;
            }
        }
    }

    final boolean releaseLocalStream(boolean unpublish, BRTCDef.BRTCVideoStreamType streamType) {
        LogUtil.i("BRTC-Impl", "Release local stream, unpublish(" + unpublish + ")");
        if (localStreams != null && localStreams.getVloudStream(streamType) != null) {
            VloudStream stream = localStreams.getVloudStream(streamType);
            // Tracks are disabled and the observer is dropped before unPublish, so no frames or
            // callbacks come from a stream being torn down. With unpublish false the observer
            // stays registered and the stream is only removed and released.
            if (unpublish) {
                stream.enableAudioTrack(false);
                stream.enableVideoTrack(false);
                stream.unregisterObserver();
                stream.unPublish();
            }

            if (client != null) {
                client.removeStream(stream);
            }

            stream.release();
            BRTCVloudStream brtcVloudStream = localStreams.getBRTCVloudStreamByStreamType(streamType);
            if (brtcVloudStream != null) {
                brtcVloudStream.setVloudStream(null);
            }

            // Only the Sub entry is removed from localStreams; the Big entry stays, with its
            // VloudStream cleared, so prepareLocalStream can build a new stream for it later.
            if (streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub) {
                localStreams.removeStream(streamType);
            }

            LogUtil.i("BRTC-Impl", "Local stream release finished");
            return true;
        } else {
            Log.w("BRTC-Impl", "Failed to release local stream because base stream object is null.");
            return false;
        }
    }
}
