package org.jaltavia.sdk.adapter.vloudcore;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import com.baijiayun.ScreenCapturerAndroid;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.BRTCInternalParams;
import org.jaltavia.sdk.adapter.InternalConstant;
import org.jaltavia.sdk.adapter.MainThreadProxyEventHandler;
import org.jaltavia.sdk.model.input.BRTCSendAudioConfig;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.jaltavia.sdk.model.output.BRTCStatistics;
import org.jaltavia.sdk.model.output.BRTCStream;
import org.jaltavia.webrtc.sdk.VloudClient;
import org.jaltavia.webrtc.sdk.VloudClientObserver;
import org.jaltavia.webrtc.sdk.VloudStream;
import org.jaltavia.webrtc.sdk.VloudStreamObserver;
import org.jaltavia.webrtc.sdk.bean.JoinConfig;

// Vloud-based real-time session. State: tags, camera and screen capture, video and audio
// configuration, statistics, volume reporting and observers.
public class VloudRTC extends ABRTC {

    /**
     * Unit is milliseconds: 100 ms gives ten audio-level samples per second.
     */
    private static final int AUDIO_LEVEL_INTERVAL_MS = 100;
    private static final int STATISTICS_DELAY = 2000;

    private static final String TAG = "BRTC-Impl";
    private static final String LOG_REPORT_TAG = "VloudRTC";
    private static final String NATIVE_TAG = "BRTC-native";
    private static final String NATIVE_TAG_STATS_REPORT = "BRTC-stats";
    private static final String CLIENT_OBSERVER_TAG = "BRTC-ClientObserver";
    private static final String STREAM_OBSERVER_TAG = "BRTC-StreamObserver";
    private static final String AUDIO_EVENT_SINK_TAG = "BRTC-AudioEvent";
    /**
     * Ten retries at 2000 each add up to 20000 of waiting, so changing either constant changes
     * that total.
     */
    private static final int CAMERA_EXCEPTION_RETRY_COUNT = 10;
    private static final int CAMERA_EXCEPTION_RETRY_TIME_INTERVAL = 2000;

    // Feature configurations
    private static final String TRIAL_CONFIG_VIDEO_FLEXFEC = "WebRTC-FlexFEC-03/Enabled/";
    /**
     * Each field-trial entry ends with a slash so that entries can be joined into one string with
     * no separator between them.
     */
    private static final String TRIAL_CONFIG_VIDEO_FLEXFEC_ADVERTISED = "WebRTC-FlexFEC-03-Advertised/Enabled/";
    private static final String TRIAL_CONFIG_SEND_NACKDELAY = "WebRTC-SendNackDelayMs/10/";

    LocalStreamWrapper localStreams;

    private JoinConfig config;

    /// audio and video options
    private boolean isAudioAllMute;
    private boolean isVideoAllMute;

    VloudClient client;
    MainThreadProxyEventHandler eventHandler;
    BRTCVideoView cameraView;
    private boolean cameraToTexture;
    BRTCVideoView screenView;

    ScreenCapturerAndroid screenCapturerAndroid;
    BRTCScreenCapture screenCapture;

    private HandlerThread screenShareThread;

    private Handler screenShareHandler;
    private long statisticsProcessTimestamp;

    private BRTCSendVideoConfig videoConfig;
    private BRTCSendVideoConfig smallVideoConfig;

    private BRTCSendVideoConfig screenConfig;
    private BRTCSendAudioConfig audioConfig;

    private BRTCSendVideoConfig.VideoCodec chooseCodec;
    private final BRTCVideoFrameListener videoFrameListener;

    private final BRTCAudioFrameListener audioFrameListener;

    private VloudClientObserver clientObserver;
    private VloudStreamObserver streamObserver;
    private DisplayOrientationDetector orientationEventListener;

    private boolean enableNativeLog;
    private boolean printStatsReport;
    /**
     * Only the array reference is final; its entries can still be replaced.
     */
    private final String[] nativeTagBlacklist;

    private String comments;

    /// android-specific parameters
    private boolean isPaging;
    private List<BRTCVideoView> oldCanvasList;
    /**
     * These three are boxed, so each can be null, and unboxing a null in a condition throws
     * NullPointerException.
     */
    Boolean isCameraPreview;
    Boolean isCameraPublish;
    Boolean isFrontCamera;

    private boolean enableVideoColored;

    /// recording uplink statistics data
    private long roomEnterTime;

    private boolean isSpeakerOn;
    /**
     * Stored as an ordinal, so reordering the BRTCRoomType constants changes the value kept here.
     */
    private int roomType = BRTCInternalParams.BRTCRoomType.NORMAL.ordinal();
    private HandlerThread statisticsThread;
    private Handler statisticsHandler;

    private boolean enableAudioVolume;
    /**
     * ConcurrentHashMap rejects null keys and values, so both the uid and the volume must be
     * non-null before a put.
     */
    private final ConcurrentHashMap<String, Integer> uidToVolumeState;
    private int audioVolumeIntervalMs;
    private long reportVolumeTs;
    private final Runnable statisticsProcess;
    BRTCDef.BRTCVideoStreamType ScreenType;

    private int cameraErrorRecoveryCount;
    private int cameraFreezedRetryCount;
    private boolean isSetWatermarked;
    private Bitmap mVideoBitmap;
    private int mVideoBitmapFps;
    private final BRTCStatistics statistics;
    private BRTCDef.BRTCGSensorMode gravitySensorMode;
    private VloudStream.EncMirrorMode videoEncodeMirrorMode;
    private BRTCDef.BRTCVideoRotation videoEncoderRotation;
    private BRTCDef.BRTCAudioQuality audioQuality;
    private final Object statisticsLock;
    private BRTCStream oldBRTCStream;
    private InternalConstant.BRTC_VIDEO_MIRROR_MODE mVideoRenderMirror;
    private BRTCDef.BRTCVideoQosPreference brtcVideoQosPreference;
    private BRTCDef.BRTCRoleType roleType;

    private final CameraCaptureWrapper.CameraDeviceEventListener cameraDeviceEventListener;

    private CameraCaptureWrapper cameraCaptureWrapper;

    private String cameraEnumType;

    private boolean isRoomErroring;

    private BRTCDef.BRTCLogLevel nativeLogLevel;

    private boolean inRoom;

    private boolean silence;

    private final Map<String, BRTCVloudStreamWrapper> remoteUsers;

}
