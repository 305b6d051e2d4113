/*
 * Adapts the Vloud client library to the ABRTC room API. Most public calls post their work to one
 * worker handler, and that worker is where local streams, the remote-user map and subscriptions
 * are changed. Client and stream observer callbacks arrive on other threads: they snapshot stream
 * properties and post processing to the same worker, so most room state changes happen on one
 * thread. Local publishing follows mute state: the main stream is published when audio or video is
 * first unmuted and withdrawn when both are muted. A separate thread merges per-stream reports
 * into statistics every two seconds, and per-user audio levels are throttled into volume
 * callbacks.
 */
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
import android.os.Bundle;
import com.baijiayun.Logging;
import com.baijiayun.utils.LogUtil;
import java.util.ArrayList;
import java.util.UUID;
import org.jaltavia.sdk.utils.TransErrorCode;
import org.jaltavia.webrtc.sdk.VloudClientImp;
import org.jaltavia.webrtc.sdk.VloudStreamImp;
import org.jaltavia.webrtc.sdk.VloudUser;
import org.jaltavia.webrtc.sdk.bean.VloudRoomInfo;
import org.jaltavia.webrtc.sdk.stats.VloudStatsReport;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.adapter.utils.HandlerManager;
import org.jaltavia.sdk.adapter.utils.Utils;
import org.jaltavia.webrtc.sdk.VloudBeautyManager;
import org.jaltavia.webrtc.sdk.bean.VloudStreamConfig;
import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import com.baijiayun.ThreadUtils;
import org.jaltavia.sdk.model.input.BRTCScreenShareConfig;
import org.jaltavia.sdk.utils.LogConverter;
import android.graphics.Matrix;
import com.baijiayun.HardwareVideoEncoderFactory;
import java.util.Arrays;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.baijiayun.CameraVideoCapturer;
import com.baijiayun.Loggable;
import com.baijiayun.Size;
import com.baijiayun.VideoCapturer;
import com.baijiayun.audio.JavaAudioDeviceModule;
import org.jaltavia.webrtc.sdk.VloudCustomAudio;
import org.jaltavia.webrtc.sdk.VloudDevice;
import android.view.Surface;
import java.util.HashMap;
import org.jaltavia.webrtc.sdk.VloudMusicObserver;
import org.jaltavia.webrtc.sdk.VloudMusicParam;
import org.jaltavia.webrtc.sdk.util.CpuUtil;

// Vloud-based real-time session. State: tags, camera and screen capture, video and audio
// configuration, statistics, volume reporting and observers.
public class VloudRTC extends ABRTC {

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
     * Bounds camera recovery. The camera listener below retries a preview reset at most 10 times
     * per failure kind, each attempt 2000 ms after the event, and onFirstFrameAvailable sets both
     * counters back to 0.
     */
    private static final int CAMERA_EXCEPTION_RETRY_COUNT = 10;
    private static final int CAMERA_EXCEPTION_RETRY_TIME_INTERVAL = 2000;

    // Feature configurations
    private static final String TRIAL_CONFIG_VIDEO_FLEXFEC = "WebRTC-FlexFEC-03/Enabled/";
    /**
     * Field-trial entries take the Name/Value/ form that VloudClient.addFieldTrails takes. init
     * registers the same three strings, and trials from the extra parameters are built the same
     * way by joining name and value.
     */
    private static final String TRIAL_CONFIG_VIDEO_FLEXFEC_ADVERTISED = "WebRTC-FlexFEC-03-Advertised/Enabled/";
    private static final String TRIAL_CONFIG_SEND_NACKDELAY = "WebRTC-SendNackDelayMs/10/";

    /**
     * Local Big and Sub stream entries for this user. joinRoom creates it with the local user id
     * and the client, and leaveRoom and destroy set it to null, so every worker task that uses it
     * checks for null first. OnRoomError removes its Big entry and processRoomError adds a new
     * one.
     */
    LocalStreamWrapper localStreams;

    /**
     * Join settings sent with client.joinRoom; joinRoom rebuilds them from scratch on every call.
     */
    private JoinConfig config;

    /// audio and video options
    private boolean isAudioAllMute;
    /**
     * Global remote-mute flags set by muteAllRemoteAudio and muteAllRemoteVideoStreams. Per-user
     * mute calls OR them with their own request, and processStreamPublished copies them onto newly
     * added streams, so while a flag is true no single user can be unmuted.
     */
    private boolean isVideoAllMute;

    /**
     * Native room client, created once in init with clientObserver. Join, leave, publish, query
     * and message calls all go through it.
     */
    VloudClient client;
    /**
     * Null until setListener runs. Callers go through getEventHandler, which substitutes a no-op
     * listener.
     */
    MainThreadProxyEventHandler eventHandler;
    BRTCVideoView cameraView;
    /**
     * Set together with cameraEnumType from the camera_enum_type extra parameter, and handed to
     * the camera enumerator when prepareLocalStream builds a camera stream.
     */
    private boolean cameraToTexture;
    BRTCVideoView screenView;

    ScreenCapturerAndroid screenCapturerAndroid;
    /**
     * Screen-share controller created by initScreenCapturer. In prepareLocalStream, its isEnabled
     * state decides which capturer and video config a new stream uses. In startLocalPreview, it
     * decides whether screen sharing has to stop first.
     */
    BRTCScreenCapture screenCapture;

    /**
     * Looper thread for screen-capture setup work. Its handler is given to screenCapture, and
     * unInitScreenCapturer quits and joins the thread on destroy.
     */
    private HandlerThread screenShareThread;

    private Handler screenShareHandler;
    /**
     * Planned run time of the next statistics tick. timerStatistics advances it by 2000 ms per
     * run, so a late run does not push back the runs after it.
     */
    private long statisticsProcessTimestamp;

    /**
     * Optional second video layer. When non-null, prepareLocalStream passes it to createConfig,
     * which adds it as an extra layer on camera streams; that extra layer is what lets
     * switchStreamIndex toggle layers later.
     */
    private BRTCSendVideoConfig smallVideoConfig;




    /**
     * Display-orientation watcher built in init. Its callback feeds checkEncRotation only when the
     * gravity-sensor mode is not disabled. startLocalPreview enables it; stopLocalPreviewInternal
     * and screen capture start disable it.
     */
    private DisplayOrientationDetector orientationEventListener;

    /**
     * Set from the native_log entry of brtc.global.config. The constructor applies extra
     * parameters before init runs, so initNativeLogSink sees the value given at creation.
     */
    private boolean enableNativeLog;
    /**
     * When true, native verbose lines carrying UploadReportStats go straight to logcat under the
     * stats tag and skip the level filter and blacklist.
     */
    private boolean printStatsReport;

    /**
     * Free text from the brtc.app.config comments entry. joinRoom wraps it through
     * getJoinCustomConfig, and it is pushed to the client at once if the client already exists.
     */
    private String comments;

    /// android-specific parameters
    private List<BRTCVideoView> oldCanvasList;

    /**
     * Debug option from debug_view_back_color, copied onto every canvas and adapter that
     * setupCanvas prepares.
     */
    private boolean enableVideoColored;

    /// recording uplink statistics data

    private boolean isSpeakerOn;
    /**
     * Ordinal of BRTCInternalParams.BRTCRoomType. In a BIG room, unmuting a remote user sends a
     * server query instead of acting on local state, and pullUsers pages only in a BIG room.
     * joinRoom and onRoomJoined overwrite it.
     */
    private int roomType = BRTCInternalParams.BRTCRoomType.NORMAL.ordinal();
    /**
     * Thread that runs timerStatistics every two seconds. It is created when the room is joined
     * and torn down on leave or destroy, in both cases from the worker thread when one is alive.
     */
    private HandlerThread statisticsThread;
    private Handler statisticsHandler;

    /**
     * Volume reports are produced only while this is true. audioVolumeIntervalMs is the minimum
     * gap between onUserVoiceVolume callbacks, and reportVolumeTs holds the time of the last one.
     */
    private boolean enableAudioVolume;
    private int audioVolumeIntervalMs;
    private long reportVolumeTs;

    /**
     * Count of preview resets tried after camera errors. Checked against 10 when each delayed
     * reset runs, and set back to 0 when a camera frame arrives.
     */
    private int cameraErrorRecoveryCount;
    /**
     * Same limit for resets after camera freezes, reset together with the error count.
     */
    private int cameraFreezedRetryCount;
    /**
     * Tracks whether a logo is on the main stream, so clearing a watermark that was never set does
     * nothing.
     */
    private boolean isSetWatermarked;
    /**
     * Last mute image and its frame rate. prepareLocalStream applies them to every new stream, so
     * the image survives stream rebuilds.
     */
    private Bitmap mVideoBitmap;
    /**
     * Big-stream state saved by OnRoomError and read by processRoomError to restore mute states
     * once the room is joined again.
     */
    private BRTCStream oldBRTCStream;


    /**
     * Camera capture helper created in init and disposed in destroy. Once it is null, the camera
     * accessors below return neutral values.
     */
    private CameraCaptureWrapper cameraCaptureWrapper;

    private String cameraEnumType;

    /**
     * Set by OnRoomError after the main stream is released. The next onRoomJoined then rebuilds
     * the stream through processRoomError instead of reporting a fresh enter.
     */
    private boolean isRoomErroring;


    /**
     * True from joinRoom's worker task until leaveRoom's. Track, state, connection and report
     * callbacks are dropped while it is false.
     */
    private boolean inRoom;



    // 分页
    private boolean isPaging = false;

    /**
     * Copied from the join parameters into JoinConfig.isSilence.
     */
    private boolean silence = false;
    /**
     * Remote users keyed by user id, each holding its Big and Sub stream entries. A
     * ConcurrentHashMap, because processDebugParams can read it from the caller's thread while the
     * worker changes it.
     */
    private final Map<String, BRTCVloudStreamWrapper> remoteUsers = new ConcurrentHashMap<>();

    //Video Config
    private BRTCSendVideoConfig videoConfig = new BRTCSendVideoConfig();
    /**
     * Video settings for screen-share streams. Replaced by the config passed to startScreenCapture
     * when one is given.
     */
    private BRTCSendVideoConfig screenConfig = new BRTCSendVideoConfig();
    /**
     * Audio processing and codec settings read by createConfig. Extra parameters edit it in place,
     * and music-quality camera streams switch noise suppression and the high-pass filter off in
     * it.
     */
    private BRTCSendAudioConfig audioConfig = new BRTCSendAudioConfig();
    /**
     * Codec picked by the codec_name extra parameter (0 gives H264, 1 gives VP8).
     * prepareLocalStream writes it onto smallVideoConfig only.
     */
    private BRTCSendVideoConfig.VideoCodec chooseCodec = BRTCSendVideoConfig.VideoCodec.H264;

    /**
     * One instance is handed to every local stream. setLocalVideoProcessListener swaps the user
     * listener inside it, so existing streams pick up the change.
     */
    private final BRTCVideoFrameListener videoFrameListener = new BRTCVideoFrameListener();
    /**
     * Local render mirror mode, reapplied whenever a local canvas is added or preview starts.
     */
    private InternalConstant.BRTC_VIDEO_MIRROR_MODE mVideoRenderMirror = InternalConstant.BRTC_VIDEO_MIRROR_MODE.NONE;
    /**
     * The audience role blocks unmuting local audio and video, and switching to audience also
     * mutes both.
     */
    private BRTCDef.BRTCRoleType roleType = BRTCDef.BRTCRoleType.BRTCRoleAnchor;
    /**
     * The Clear preference maps to maintain-resolution degradation in createConfig; any other
     * value maps to maintain-framerate.
     */
    private BRTCDef.BRTCVideoQosPreference brtcVideoQosPreference = BRTCDef.BRTCVideoQosPreference.BRTCVideoQosPreferenceSmooth;
    private BRTCDef.BRTCAudioQuality audioQuality = BRTCDef.BRTCAudioQuality.BRTCAudioQualityDefault;
    /**
     * Last requested encoder rotation, replayed by prepareLocalStream on each new stream.
     */
    private BRTCDef.BRTCVideoRotation videoEncoderRotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_0;
    /**
     * When not disabled, setVideoEncoderRotation is ignored and rotation comes from the
     * orientation detector through checkEncRotation.
     */
    private BRTCDef.BRTCGSensorMode gravitySensorMode = BRTCDef.BRTCGSensorMode.BRTC_GSENSOR_MODE_DISABLE;
    /**
     * Encoder mirror mode, reapplied by togglePublishStream on every publish.
     */
    private VloudStream.EncMirrorMode videoEncodeMirrorMode = VloudStream.EncMirrorMode.NO_MIRROR;
    /**
     * Guards statistics: the worker fills it in calculateStatistics and the statistics thread
     * drains it in timerStatistics.
     */
    private final Object statisticsLock = new Object();
    /**
     * A single Runnable instance, so timerStatistics can remove a pending tick before posting the
     * next one.
     */
    private final Runnable statisticsProcess = () -> timerStatistics();
    /**
     * Local slot used by screen sharing, set by the four-argument startScreenCapture. When it is
     * Big, camera preview and screen sharing exclude each other.
     */
    BRTCDef.BRTCVideoStreamType ScreenType = BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub;
    /**
     * When true, startLocalPreview also adds and publishes the stream. togglePublishStream clears
     * it on unpublish.
     */
    Boolean isCameraPublish = false;
    /**
     * Keeps preview from being started twice on the same stream; stopLocalPreviewInternal clears
     * it.
     */
    Boolean isCameraPreview = false;
    /**
     * Requested facing from startLocalPreview, updated when a camera switch completes. It selects
     * the facing flags passed to setMirrorMode.
     */
    Boolean isFrontCamera = true;
    /**
     * Lowest native severity that initNativeLogSink forwards, set from native_log.level.
     */
    private BRTCDef.BRTCLogLevel nativeLogLevel = BRTCDef.BRTCLogLevel.BRTCLogLevelDebug;
    private int mVideoBitmapFps = 5;
    /**
     * Wraps the user's audio frame listener. It is attached to the custom audio source only when a
     * stream is built while a listener is already set.
     */
    private final BRTCAudioFrameListener audioFrameListener = new BRTCAudioFrameListener();

    /**
     * Track events that streamObserver funnels into processAVTrackChanged.
     */
    private enum MEDIATRACK_EVENT_TYPE {
        VIDEO_TRACK_ADDED,
        VIDEO_TRACK_REMOVED,
        AUDIO_TRACK_ADDED,
        AUDIO_TRACK_REMOVED,
    }

    /**
     * Private, so createVloudRTC is the only way in from outside this class, and it runs init
     * after this constructor. Extra parameters are therefore parsed before the client exists,
     * leaving field trials, audio options and native log flags in place for init.
     */
    private VloudRTC(BRTCInternalParams params) {
        super(params, "VloudJavaThread");
        setExtraParameters(params.extraParams);
    }

    /**
     * Room-level callbacks from the client, arriving off the worker thread. Handlers that touch
     * remote users or streams take a property snapshot where needed and post the work to the
     * worker handler; the others report straight to the listener.
     */
    private VloudClientObserver clientObserver = new VloudClientObserver() {

        /**
         * 返回状态码及描述
         *
         * @param code               状态码
         * @param msg                状态描述
         */
        public void onFailed(int code, String msg, int errType, String streamId) {

            LogUtil.e("BRTC-ClientObserver", "onFailed(): code:" + code + ", msg: " + msg+ ", methodId: " + errType+ ", streamId: " + streamId);
            if (code == 0xFE01) {
                // 忽略该错误码
                return;
            }
            // Every other code is translated by TransErrorCode.TranErrorCodeFromFailedCode and
            // reaches the listener's onError with no extra bundle.
            reportError(TransErrorCode.TranErrorCodeFromFailedCode(code), msg);
        }
        /**
         * 客户端状态变化
         *
         * @param state              状态码
         * @param msg                状态描述
         */
        public void onClientStateChanged(int state, String msg) {
            LogUtil.d("BRTC-ClientObserver", "onClientStateChanged: code-" + state + ", msg-" + msg);
        }

        // Runs both after a first join and after a rejoin that follows OnRoomError. The duration
        // given to onEnterRoom is measured from roomEnterTime, which joinRoom sets just after
        // client.joinRoom. A rejoin instead posts processRoomError and reports no enter.
        // Statistics are restarted in both cases.
        public void onRoomJoined(String roomId, VloudRoomInfo vloudRoomInfo) {
            if (isRoomErroring) {
                if (handler != null && handlerThread.isAlive()) {
                    handler.post(this::processRoomError);
                }
            } else {
                getEventHandler().onEnterRoom(System.currentTimeMillis() - roomEnterTime);
                if (vloudRoomInfo != null) {
                    roomType = vloudRoomInfo.getRoomType();
                    LogUtil.i("BRTC-ClientObserver", "onRoomJoined: " + vloudRoomInfo.toString());
                }
            }
            // 进房后开启统计
            initStatisticsReporter();
        }

        // Rebuilds the main local stream after OnRoomError removed it. It adds a new Big entry
        // with a fresh UUID, restores the saved canvases, then replays the saved mute states.
        // Preview is restarted only when audio or video was live. With no saved stream it returns
        // early and the erroring flag stays set.
        private void processRoomError() {
            if (oldBRTCStream == null) {
                LogUtil.e("BRTC-Impl", "Old local stream is null, cannot process room error");
                return;
            }
            VloudRTC.this.localStreams.addStream(UUID.randomUUID().toString(), BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (oldCanvasList != null) {
                localStreams.getMainBRTCVloudStream().setCanvasList(oldCanvasList);
            }
            // When both were muted, nothing is replayed or previewed. Otherwise the saved states
            // go through muteLocalVideo and muteLocalAudio, which post their own worker tasks.
            if (!oldBRTCStream.isMuteAudio() || !oldBRTCStream.isMuteVideo()) {
                muteLocalVideo(oldBRTCStream.isMuteVideo());
                muteLocalAudio(oldBRTCStream.isMuteAudio());
                if(mainHandler == null) return;
                // The preview task goes to the main thread and then to the worker, so it queues
                // behind the mute tasks posted above. An IllegalStateException from preview is
                // only printed.
                VloudRTC.this.mainHandler.post(() -> {
                    if (handler == null || !handlerThread.isAlive()) {
                        return;
                    }
                    handler.post(() -> {
                        try {
                            VloudRTC.this.localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig).preview();
                        } catch (IllegalStateException ex) {
                            ex.printStackTrace();
                        }
                    });
                });
            }
            isRoomErroring = false;
        }
        /**
         * 主动离开房间的回调
         *
         * @param roomId             房间号
         */
        public void onLeaveRoom(String roomId) {
            // Only notifies the listener. Local cleanup for a user-initiated leave is done by the
            // leaveRoom API call itself.
            LogUtil.i("BRTC-ClientObserver", "Receive native leave room notification");
            getEventHandler().onExitRoom(BRTCDef.BRTC_EXIT_ROOM_REASON.ACTIVE.ordinal());
        }

        /**
         * 房间关闭的回调
         *
         * @param roomId             房间号
         */
        public void onRoomClosed(String roomId) {
            LogUtil.i("BRTC-ClientObserver", "Receive native room closed notification");
            // A server-side close tears down local state through leaveRoom first, then reports the
            // CLOSED reason to the app.
            leaveRoom(BRTCDef.BRTC_EXIT_ROOM_REASON.CLOSED);
            getEventHandler().onExitRoom(BRTCDef.BRTC_EXIT_ROOM_REASON.CLOSED.ordinal());
        }

        /**
         * 房间配置信息
         *
         * @param roomId            房间号
         * @param vloudRoomInfo     房间的配置信息
         */
        public void onRoomSynced(String roomId, VloudRoomInfo vloudRoomInfo) {
            LogUtil.i("BRTC-ClientObserver", "Room(id:" + roomId + ") sync done. " + vloudRoomInfo.toString());
        }

        // Handles one page of the room's user list. Each user is posted as a join, then each of
        // its streams gets the stream observer and a posted publish with fromQuery false, so on
        // the worker a join runs before its streams. A final task says whether the list is
        // complete: pageSize 50 of total 120 gives false and turns paging on for pullUsers.
        public void onUserList(String roomId, VloudClientImp.UsersPageInfo uPageInfo) {
            if (handler == null || !handlerThread.isAlive()) {
                LogUtil.w("BRTC-Impl", "Receive onUserList but handler is null");
                return;
            }
            LogUtil.i("BRTC-Impl", "onUserList, users count:" + uPageInfo.users.length + " pageSize:" + uPageInfo.pageSize + " total:"+ uPageInfo.total);

            for (VloudUser user : uPageInfo.users) {
                handler.post(() -> processParticipantJoin(user));
                VloudStream[] streams = user.getStreams();
                if (streams == null) {
                    continue;
                }
                for (VloudStream stream : streams) {
                    // The observer is registered on the calling thread, before
                    // processStreamPublished runs on the worker.
                    stream.registerObserver(streamObserver);
                    try {
                        // The snapshot fixes the stream's properties at callback time. A stream
                        // whose getters throw IllegalStateException is logged and skipped, while
                        // the user's other streams are still handled.
                        StreamPropertyCollection collection = new StreamPropertyCollection(stream);
                        handler.post(() -> processStreamPublished(collection, false));
                    }  catch (IllegalStateException ex) {
                        LogUtil.e("BRTC-Impl", "Exception occurred when processing onUserList callback");
                    }
                }
            }
            handler.post(() -> {
                getEventHandler().onUserListPageNotify(uPageInfo.pageSize >= uPageInfo.total);
                isPaging = uPageInfo.pageSize < uPageInfo.total;
            });
        }

        // Older page form. Completeness compares the number of users received with total: 30 users
        // of total 30 is complete and turns paging off.
        public void onUserList(String roomId, VloudUser[] vloudUsers, int total) {
            if (handler == null || !handlerThread.isAlive()) {
                LogUtil.w("BRTC-Impl", "Receive onUserList but handler is null");
                return;
            }
            LogUtil.i("BRTC-Impl", "onUserList, users count:" + vloudUsers.length + "users count:" + total);

            for (VloudUser user : vloudUsers) {
                handler.post(() -> processParticipantJoin(user));
                VloudStream[] streams = user.getStreams();
                if (streams == null) {
                    continue;
                }
                for (VloudStream stream : streams) {
                    stream.registerObserver(streamObserver);
                    try {
                        StreamPropertyCollection collection = new StreamPropertyCollection(stream);
                        handler.post(() -> processStreamPublished(collection, false));
                    }  catch (IllegalStateException ex) {
                        LogUtil.e("BRTC-Impl", "Exception occurred when processing onUserList callback");
                    }
                }
            }
            handler.post(() -> {
                getEventHandler().onUserListPageNotify(vloudUsers.length >= total);
                isPaging = vloudUsers.length < total;
            });
        }

        // Answer to queryUser. It differs from the list pages in two ways: it passes fromQuery
        // true, so each new stream is subscribed at once even outside auto-receive mode, and it
        // leaves the paging state alone.
        public void onQueryUser(String roomId, VloudUser[] vloudUsers) {
            if (handler == null || !handlerThread.isAlive()) {
                LogUtil.w("BRTC-Impl", "Receive onQueryUser but handler is null");
                return;
            }
            LogUtil.i("BRTC-Impl", "onQueryUser, users count:" + vloudUsers.length + "room id:" + roomId);

            for (VloudUser user : vloudUsers) {
                handler.post(() -> processParticipantJoin(user));
                VloudStream[] streams = user.getStreams();
                if (streams == null) {
                    continue;
                }
                for (VloudStream stream : streams) {
                    stream.registerObserver(streamObserver);
                    try {
                        StreamPropertyCollection collection = new StreamPropertyCollection(stream);
                        handler.post(() -> processStreamPublished(collection, true));
                    } catch (IllegalStateException ex) {
                        LogUtil.e("BRTC-Impl", "Exception occurred when processing onUserList callback");
                    }

                }
            }
        }
        /**
         * 接收消息
         *
         * @param roomId             房间号
         * @param message            消息
         */
        public void onMessage(String roomId, VloudClientImp.MessageInfo message) {
            String userId = message.userId;
            String msg = message.msg;
            int seq = message.seq;
            int cmdid = message.cmdid;
            // The text becomes the listener's byte payload using the platform default charset, the
            // same charset sendCustomCmdMsg uses to build the string it sends.
            getEventHandler().onRecvCustomCmdMsg(userId, cmdid, seq, msg.getBytes());
            LogUtil.i("BRTC-ClientObserver", "Room(id:" + roomId + ") onMessage. cmdId: "+cmdid + ", msg: " + message.msg + ", seq: " + message.seq);
        }

        // Worker-only. Users with an empty id are ignored. A user already in remoteUsers keeps its
        // entry and streams, yet onRemoteUserEnterRoom is raised again for it.
        private void processParticipantJoin(VloudUser vloudUser) {
            checkIsOnJavaWorkThread();
            String userId = vloudUser.getUserId();
            if (userId.isEmpty()) {
                return;
            }
            LogUtil.i("BRTC-ClientObserver", "onParticipantJoin: " + vloudUser);
            BRTCVloudStreamWrapper roomInfo = remoteUsers.get(userId);
            if (null == roomInfo) {
                BRTCVloudStreamWrapper streamWrapper = new BRTCVloudStreamWrapper(userId);
                remoteUsers.put(userId, streamWrapper);
            }
            LogUtil.i("BRTC-ClientObserver", "Current participant count: " + remoteUsers.size());
            getEventHandler().onRemoteUserEnterRoom(userId);
        }
        /**
         * 房间中其他用户进入
         *
         * @param roomId     房间id
         * @param vloudUser 进入房间的用户对象
         */
        public void onParticipantJoin(String roomId, VloudUser vloudUser) {
            // Moves the join onto the worker. If the worker is gone, the event is dropped with a
            // warning.
            if (handler == null || !handlerThread.isAlive()) {
                LogUtil.w("BRTC-Impl", "Receive onParticipantJoin but handler is null");
                return;
            }
            handler.post(() -> processParticipantJoin(vloudUser));
        }

        // Worker-only. For each subscribed stream with a live VloudStream, status reports and
        // audio level polling stop before the wrapper is emptied. The user is then dropped from
        // remoteUsers and from the volume table, so later volume callbacks leave them out. type is
        // the leave-reason ordinal passed to the listener.
        private void processParticipantLeft(VloudUser vloudUser, int type) {
            checkIsOnJavaWorkThread();
            String userId = vloudUser.getUserId();
            if (userId.isEmpty()) {
                return;
            }
            LogUtil.i("BRTC-ClientObserver", "onParticipantLeft, " + vloudUser.getUserId());
            BRTCVloudStreamWrapper roomInfo = remoteUsers.get(userId);
            if (null != roomInfo) {
                for (BRTCVloudStream streamInfo : roomInfo.getAllStreams()){
                    VloudStream vloudStream = streamInfo.getVloudStream();

                    // Only subscribed streams with a VloudStream have status and level reporting
                    // running, so only those are stopped; stop errors are printed and the loop
                    // continues.
                    if (streamInfo != null && streamInfo.isSendSubscribe() && vloudStream != null) {
                        try {
                            vloudStream.stopReportStatus();
                            vloudStream.stopGetAudioLevel();
                        } catch (IllegalStateException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                roomInfo.removeAll();
            }
            remoteUsers.remove(userId);
            LogUtil.i("BRTC-ClientObserver", "(" + vloudUser.getUserId() + ") leave room, current participant count : " + remoteUsers.size());
            // 移除该用户的音量记录
            uidToVolumeState.remove(userId);
            getEventHandler().onRemoteUserLeaveRoom(vloudUser.getUserId(), type);
        }
        /**
         * 有人离开会议室时回调
         *
         * @param roomId             房间号
         * @param vloudUser 离开房间的用户对象
         */
        public void onParticipantLeft(String roomId, VloudUser vloudUser) {
            if (handler == null || !handlerThread.isAlive()) {
                LogUtil.w("BRTC-Impl", "Receive onParticipantLeft but handler is null");
                return;
            }
            handler.post(() -> processParticipantLeft(vloudUser, BRTCDef.BRTC_REMOTE_USER_LEAVE_REASON.ACTIVE.ordinal()));
        }
        /**
         * 参会者被踢出
         *
         * @param roomId             房间号
         * @param vloudUser 被踢出会议室的参会者
         */
        @Override
        public void onEvicted(String roomId, VloudUser vloudUser) {
            // Null or empty ids are ignored. Evicting the local user leaves the room with the
            // EVICTED reason. Any other user is handled like a leave on the worker, with EVICTED
            // as the remote leave reason.
            String userId = vloudUser.getUserId();
            if (userId == null || userId.isEmpty()) {
                return;
            }
            LogUtil.i("BRTC-ClientObserver", "onEvicted, " + userId);
            if (localUserId.equals(userId)) {
                // 被踢
                leaveRoom(BRTCDef.BRTC_EXIT_ROOM_REASON.EVICTED);
                getEventHandler().onExitRoom(BRTCDef.BRTC_EXIT_ROOM_REASON.EVICTED.ordinal());
            } else {
                if (handler == null || !handlerThread.isAlive()) {
                    LogUtil.w("BRTC-Impl", "Receive onEvicted but handler is null");
                    return;
                }
                handler.post(() -> processParticipantLeft(vloudUser, BRTCDef.BRTC_REMOTE_USER_LEAVE_REASON.EVICTED.ordinal()));
            }
        }

        /**
         * 用户重新进房的回调
         *
         * @param roomId             房间号
         * @param vloudUserToken     重新进房的信息
         */
        @Override
        public void onUserRejoined(String roomId, VloudClientImp.UserRejoinedInfo vloudUserToken) {
            // The same user joining again ends this session: local state is torn down and REJOIN
            // is reported as the exit reason.
            LogUtil.i("BRTC-ClientObserver", "onUserRejoined, info: " + vloudUserToken);
            leaveRoom(BRTCDef.BRTC_EXIT_ROOM_REASON.REJOIN);
            getEventHandler().onExitRoom(BRTCDef.BRTC_EXIT_ROOM_REASON.REJOIN.ordinal());
        }

        // Worker-only. Screen-share streams go in the Sub slot and all others in Big. There are
        // three cases. The same stream id again only refreshes availability. A new id for an
        // occupied slot unsubscribes the old stream and swaps the VloudStream and id in place. An
        // empty slot gets a new entry, which is then subscribed or announced.
        private void processStreamPublished(VloudRTC.StreamPropertyCollection collection, boolean fromQuery) {
            checkIsOnJavaWorkThread();
            String userId = collection.getUserId();
            String streamId = collection.getStreamId();
            if (userId.isEmpty() || streamId.isEmpty()) {
                return;
            }
            BRTCVloudStreamWrapper roomInfo = remoteUsers.get(userId);
            if (roomInfo == null) {
                LogUtil.e("BRTC-ClientObserver", "Receive stream published but not found the user(" + userId + ")");
                return;
            }
            BRTCDef.BRTCVideoStreamType streamType;
            // This flag is the snapshot's screen-share flag, not a local-user check; it picks the
            // Sub slot and the sub-stream callbacks.
            boolean isLocalStream = collection.isScreenShare();
            if (isLocalStream) {
                streamType = BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub;
            } else {
                streamType = BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig;
            }

            try {
                boolean hasVideo = collection.hasVideo();
                boolean hasAudio = collection.hasAudio();
                boolean isVideoEnable = collection.isVideoEnable();
                boolean isAudioEnable = collection.isAudioEnable();
                LogUtil.i("BRTC-ClientObserver", "onStreamPublished, uid:" + userId + ", stream_id:" + streamId+ ", src.has.v:" + hasVideo + ", src.has.a:" + hasAudio + ", src.v.enable:" + isVideoEnable +", src.a.enable:" + isAudioEnable + ", streamType:" + streamType);

                // isStreamExist is asked with both user and stream id, so a changed id for the
                // same slot falls through to the next branch.
                if (roomInfo.isStreamExist(userId, streamId)) {
                    // 同一条流 id 的重复上报
                    BRTCVloudStream streamInfo = roomInfo.getStreamByType(streamType);
                    if (isLocalStream) {
                        streamInfo.onUserSubStreamAvailable(userId, isVideoEnable, getEventHandler());
                    } else {
                        streamInfo.onUserVideoAvailable(userId, isVideoEnable, getEventHandler());
                        streamInfo.onUserAudioAvailable(userId, isAudioEnable, getEventHandler());
                    }
                } else {
                    boolean containStreamType = roomInfo.isStreamTypeExist(streamType);

                    BRTCVloudStream streamInfo;
                    if (containStreamType) {
                        // 同一类型流 id 变化，走这里
                        streamInfo = roomInfo.getStreamByType(streamType);
                        // The entry itself is kept, so its flags carry over; only its VloudStream
                        // and stream id are replaced, after the old stream is unsubscribed.
                        unsubscribe(streamInfo);
                        streamInfo.setVloudStream(collection.getStream());
                        streamInfo.getBRTCStream().setStreamId(streamId);
                        if (streamInfo.isSendSubscribe()) {
                            subscribe(streamInfo);
                        } else {
                            if (isLocalStream) {
                                streamInfo.onUserSubStreamAvailable(userId, isVideoEnable, getEventHandler());
                            } else {
                                streamInfo.onUserVideoAvailable(userId, isVideoEnable, getEventHandler());
                                streamInfo.onUserAudioAvailable(userId, isAudioEnable, getEventHandler());
                            }
                        }
                    } else {
                        // 不存在这条流，添加
                        int count = roomInfo.addStream(userId, streamId, streamType);
                        LogUtil.i("BRTC-ClientObserver", "[" + userId + "] stream count: " + count);
                        streamInfo = roomInfo.getStreamByType(streamType);
                        streamInfo.setVloudStream(collection.getStream());
                        streamInfo.getBRTCStream().setStreamId(streamId);
                        // 有视频的屏幕分享流直接通知可用，其余流按接收模式订阅或通知
                        if (isLocalStream && hasVideo && isVideoEnable) {
                            streamInfo.setMutedVideo(isVideoAllMute);
                            streamInfo.onUserSubStreamAvailable(userId, true, getEventHandler());
                        } else {
                            // Audio level polling every 100 ms starts for camera streams and for
                            // screen shares without enabled video.
                            collection.getStream().startGetAudioLevel(100);
                            // Auto-receive mode or a queryUser answer subscribes now and posts an
                            // audio unmute for the user, which still honours isAudioAllMute.
                            // Otherwise the app is only told that video and audio are available,
                            // and reception starts later through startRemoteView or an unmute.
                            if (isAutoRecvMode() || fromQuery) {
                                LogUtil.i("BRTC-Impl", "Auto receive mode, subscribe the stream " + streamId);
                                muteRemoteAudio(userId, false);
                                subscribe(streamInfo);
                            } else {
                                if (hasVideo && isVideoEnable) {
                                    streamInfo.setMutedVideo(isVideoAllMute);
                                    streamInfo.onUserVideoAvailable(userId, true, getEventHandler());
                                }
                                if (hasAudio && isAudioEnable) {
                                    streamInfo.setMutedAudio(isAudioAllMute);
                                    streamInfo.onUserAudioAvailable(userId, true, getEventHandler());
                                }
                            }
                        }
                    }
                }
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
        }
        /**
         * 有音视频流发布时回调
         *
         * @param stream             当前发布的音视频流
         */
        public void onStreamPublished(VloudStream stream) {
            // The observer is attached first, even when the snapshot then fails and the event is
            // dropped.
            stream.registerObserver(streamObserver);
            StreamPropertyCollection collection = null;
            try {
                collection = new StreamPropertyCollection(stream);
            }  catch (IllegalStateException ex) {
                LogUtil.e("BRTC-Impl", "Exception occurred when processing onStreamPublished callback");
                return;
            }
            if (handler == null || !handlerThread.isAlive()) {
                LogUtil.w("BRTC-Impl", "Receive onStreamPublished but handler is null");
                return;
            }
            final StreamPropertyCollection finalCollection = collection;
            handler.post(() -> processStreamPublished(finalCollection, false));
        }


        // Worker-only, and ignored unless the user and this exact stream id are known. Reporting
        // and level polling stop and the entry is removed. The app then hears that the slot is
        // unavailable, and the VloudStream is cleared from the entry before it is disposed.
        private void processStreamUnpublished(VloudRTC.StreamPropertyCollection collection) {
            checkIsOnJavaWorkThread();
            String userId = collection.getUserId();
            String streamId = collection.getStreamId();
            if (userId.isEmpty() || streamId.isEmpty()) {
                return;
            }
            BRTCVloudStreamWrapper roomInfo = remoteUsers.get(userId);
            if (roomInfo == null) {
                LogUtil.w("BRTC-ClientObserver", "Receive stream unpublished but not found the user(" + userId + ")");
                return;
            }
            BRTCDef.BRTCVideoStreamType streamType;
            boolean isLocalStream = collection.isScreenShare();
            if (isLocalStream) {
                streamType = BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub;
            } else {
                streamType = BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig;
            }

            if (!roomInfo.isStreamExist(userId, streamId)) {
                LogUtil.w("BRTC-Impl", "onStreamUnpublished, user: " + userId + ", stream: " + streamId + " not exist");
                return;
            }
            BRTCVloudStream streamInfo = roomInfo.getStreamByType(streamType);
            if (null == streamInfo) {
                LogUtil.w("BRTC-ClientObserver", "Receive stream unpublished message but not found stream object for user: " + userId);
                return;
            }
            LogUtil.i("BRTC-ClientObserver", "onStreamUnpublished(" + userId + "): " + streamId);
            try {
                collection.getStream().stopReportStatus();
                collection.getStream().stopGetAudioLevel();
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
            // removeStream returns the user's remaining stream count. The removed entry is still
            // used below to raise the unavailable callbacks.
            int count = roomInfo.removeStream(streamInfo);
            LogUtil.i("BRTC-ClientObserver", "After stream unpublished, current streams count for user " + userId + " is: " + count);
            if (streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub) {
                streamInfo.onUserSubStreamAvailable(userId, false, getEventHandler());
            } else {
                streamInfo.onUserVideoAvailable(userId, false, getEventHandler());
                streamInfo.onUserAudioAvailable(userId, false, getEventHandler());
            }
            // Clearing the reference before dispose leaves no entry pointing at the disposed
            // stream.
            streamInfo.setVloudStream(null);
            try {
                collection.getStream().dispose();
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
        }

        /**
         * 有音视频流被删除时回调
         * @param stream             当前删除的音视频流
         */
        public void onStreamUnpublished(VloudStream stream) {
            // Unlike onStreamPublished, no observer is touched here. The snapshot is taken on the
            // callback thread and processing moves to the worker.
            StreamPropertyCollection collection = null;
            try {
                collection = new StreamPropertyCollection(stream);
            } catch (IllegalStateException ex) {
                LogUtil.e("BRTC-Impl", "Exception occurred when processing onStreamUnpublished callback");
                return;
            }
            if (handler == null || !handlerThread.isAlive()) {
                LogUtil.w("BRTC-Impl", "Receive onStreamUnpublished but handler is null");
                return;
            }
            final StreamPropertyCollection finalCollection = collection;
            handler.post(() -> processStreamUnpublished(finalCollection));
        }

        /**
         * 房间出错的回调
         *
         * @param msg 错误描述
         */
        @Override
        public void OnRoomError(String msg) {
            // A room error keeps the session alive. The listener gets the error, and the Big
            // stream's state and canvases are saved. The stream is then released without
            // unpublishing and its entry removed. isRoomErroring makes the next onRoomJoined
            // rebuild it through processRoomError.
            LogUtil.e("BRTC-ClientObserver", "Room error msg: " + msg);
            if (handler == null || !handlerThread.isAlive()) {
                return;
            }
            handler.post(() -> {
                reportError(-3302, msg);
                if (null != localStreams) {
                    // Saved before the release, because releaseLocalStream clears the entry's
                    // VloudStream and removeStream drops the entry.
                    oldBRTCStream = localStreams.getBRTCStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                    // Copied into a new list, so the saved canvases stay available after the entry
                    // is removed.
                    oldCanvasList = new ArrayList<>(localStreams.getMainBRTCVloudStream().getCanvasList());
                    // release mainStream
                    releaseLocalStream(false, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                    localStreams.removeStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                    isRoomErroring = true;
                }
            });
        }

        /**
         * 重连成功后回调
         */
        @Override
        public void onReConnect() {
            // Reported to the app as connection recovery; no local state is rebuilt here.
            LogUtil.i("BRTC-ClientObserver", "Reconnect finish");
            getEventHandler().onConnectionRecovery();
        }
        /**
         * 重连失败后回调
         */
        @Override
        public void onReConnectFailed() {
            LogUtil.e("BRTC-ClientObserver", "Reconnect failed");
            // Reported with an empty message; room and stream state are left as they are.
            reportError(-3309);
        }

        /**
         * socket连接成功后回调
         */
        @Override
        public void onConnect() {
            LogUtil.i("BRTC-ClientObserver", "Connected");
        }

        /**
         * socket连接异常后回调
         *
         * @param errType  错误类型
         * @param errMsg   错误描述
         */
        @Override
        public void onConnectFailed(int errType, String errMsg) {
            LogUtil.e("BRTC-ClientObserver", "Connect failed, code:" + errType + ", msg=" + errMsg);
            // The bundle carries reportErrorToOutside set to false, passed as extra data to the
            // listener's onError along with the raw type and message.
            Bundle bundle = new Bundle();
            bundle.putBoolean("reportErrorToOutside", false);
            reportError(errType, errMsg, bundle);
        }

        /**
         * socket断开连接后回调
         */
        @Override
        public void onDisConnect() {
            LogUtil.i("BRTC-ClientObserver", "Disconnect");
        }

        /**
         * socket正在尝试重连
         */
        @Override
        public void onTryToReConnect() {
            LogUtil.i("BRTC-ClientObserver", "onTryToReConnect");
            getEventHandler().onTryToReconnect();
        }

        @Override
        public void onConnectLost() {
            LogUtil.i("BRTC-ClientObserver", "onConnectLost");
            getEventHandler().onConnectionLost();
        }
    };

    /**
     * Per-stream callbacks for local and remote streams. Track, state, connection and report
     * events snapshot the stream on the callback thread and are processed on the worker; a few
     * simple events report straight to the listener.
     */
    private VloudStreamObserver streamObserver = new VloudStreamObserver() {

        /**
         * 视频流接收通知
         *
         * @param stream              视频流对象
         */
        @Override
        public void onVideoTrackAdded(VloudStream stream) {
            // Sets up the proxy video sink keyed by the stream id before the track change is
            // queued for processing.
            stream.initializeProxyVideoSink(stream.getStreamId());
            avTrackChanged(stream, MEDIATRACK_EVENT_TYPE.VIDEO_TRACK_ADDED);
        }

        /**
         * 视频流删除通知
         *
         * @param stream              视频流对象
         */
        @Override
        public void onVideoTrackRemoved(VloudStream stream) {
            avTrackChanged(stream, MEDIATRACK_EVENT_TYPE.VIDEO_TRACK_REMOVED);
        }

        /**
         * 音频流接收通知
         *
         * @param stream              音频流对象
         */
        @Override
        public void onAudioTrackAdded(VloudStream stream) {
            avTrackChanged(stream, MEDIATRACK_EVENT_TYPE.AUDIO_TRACK_ADDED);
        }

        /**
         * 音频流删除通知
         *
         * @param stream              音频流对象
         */
        @Override
        public void onAudioTrackRemoved(VloudStream stream) {
            avTrackChanged(stream, MEDIATRACK_EVENT_TYPE.AUDIO_TRACK_REMOVED);
        }

        // Worker-only. Applies the entry's mute flags to the new or removed track, then, for
        // remote streams, tells the app whether video or audio is available. Local streams are
        // found by their VloudStream and remote ones by user and slot. Remote events for an
        // unknown stream id are dropped.
        private void processAVTrackChanged(StreamPropertyCollection collection, MEDIATRACK_EVENT_TYPE type) {
            checkIsOnJavaWorkThread();
            String userId = collection.getUserId();
            String streamId = collection.getStreamId();
            if (!inRoom || userId.isEmpty()) {
                return;
            }
            boolean isLocal = userId.equals(localUserId);
            boolean isScreenShare = collection.isScreenShare();
            if (isLocal && null == localStreams) {
                LogUtil.w("BRTC-Impl", "localStreams is null");
                return;
            }

            BRTCDef.BRTCVideoStreamType streamType;
            if (isScreenShare) {
                streamType = BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub;
            } else {
                streamType = BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig;
            }

            BRTCVloudStream streamInfo = null;
            if (isLocal) {
                streamInfo = localStreams.getBRTCVloudStreamByVloudStream(collection.getStream());
            } else {
                streamInfo = getStreamInfoByStreamType(userId, streamType);
            }
            if (streamInfo == null) {
                LogUtil.w("BRTC-StreamObserver", "Try to process (" + streamId + ") video/audio track changed but stream object is null");
                return;
            }
            if (!isLocal) {
                BRTCVloudStreamWrapper roomInfo = remoteUsers.get(userId);
                if (roomInfo == null) {
                    return;

                }
                if (!roomInfo.isStreamExist(userId, streamId)) {
                    LogUtil.w("BRTC-Impl", "processAVTrackChanged, user: " + userId + ", stream: " + streamId + ", type: " + streamType + " not exist");
                    return;
                }
            }
            boolean isMuteVideo = streamInfo.isMutedVideo();
            boolean isMuteAudio = streamInfo.isMutedAudio();
            if (type == MEDIATRACK_EVENT_TYPE.VIDEO_TRACK_ADDED || type == MEDIATRACK_EVENT_TYPE.VIDEO_TRACK_REMOVED) {
                boolean isTrackAdded = type == MEDIATRACK_EVENT_TYPE.VIDEO_TRACK_ADDED;
                LogUtil.i("BRTC-StreamObserver", ((isLocal) ? "local" : userId + ", " + streamId) + " video track changed to " +(isTrackAdded ? "added" : "removed") + ", mute:" + isMuteVideo + ", sourceEnabled:" + collection.isVideoEnable());
                try {
                    // Remote streams in auto-receive mode toggle only the track; in every other
                    // case the whole stream's video is enabled or disabled.
                    if (!isLocal && isAutoRecvMode()) {
                        collection.getStream().enableVideoTrack(!isMuteVideo);
                    } else {
                        collection.getStream().enableVideo(!isMuteVideo);
                    }
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                }
                if (!isLocal) {
                    // Availability needs the source both to have video and to have it enabled; has
                    // true with enabled false reports unavailable.
                    boolean hasVideo = collection.hasVideo() && collection.isVideoEnable();
                    LogUtil.i("BRTC-StreamObserver", userId + ", " + streamId + ", src.has.v:" + collection.hasVideo() +", src.v.enable:" + collection.isVideoEnable());
                    if (isScreenShare) {
                        streamInfo.onUserSubStreamAvailable(userId, hasVideo, getEventHandler());

                    } else {
                        streamInfo.onUserVideoAvailable(userId, hasVideo, getEventHandler());
                    }
                }
            }
            if (type == MEDIATRACK_EVENT_TYPE.AUDIO_TRACK_ADDED || type == MEDIATRACK_EVENT_TYPE.AUDIO_TRACK_REMOVED) {
                boolean isTrackAdded = type == MEDIATRACK_EVENT_TYPE.AUDIO_TRACK_ADDED;
                LogUtil.i("BRTC-StreamObserver", ((isLocal) ? "local" : userId + ", " + streamId) + " audio track changed to " +(isTrackAdded ? "added" : "removed") + ", mute:" + isMuteAudio + ", sourceEnabled:" + collection.isAudioEnable());
                try {
                    if (!isLocal && isAutoRecvMode()) {
                        collection.getStream().enableAudioTrack(!isMuteAudio);
                    } else {
                        collection.getStream().enableAudio(!isMuteAudio);
                    }
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                }
                // Screen-share streams get no audio availability callback; only Big streams report
                // audio.
                if (!isLocal && !isScreenShare) {
                    boolean hasAudio = collection.hasAudio() && collection.isAudioEnable();
                    LogUtil.i("BRTC-StreamObserver", "src.has.a: " + collection.hasAudio() +", src.a.enable: " + collection.isAudioEnable());
                    streamInfo.onUserAudioAvailable(userId, hasAudio, getEventHandler());
                }
            }
        }

        // Common entry for the four track callbacks: snapshot, then post to the worker. A failing
        // snapshot or a dead worker drops the event.
        private void avTrackChanged(VloudStream stream, MEDIATRACK_EVENT_TYPE type) {
            StreamPropertyCollection collection = null;
            try {
                collection = new StreamPropertyCollection(stream);
            } catch (IllegalStateException ex) {
                LogUtil.e("BRTC-Impl", "Exception occurred when processing avTrackChanged callback");
                return;
            }
            if (handler == null || !handlerThread.isAlive()) {
                LogUtil.w("BRTC-Impl", "Proocess avTrackChanged but handler is null");
                return;
            }

            final StreamPropertyCollection finalCollection = collection;
            handler.post(() -> processAVTrackChanged(finalCollection, type));
        }

        /**
         * 当收到云端透传的音频/视频流状态时回调
         *
         * @param stream               视频/音频流所属流
         */

        @Override
        public void onStreamAVStateChange(VloudStream stream, boolean hadAudio, boolean hasVideo) {
            // hadAudio and hasVideo are the relayed enable states. When the app is told, they
            // replace the snapshot's own enable flags.
            StreamPropertyCollection collection = null;
            try {
                collection = new StreamPropertyCollection(stream);
            }  catch (IllegalStateException ex) {
                LogUtil.e("BRTC-Impl", "Exception occurred when processing onStreamAVStateChange callback");
                return;
            }
            if (handler == null || !handlerThread.isAlive()) {
                LogUtil.w("BRTC-StreamObserver", "Process onStreamAVStateChange but handler is null");
                return;
            }

            final StreamPropertyCollection finalCollection = collection;
            handler.post(() -> processStreamAVStateChange(finalCollection, hadAudio, hasVideo));
        }

        private void processStreamAVStateChange(StreamPropertyCollection collection, boolean hadAudio, boolean hasVideo) {
            checkIsOnJavaWorkThread();

            String userId = collection.getUserId();
            boolean isScreenShare = collection.isScreenShare();
            if (!inRoom || userId.isEmpty()) {
                return;
            }
            try {
                LogUtil.i("BRTC-StreamObserver", userId + "StreamUpdate, src.has.a:" + collection.hasAudio() +", src.a.enable:" + hadAudio + ", src.has.v:" + collection.hasVideo() +", src.v.enable:" + hasVideo);
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }

            // Events for the local user are logged only; availability callbacks are for remote
            // users.
            if (userId.equals(localUserId)) {
                return;
            }
            BRTCVloudStream streamInfo = getStreamInfoByStreamType(userId, isScreenShare ? BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub : BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (streamInfo == null) {
                LogUtil.w("BRTC-Impl", "Receive stream av state change but not found its info");
                return;
            }
            if (isScreenShare) {
                streamInfo.onUserSubStreamAvailable(userId, hasVideo, getEventHandler());
            } else {
                streamInfo.onUserVideoAvailable(userId, hasVideo, getEventHandler());
                streamInfo.onUserAudioAvailable(userId, hadAudio, getEventHandler());
            }
        }
        /**
         * 当收到云端透传的流的连接状态时会调
         *
         * @param stream               视频/音频流
         * @param connectionState      视频/音频流的连接状态
         */
        @Override
        public void onStreamConnectionChange(VloudStream stream, VloudStreamImp.ConnectionState connectionState) {
            StreamPropertyCollection collection = null;
            try {
                collection = new StreamPropertyCollection(stream);
            }  catch (IllegalStateException ex) {
                LogUtil.e("BRTC-Impl", "Exception occurred when processing onStreamConnectionChange callback");
                return;
            }
            if (handler == null || !handlerThread.isAlive()) {
                LogUtil.w("BRTC-StreamObserver", "Process onStreamConnectionChange but handler is null");
                return;
            }

            final StreamPropertyCollection finalCollection = collection;
            handler.post(() -> {
                processStreamConnectionChange(finalCollection, connectionState);
            });
        }

        // Worker-only. Maps the native connection state one to one onto BRTCStreamState and stores
        // it on the remote entry. CONNECTING marks the entry as subscribed, CLOSED clears that
        // mark, and other states leave it.
        private void processStreamConnectionChange(StreamPropertyCollection collection, VloudStreamImp.ConnectionState connectionState) {
            checkIsOnJavaWorkThread();
            if (!inRoom || collection.getUserId() == null) {
                return;
            }
            // INITED is the fallback for any state the switch does not list.
            InternalConstant.BRTCStreamState state = InternalConstant.BRTCStreamState.INITED;
            switch (connectionState) {
                case INITED:
                    state = InternalConstant.BRTCStreamState.INITED;
                    break;
                case CONNECTING:
                    state = InternalConstant.BRTCStreamState.CONNECTING;
                    break;
                case FAILED:
                    state = InternalConstant.BRTCStreamState.FAILED;
                    break;
                case DISCONNECTED:
                    state = InternalConstant.BRTCStreamState.DISCONNECTED;
                    break;
                case CONNECTED:
                    state = InternalConstant.BRTCStreamState.CONNECTED;
                    break;
                case CLOSED:
                    state = InternalConstant.BRTCStreamState.CLOSED;
                    break;
            }
            LogUtil.i("BRTC-StreamObserver", collection.getUserId() + ", " + collection.getStreamId()+ " connection state changed to: " + connectionState);

            String userId = collection.getUserId();
            BRTCVloudStream streamInfo = getStreamInfoByStreamType(userId, collection.isScreenShare() ? BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub : BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (streamInfo != null ) {
                streamInfo.setStreamState(state);
                if (state == InternalConstant.BRTCStreamState.CONNECTING) {
                    streamInfo.setSendSubscribe(true);
                } else if (state == InternalConstant.BRTCStreamState.CLOSED) {
                    streamInfo.setSendSubscribe(false);
                }
            }
        }

        /**
         * 流状态回调
         *  @param stream               视频/音频流
         * @param state                视频/音频流当前的状态
         */
        @Override
        public void onStreamStateChange(VloudStream stream, VloudStreamImp.StreamState state) {
            // Runs on the callback thread and writes the state into the stream object itself, cast
            // to VloudStreamImp; nothing is posted to the worker.
            if (stream != null) {
                LogUtil.i("BRTC-StreamObserver", "(" + stream.getUserId() + ") stream state changed to: " + state);
                ((VloudStreamImp) stream).setStreamState(state);
            }
        }

        /**
         * 当收到云端透传的用户流的统计数据时回调
         *
         * @param stream              视频/音频流
         * @param report              流的统计数据
         */
        @Override
        public void onStreamReport(VloudStream stream, VloudStatsReport report) {
            StreamPropertyCollection collection = null;
            try {
                collection = new StreamPropertyCollection(stream);
            }  catch (IllegalStateException ex) {
                LogUtil.e("BRTC-Impl", "Exception occurred when processing onStreamReport callback");
                return;
            }

            if (!inRoom || handler == null) {
                return;
            }
            final StreamPropertyCollection finalCollection = collection;
            handler.post(() -> {
                calculateStatistics(finalCollection, report);
            });
        }

        /**
         * 当收到云端透传的用户流的音频状态时回调
         *
         * @param stream             音频流
         * @param report             音频状态
         */
        @Override
        public void onStreamAudioReport(VloudStream stream, VloudStatsReport report) {
            // Dropped unless in the room with volume evaluation enabled. The user id is read here,
            // on the callback thread.
            String userId = stream.getUserId();
            if (!inRoom || !enableAudioVolume || handler == null) {
                return;
            }
            handler.post(() -> {
                processStreamAudioReport(userId, report);
            });
        }

        // Worker-only. Stores the user's level, then emits the whole table at most once per
        // audioVolumeIntervalMs, with the largest level as the second argument.
        private void processStreamAudioReport(String userId, VloudStatsReport report) {
            checkIsOnJavaWorkThread();
            // audioLevel is scaled by 100 and rounded half up: 0.374 becomes 37.4 + 0.5 = 37.9,
            // cast to 37, while 0.375 becomes 38.0, cast to 38.
            uidToVolumeState.put(userId, (int)(report.audioLevel * 100 + 0.5));

            long currentTimeMs = System.currentTimeMillis();
            // With a 300 ms interval and reports at 1000 and 1200 ms, the first emits and sets
            // reportVolumeTs to 1000. The second is stored but not emitted, since 200 is below
            // 300.
            if (currentTimeMs - reportVolumeTs < audioVolumeIntervalMs) {
                return;
            }
            reportVolumeTs = currentTimeMs;

            // maxVolume starts at 0, so a table holding only zero levels yields 0 as the maximum.
            int maxVolume = 0;
            ArrayList<BRTCDef.BRTCVolumeInfo> volumes = new ArrayList<>();
            for (Map.Entry entry : uidToVolumeState.entrySet()) {
                if (maxVolume < (int)entry.getValue()) {
                    maxVolume = (int)entry.getValue();
                }
                BRTCDef.BRTCVolumeInfo brtcVolumeInfo = new BRTCDef.BRTCVolumeInfo((String) entry.getKey(), (int) entry.getValue());
                volumes.add(brtcVolumeInfo);
            }
            // 各用户音量及其中的最大音量
            getEventHandler().onUserVoiceVolume(volumes, maxVolume);
        }

        /**
         * 当云端透传的流传输发生异常时回调
         *
         * @param s                  流对象
         * @param i                  错误码
         * @param s1                 错误描述信息
         */
        @Override
        public void onStreamFailed(VloudStream s, int i, String s1) {
            LogUtil.e("BRTC-StreamObserver", "!!!!! " + s.getUserId() + " failed, code: "+ i + ", message: " + s1);
        }

        /**
         * 当收到云端透传的sei时触发
         *
         * @param s                  sei所属的流
         * @param bytes              sei内容
         */
        @Override
        public void onRecvSEIMsg(VloudStream s, byte[] bytes) {
           getEventHandler().onRecvSEIMsg(s.getUserId(), bytes);
        }

        /**
         * 当视频发生降级切换时触发
         *
         * @param s                  发生切换的流
         * @param b                  是否降级
         */
        @Override
        public void onVideoSwitch(VloudStream s, boolean b) {
            // Fallback events go to the local or the remote callback according to the stream's own
            // isLocal flag, with b passed through unchanged.
            String userId = s.getUserId();
            boolean local = s.isLocal();
            if (!inRoom) {
                return;
            }
            if (local) {
                getEventHandler().onLocalVideoFallback(b);
            } else {
                getEventHandler().onRemoteVideoFallback(userId, b);
            }
        }

        /**
         * 收到首帧视频时触发
         *
         * @param s                  当前远端视频所属流对象
         * @param startTime          开始时间
         * @param width              视频宽
         * @param height             视频高
         */
        @Override
        public void onFirstVideoFrame(VloudStream s, long startTime , int width, int height) {
            LogUtil.i("BRTC-StreamObserver", s.getStreamId() + " onFirstVideoFrame(" + width + "x" +height + ")");
        }

        /**
         * 收到首帧音频时触发
         *
         * @param s                  当前远端音频所属流对象
         * @param startTime          开始时间
         */
        @Override
        public void onFirstAudioFrame(VloudStream s, long startTime) {
            // Reads the playout volume twice, once for the log line and once for the native
            // report.
            LogUtil.i("BRTC-StreamObserver", "onFirstAudioFrame(" + s.getStreamId() + ", " + startTime + "), current playout volume: " + getAudioPlayoutVolume());
            Logging.report(Logging.Severity.LS_INFO, "VloudRTC", s.getStreamId() + " first audio frame, current playout vol:" + getAudioPlayoutVolume());
            getEventHandler().onFirstAudioFrame(s.getUserId());
        }

        /**
         * 本地首帧视频发送成功后触发
         *
         * @param streamType         流类型
         */
        @Override
        public void onSendFirstLocalVideoFrame(int streamType) {
            LogUtil.i("BRTC-StreamObserver", "onSendFirstLocalVideoFrame, streamType:" + streamType);
            getEventHandler().onSendFirstLocalVideoFrame(streamType);
        }

        /**
         * 本地首帧音频发送成功后触发
         */
        @Override
        public void onSendFirstLocalAudioFrame() {
            // Posted because reading the capture volume needs localStreams, which the worker owns.
            if (handler == null || !handlerThread.isAlive()) {
                return;
            }
            handler.post(() -> processSendFirstLocalAudioFrame());
        }

        // Worker-only. Raises onSendFirstLocalAudioFrame only when the Big stream exists and its
        // record volume can be read; a throwing stream suppresses the callback.
        private void processSendFirstLocalAudioFrame() {
            checkIsOnJavaWorkThread();

            if (null == localStreams) {
                LogUtil.w("BRTC-Impl", "localStreams is null");
                return;
            }
            VloudStream stream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (stream != null) {
                try {
                    int recordVolume = stream.getRecordVolume();
                    LogUtil.i("BRTC-StreamObserver", "onSendFirstLocalAudioFrame, current capture volume: " + recordVolume);
                    Logging.report(Logging.Severity.LS_INFO, "VloudRTC", " first local audio frame sent, current capture vol:" + recordVolume);
                    getEventHandler().onSendFirstLocalAudioFrame();
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public void onSendFirstLocalVideoFrame() {}
    };

    /**
     * Camera device events from CameraCaptureWrapper. Errors and freezes schedule a preview reset
     * on the worker 2000 ms later, up to 10 of each, and report to the app at once. The first
     * camera frame resets both counters.
     */
    private final CameraCaptureWrapper.CameraDeviceEventListener cameraDeviceEventListener = new CameraCaptureWrapper.CameraDeviceEventListener() {
        @Override
        public void onCameraError(String errDesc) {
            LogUtil.e("BRTC-Impl", "Camera error: " + errDesc);
            if (handler != null && handlerThread != null && handlerThread.isAlive()) {
                handler.postDelayed(() -> {
                    // The count is checked when the delayed task runs, not when it is posted, so
                    // errors arriving together can queue many tasks, but at most ten resets run
                    // until a frame resets the count.
                    if (cameraErrorRecoveryCount < 10) {
                        cameraErrorRecoveryCount++;
                        resetPreview();
                    }
                }, 2000L);
            }
            reportError(-1301, errDesc);
        }

        @Override
        public void onCameraDisconnected() {
            LogUtil.w("BRTC-Impl", "Camera disconnected");
            reportError(-1325);
        }

        @Override
        public void onCameraClosed() {
            LogUtil.w("BRTC-Impl", "Camera closed");
        }

        @Override
        public void onCameraFreezed(String errDesc) {
            LogUtil.w("BRTC-Impl", "Camera frozen:" + errDesc);
            if (handler != null && handlerThread != null && handlerThread.isAlive()) {
                handler.postDelayed(() -> {
                    if (cameraFreezedRetryCount < 10) {
                        // A freeze reset also needs local streams; without them the attempt is not
                        // counted.
                        if (localStreams == null) return;
                        cameraFreezedRetryCount++;
                        resetPreview();
                    }
                }, 2000L);
            }
            // The freeze goes straight to onError rather than through reportError; the listener
            // call is the same.
            getEventHandler().onError(-1324, errDesc, null);
        }

        @Override
        public void onCameraSwitchDone(boolean isFrontCamera) {
            if (handler != null && handlerThread != null && handlerThread.isAlive()) {
                handler.post(() -> {
                    VloudRTC.this.isFrontCamera = isFrontCamera;
                    if (localStreams != null) {
                        // The current mirror mode is kept and only the facing flags change: 0x10 |
                        // 0x01 for the front camera, 0x01 otherwise.
                        localStreams.getMainBRTCVloudStream().setMirrorMode(localStreams.getMainBRTCVloudStream().getMirrorMode(), VloudRTC.this.isFrontCamera ? 0x10 | 0x01 : 0x01);
                    }
                });
            }
        }

        @Override
        public void onCameraSwitchError(String errDesc) {
            LogUtil.e("BRTC-Impl", "Camera switch error: " + errDesc);
            reportError(-1316, errDesc);
        }

        @Override
        public void onFirstFrameAvailable() {
            LogUtil.i("BRTC-Impl", "The first camera frame available");
            // Because the counters reset here, the 10-attempt limit applies to each run of
            // failures, not to the whole session.
            cameraErrorRecoveryCount = 0;
            cameraFreezedRetryCount = 0;
        }
    };

    /**
     * initNativeLogSink drops native log lines whose tag starts with one of these prefixes, after
     * the level check.
     */
    private final String nativeTagBlacklist[] = {
            "turn_port",
            "p2p_transport",
            "dtls_srtp_transport",
            "channel",
            "basic_port_allocator",
            "acm_receiver",
            "remote_ntp_time_estimator",
            "audio_device_buffer",
            "video_render_frames",
            "render_delay_buffer"
    };

    /**
     * Latest scaled level for each user who reported audio. Written on the worker, cleared per
     * user on leave, and emitted whole by processStreamAudioReport.
     */
    private final ConcurrentHashMap<String, Integer> uidToVolumeState = new ConcurrentHashMap<>();

    /**
     * Accumulator drained on every tick by timerStatistics; touched only under statisticsLock.
     */
    private final BRTCStatistics statistics = new BRTCStatistics();


    /**
     * Set in joinRoom's worker task; onRoomJoined subtracts it to get the join duration in ms.
     */
    private long roomEnterTime = 0;

    /**
     * Builds and initialises the instance. init must run after the constructor, so that the extra
     * parameters parsed there shape the native setup.
     */
    public static VloudRTC createVloudRTC(BRTCInternalParams params) {
        VloudRTC vloudRTC = new VloudRTC(params);
        vloudRTC.init();
        return vloudRTC;
    }

    /**
     * Worker-only. Switches a remote entry between its published video layers. Nothing happens for
     * a missing entry, an entry already of that type, or a stream with a single layer. Otherwise
     * Small selects layer 0 with the SUB profile, and any other type selects layer 1 with BIG.
     */
    private void switchStreamIndex(BRTCVloudStream stream, int type) {
        checkIsOnJavaWorkThread();

        if (stream == null) {
            LogUtil.w("BRTC-Impl", "Not found BRTCVloudStream by type(" + type + ")");
            return;
        }
        // Compared by value, so asking for the entry's current type returns before the stream is
        // touched.
        if (stream.getStreamType().getValue() == type) {
            Log.v("BRTC-Impl", "Same stream type(" + type + "), skip switch");
            return;
        }
        VloudStream vloudStream = stream.getVloudStream();
        if (vloudStream == null) {
            LogUtil.w("BRTC-Impl", "Not found VloudStream by type(" + type + ")");
            return;
        }
        try {
            // Only streams published with more than one video layer can be switched.
            if (vloudStream.getConfig() != null && vloudStream.getConfig().getVideoStreamCount() > 1) {
                stream.setStreamType(BRTCDef.BRTCVideoStreamType.fromInt(type));
                // Small maps to index 0; Big or Sub passed here map to 1.
                int streamIndex = type == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSmall.ordinal() ? 0 : 1;
                LogUtil.i("BRTC-Impl", "Switch stream index to " + streamIndex + " for " + stream.getStreamId());
                vloudStream.getConfig().setVideoProfile(streamIndex == 0
                        ? VloudStreamConfig.VideoProfile.SUB
                        : VloudStreamConfig.VideoProfile.BIG);
                vloudStream.toggleVideoStream(streamIndex);
            }
        } catch (IllegalStateException e) {
            LogUtil.e("BRTC-Impl", "Failed to switch stream index for stream id: " + vloudStream.getStreamId());
            e.printStackTrace();
        }
    }

    /**
     * Worker-only. Empties each user's streams before dropping the users, without unsubscribing or
     * disposing them. joinRoom calls it at the start of a session.
     */
    private void clearRemoteUserMap() {
        checkIsOnJavaWorkThread();

        for (BRTCVloudStreamWrapper streamWrapper : remoteUsers.values()) {
            if (streamWrapper != null) {
                streamWrapper.removeAll();
            }
        }
        remoteUsers.clear();
    }

    /**
     * Never returns null: without a listener, each call gets a new NullBRTCListener, so callbacks
     * can be raised without checks.
     */
    final BRTCListener getEventHandler() {
        return eventHandler != null ? eventHandler : new NullBRTCListener();
    }

    public VloudBeautyManager getVloudBeautyManager() {
        return VloudClient.getVloudBeautyManager();
    }

    /**
     * Reads the live facing from the camera wrapper, not the isFrontCamera field; with no wrapper
     * it answers front.
     */
    public boolean isFrontCamera() {
        CameraCaptureWrapper wrapper = cameraCaptureWrapper;
        CameraCaptureWrapper.CameraFacing cameraFacing = wrapper == null ? CameraCaptureWrapper.CameraFacing.FRONT : wrapper.getCameraFacing();
        return cameraFacing == CameraCaptureWrapper.CameraFacing.FRONT;
    }

    /**
     * Wraps the listener together with mainHandler and hands the same wrapper to the screen
     * capturer, so screen-share events go to the same place. Calling it again replaces both.
     */
    @Override
    public void setListener(BRTCListener listener) {
        eventHandler = new MainThreadProxyEventHandler(mainHandler, listener);
        if (screenCapture != null) {
            screenCapture.setEventHandler(eventHandler);
        }
    }

    /**
     * Stops statistics, hides the screen-share window and stops the API task thread, then runs the
     * teardown task: on the worker when it is alive, otherwise inline on the calling thread. The
     * task unsubscribes and disposes remote streams, disposes local streams and releases the
     * camera and orientation helpers. It then releases the screen thread and the library globals.
     */
    @Override
    public void destroy() {
        LogUtil.i("BRTC-Impl", "VloudRTC destroy, handler: " + handler + ", handlerThread:" + handlerThread);
        unInitStatisticsReporter();
        if (screenCapture != null) {
            screenCapture.hideFloatingWindow();
            screenCapture.setHandler(null);
        }

        // The API task thread is stopped with quitSafely and joined for up to 2000 ms. On
        // interrupt, the flag is set again so the caller still sees it.
        HandlerManager.instance().getApiTaskThread().quitSafely();
        try {
            HandlerManager.instance().getApiTaskThread().join(2000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }

        // The same steps must run whether or not the worker is alive, hence one Runnable used both
        // ways.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                cameraView = null;
                screenView = null;

                if (remoteUsers != null) {
                    for (Map.Entry<String, BRTCVloudStreamWrapper> entry : remoteUsers.entrySet()) {
                        BRTCVloudStreamWrapper streamWrapper = entry.getValue();
                        if (streamWrapper != null) {
                            for (BRTCVloudStream stream : streamWrapper.getAllStreams()) {
                                if (stream != null) {
                                    unsubscribe(stream);
                                    VloudStream vloudStream = stream.getVloudStream();
                                    if (vloudStream != null) {
                                        vloudStream.dispose();
                                    }
                                }
                            }
                            streamWrapper.removeAll();
                        }
                    }
                    remoteUsers.clear();
                }

                // A failure inside dispose is printed, and localStreams is still set to null.
                try {
                    if (localStreams != null) {
                        localStreams.dispose();
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    localStreams = null;
                }

                enableAudioVolume = false;
                if (orientationEventListener != null) {
                    orientationEventListener.setListener(null);
                    orientationEventListener = null;
                }

                if (cameraCaptureWrapper != null) {
                    cameraCaptureWrapper.dispose();
                    cameraCaptureWrapper = null;
                }

                clearRemoteUserMap();

                // Removes the foreground and background listener added in init.
                Utils.getActivityLifecycle().removeOnAppStatusChangedListener(VloudRTC.class);

                unInitScreenCapturer();
                // Library globals go last, after every stream and capturer built on them has been
                // released.
                VloudClient.uninitGlobals();
            }
        };
        if (handlerThread == null || !handlerThread.isAlive() || handler == null) {
            LogUtil.d("BRTC-Impl", "handlerThread is not alive");
            task.run();
        } else {
            handler.removeCallbacks(statisticsProcess);
            handler.post(task);
        }

        // super.destroy runs only on API 18 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            super.destroy();
        }
    }

    /**
     * Attaches to the shared worker from HandlerManager when none is set, since leaveRoom nulls
     * it. On the worker, it checks the params and builds fresh local and remote state plus
     * JoinConfig. It then starts the join and adds the main local stream entry. params must be a
     * BRTCInternalParams, as it is cast.
     */
    @Override
    public void joinRoom(final BRTCDef.BRTCParams params) {
        if (handlerThread != null) {
            LogUtil.i("BRTC-Impl", "joinRoom, handlerThread = " + handlerThread + "-" + handlerThread.getThreadId());
        } else {
            handler = HandlerManager.instance().getVloudJava();
            handlerThread = HandlerManager.instance().getVloudJavaThread();
        }

        if (handler != null && handlerThread != null && handlerThread.isAlive()) {
            handler.post(() -> {
                BRTCInternalParams param = (BRTCInternalParams) params;
                // The user id is checked before the token; either one missing reports its error
                // code and nothing else happens.
                if (param.userId == null) {
                    reportError(-3319);
                    return;
                }
                if (param.token == null) {
                    reportError(-2001);
                    return;
                }

                localUserId = param.userId;
                roomId = param.roomId;
                roleType = param.role;
                roomType = param.roomType.ordinal();
                silence = param.silecne;
                // A new LocalStreamWrapper replaces any previous one on every join.
                localStreams = new LocalStreamWrapper(localUserId, client);
                clearRemoteUserMap();

                config = new JoinConfig();
                config.roomId = param.roomId;
                config.userId = param.userId;
                config.roomType = param.roomType.ordinal();
                config.isSilence = param.silecne;
                config.platform = "Android";
                // The same version string is given to VloudDevice in init.
                config.version = "2.2.7";
                // customInfo comes from the comments extra parameter, so brtc.app.config must be
                // set before joining to be included.
                config.customInfo = getJoinCustomConfig(comments);
                config.videoLoss = param.videoLoss;
                config.audioLoss = param.audioLoss;
                config.downVideoLoss = param.downVideoLoss;
                config.downAudioLoss = param.downAudioLoss;
                config.videoFrameRate = param.videoFrameRate;
                config.videoInterval = param.videoInterval;
                config.audioInterval = param.audioInterval;
                config.retryInterval = param.retryInterval;
                config.retryTimes = param.retryTimes;
                config.proxiesInfo = param.services;
                config.timestampDiff = param.timestampDiff;
                config.isSpeedConnect = param.isSpeedConnect;
                config.enableLogReport = param.enableLogReport;
                // Zero keeps the redundancy set in init (10.0); any other value replaces it
                // process-wide.
                if (param.audioRedundancy != 0) {
                    VloudClient.setOpusEncodeRedundancy(param.audioRedundancy);
                }

                // The outcome comes back through clientObserver: onRoomJoined on success, or the
                // failure and connection callbacks.
                client.joinRoom(config, param.token);

                // Recorded right after the request, so the reported enter time covers the server
                // round trip.
                roomEnterTime = System.currentTimeMillis();

                // Set as soon as the join is requested, before the server confirms, so stream
                // callbacks are processed from then on.
                inRoom = true;

                // The main entry gets a random UUID as its id; no VloudStream exists until
                // prepareLocalStream runs.
                localStreams.addStream(UUID.randomUUID().toString(), BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            });
        }
    }


    /**
     * Stops statistics and the screen-share service, posts the teardown to the worker, then quits
     * the worker with quitSafely and joins it for up to 2000 ms. quitSafely still delivers
     * messages already due, so the posted teardown, client.leaveRoom included, runs before the
     * looper ends. handler and handlerThread are then null, so API calls return early until
     * joinRoom fetches a worker again.
     */
    private void leaveRoom(BRTCDef.BRTC_EXIT_ROOM_REASON reason) {
        LogUtil.i("BRTC-Impl", "leaveRoom, reason:" + reason);
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "leave room: " + reason);
        unInitStatisticsReporter();
        if (screenCapture != null) {
            screenCapture.hideFloatingWindow();
            // The media service started for screen sharing on Android 10 and later is stopped here
            // as well.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                context.stopService(new Intent(context, MediaService.class));
            }
        }

        if (handler != null && handlerThread != null && handlerThread.isAlive()) {
            handler.post(() -> {
                cameraView = null;
                screenView = null;

                for (Map.Entry<String, BRTCVloudStreamWrapper> entry : remoteUsers.entrySet()) {
                    BRTCVloudStreamWrapper streamWrapper = entry.getValue();
                    if (streamWrapper != null) {
                        for (BRTCVloudStream stream : streamWrapper.getAllStreams()) {
                            if (stream != null) {
                                unsubscribe(stream);
                                VloudStream vloudStream = stream.getVloudStream();
                                if (vloudStream != null) {
                                    try {
                                        // The observer is detached before the stream is disposed;
                                        // errors from a stream already torn down are printed.
                                        vloudStream.unregisterObserver();
                                        vloudStream.dispose();
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        streamWrapper.removeAll();
                    }
                }
                remoteUsers.clear();

                try {
                    if (localStreams != null) {
                        localStreams.dispose();
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    localStreams = null;
                }

                inRoom = false;
                // The client leaves last, after every remote and local stream has been released.
                client.leaveRoom();
                LogUtil.i("BRTC-Impl", "Native leave room finished");
            });

            if (handlerThread != null) {
                handlerThread.quitSafely();
                try {
                    handlerThread.join(2000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
                handlerThread = null;
                handler = null;
            }

        }

    }

    @Override
    public void leaveRoom() {
        leaveRoom(BRTCDef.BRTC_EXIT_ROOM_REASON.ACTIVE);
    }

    /**
     * No-op when the role is unchanged. Becoming audience mutes local audio and video, which can
     * unpublish the main stream. The listener, if set, gets 0 and an empty message.
     */
    @Override
    public void switchRole(BRTCDef.BRTCRoleType role) {
        if (role == roleType) {
            return;
        }

        LogUtil.i("BRTC-Impl", "switchRole: " + role);
        roleType = role;
        if (roleType == BRTCDef.BRTCRoleType.BRTCRoleAudience) {
            muteLocalAudio(true);
            muteLocalVideo(true);
        }
        if (eventHandler != null) {
            eventHandler.onSwitchRole(0, "");
        }
    }

    /**
     * The microphone permission check runs on the main thread and only reports. The quality is
     * stored either way and takes effect when prepareLocalStream next builds a camera stream.
     */
    @Override
    public void startLocalAudio(BRTCDef.BRTCAudioQuality quality) {
        LogUtil.i("BRTC-Impl", "startLocalAudio with quality :" + quality);

        if (mainHandler == null) {
            return;
        }

        mainHandler.post(() -> {
            if (!CameraCaptureWrapper.hasMicPhonePermission(context)) {
                reportError(-1317);
            }
        });

        audioQuality = quality;

        if (handler != null && handlerThread != null && handlerThread.isAlive()) {
            handler.post(client::startLocalAudio);
        }
    }

    @Override
    public void stopLocalAudio() {
        LogUtil.i("BRTC-Impl", "stopLocalAudio");

        if (handler != null && handlerThread != null && handlerThread.isAlive()) {
            handler.post(client::stopLocalAudio);
        }
    }

    /**
     * Audience cannot unmute, and unmuting without microphone permission reports an error. On the
     * worker, the main stream is published when audio is the first of audio and video to unmute,
     * and withdrawn when audio is the last to mute. The audio track is then enabled or disabled.
     */
    @Override
    public void muteLocalAudio(boolean mute) {
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "mute local audio: " + mute);

        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        if (roleType == BRTCDef.BRTCRoleType.BRTCRoleAudience && !mute) {
            return;
        }

        handler.post(() -> {

            if (!mute && !hasAudioPurview()) {
                reportError(-1317);
                return;
            }
            if (localStreams != null) {
                BRTCStream stream = localStreams.getBRTCStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                if (stream != null) {
                    // Example: video muted and audio muted, then mute(false). isMuteVideo is true
                    // and false differs from the stored true, so the stream is published. While
                    // video is live, audio changes never toggle publishing.
                    if (stream.isMuteVideo() && (mute != stream.isMuteAudio())) {
                        togglePublishStream(!mute);
                    }
                    stream.setMuteAudio(mute);
                } else {
                    LogUtil.i("BRTC-Impl", "muteLocalAudio BRTCStream is null!!!");
                }
                VloudStream vloudStream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                if (vloudStream != null) {
                    try {
                        vloudStream.enableAudio(!mute);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.i("BRTC-Impl", "muteLocalAudio VloudStream is null!!!");
                }
            } else {
                LogUtil.i("BRTC-Impl", "muteLocalAudio localStreams is null!!!");
            }
        });
    }

    /**
     * Video counterpart of muteLocalAudio: camera permission is needed to unmute, and publishing
     * toggles only while audio is muted.
     */
    @Override
    public void muteLocalVideo(boolean mute) {
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "mute local video: " + mute);
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        if (roleType == BRTCDef.BRTCRoleType.BRTCRoleAudience && !mute) {
            return;
        }

        handler.post(() -> {

            if (!mute && !hasVideoPurview()) {
                reportError(-1314);
                return;
            }
            if (localStreams != null) {
                BRTCStream stream = localStreams.getBRTCStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                if (stream != null) {
                    if (stream.isMuteAudio() && (mute != stream.isMuteVideo())) {
                        togglePublishStream(!mute);
                    }
                    stream.setMuteVideo(mute);
                } else {
                    LogUtil.i("BRTC-Impl", "muteLocalVideo BRTCStream is null!!!");
                }
                VloudStream vloudStream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                if (vloudStream != null) {
                    try {
                        vloudStream.enableVideo(!mute);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.i("BRTC-Impl", "muteLocalVideo VloudStream is null!!!");
                }
            } else {
                LogUtil.i("BRTC-Impl", "muteLocalVideo localStreams is null!!!");
            }
        });
    }

    /**
     * Worker-only. Records the mute on the entry and applies it to the track in auto-receive mode,
     * or to the stream otherwise. On unmute, an unsubscribed stream is subscribed so audio can
     * start.
     */
    private void muteRemoteAudioStreamInternal(BRTCVloudStream stream, boolean mute) {
        checkIsOnJavaWorkThread();

        if (stream == null) {
            LogUtil.w("BRTC-Impl", "Try to mute remote stream audio but stream object is null");
            return;
        }
        stream.setMutedAudio(mute);
        VloudStream vloudStream = stream.getVloudStream();
        if (vloudStream != null) {
            try {
                LogUtil.i("BRTC-Impl", "muteRemoteAudioStreamInternal(" + vloudStream.getUserId() + ") enableAudio:" + !mute);
                if (isAutoRecvMode()) {
                    vloudStream.enableAudioTrack(!mute);
                } else {
                    vloudStream.enableAudio(!mute);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        if (!mute && !stream.isSendSubscribe()) {
            LogUtil.i("BRTC-Impl", "subscribe stream(" + stream.getStreamId() + ") because unmute audio");
            subscribe(stream);
        }
    }

    /**
     * Posts to the worker, and the request is forced to mute while isAudioAllMute is on. In a BIG
     * room, an unmute becomes a server query for the user, whose answer subscribes the stream
     * through onQueryUser. Otherwise the Big entry is muted or unmuted directly.
     */
    @Override
    public void muteRemoteAudio(String uid, boolean mute) {
        LogUtil.i("BRTC-Impl", "muteRemoteAudio: uid:" + uid + ", mute:" + mute + ", isAudioAllMute:" + isAudioAllMute);
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "mute remote audio(" + uid + "): " + mute + ", " + isAudioAllMute);

        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            final boolean forceMute = isAudioAllMute || mute;
            if (roomType == BRTCInternalParams.BRTCRoomType.BIG.ordinal() && !forceMute) {
                LogUtil.d("BRTC-Impl", "roomType: " + roomType + ", Need to search user from server");
                queryUser(new String[]{uid});
            } else {
                BRTCVloudStream stream = getStreamInfoByStreamType(uid, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                if (stream == null) {
                    LogUtil.w("BRTC-Impl", "Not found this stream(uid:" + uid + "), cannot mute");
                    return;
                }

                muteRemoteAudioStreamInternal(stream, forceMute);
            }
        });
    }

    /**
     * Sets the global flag and applies the value to every remote entry, Sub entries included.
     * Streams published later pick the flag up in processStreamPublished.
     */
    @Override
    public void muteAllRemoteAudio(boolean mute) {
        LogUtil.i("BRTC-Impl", "muteAllRemoteAudio: " + mute);
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            isAudioAllMute = mute;

            for (Map.Entry<String, BRTCVloudStreamWrapper> entry : remoteUsers.entrySet()) {
                BRTCVloudStreamWrapper wrapper = entry.getValue();
                if (wrapper != null) {
                    for (BRTCVloudStream stream : wrapper.getAllStreams()) {
                        muteRemoteAudioStreamInternal(stream, mute);
                    }
                }

            }
        });
    }


    /**
     * Video counterpart of muteRemoteAudioStreamInternal: record, apply to track or stream by
     * receive mode, and subscribe on unmute if not yet subscribed.
     */
    private void muteRemoteVideoStreamInternal(BRTCVloudStream stream, boolean isMute) {
        checkIsOnJavaWorkThread();
        if (stream == null) {
            LogUtil.w("BRTC-Impl", "Try to mute remote stream audio but stream object is null");
            return;
        }
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "mute remote video(" + stream.getUserId() + ", " + stream.getStreamId() + "): " + isMute + ", " + isVideoAllMute);
        stream.setMutedVideo(isMute);
        VloudStream vloudStream = stream.getVloudStream();
        if (vloudStream != null) {
            try {
                if (isAutoRecvMode()) {
                    vloudStream.enableVideoTrack(!isMute);
                } else {
                    vloudStream.enableVideo(!isMute);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        if (!isMute && !stream.isSendSubscribe()) {
            LogUtil.i("BRTC-Impl", "Subscribe stream(" + stream.getStreamId() + ") since unmute video");
            subscribe(stream);
        }
    }

    /**
     * Shared by both muteRemoteVideoStream overloads. Follows the same BIG-room rule as
     * muteRemoteAudio. Otherwise it looks up the entry for the given type, where any type other
     * than Sub resolves to Big.
     */
    private void muteRemoteVideoStreamByType(int type, final String userId, final boolean isMute) {
        LogUtil.i("BRTC-Impl", "muteRemoteVideoStreamByType(" + type + "), uid:" + userId + ", mute:" + isMute);
        if (null == handler || null == handlerThread || !handlerThread.isAlive()) {
            return;
        }
        handler.post(() -> {
            boolean isMuteInternal = isVideoAllMute || isMute; // 开启全局静音或是关闭该用户则设置为静音
            if (roomType == BRTCInternalParams.BRTCRoomType.BIG.ordinal() && !isMuteInternal) {
                LogUtil.d("BRTC-Impl","roomType: " + roomType + ", Need to search user from server");
                queryUser(new String[]{userId});
            } else {
                BRTCVloudStream vloudStream = getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.fromInt(type));
                if (null == vloudStream) {
                    LogUtil.w("BRTC-Impl", "Not found stream info by id(" + userId + "), cannot set video mute state");
                } else {
                    muteRemoteVideoStreamInternal(vloudStream, isMuteInternal);
                }
            }
        });
    }

    /**
     * 停止/开始接收指定的远端视频流
     */
    @Override
    public void muteRemoteVideoStream(final String userId, final boolean isMute) {
        // Passes the Big type's ordinal as the int type.
        muteRemoteVideoStreamByType(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig.ordinal(), userId, isMute);
    }

    /**
     * 停止/开始接收指定的远端视频流
     */
    @Override
    public void muteRemoteVideoStream(final String userId, final int type, final boolean isMute) {
        muteRemoteVideoStreamByType(type, userId, isMute);
    }

    /**
     * 停止/开始接收所有的远端视频流
     * 当您不想显示任何一路远程画面时，可以调用该函数把所有远程画面都停掉。
     */
    @Override
    public void muteAllRemoteVideoStreams(final boolean isMute) {
        // Sets isVideoAllMute and applies it to every remote entry, Sub included.
        LogUtil.i("BRTC-Impl", "muteAllRemoteVideoStreams: " + isMute);
        if (null == handler || null == handlerThread || !handlerThread.isAlive()) {
            return;
        }
        handler.post(() -> {
            isVideoAllMute = isMute;
            for (Map.Entry<String, BRTCVloudStreamWrapper> entry : remoteUsers.entrySet()) {
                BRTCVloudStreamWrapper streamWrapper = entry.getValue();
                if (streamWrapper == null) {
                    continue;
                }
                for (BRTCVloudStream stream : streamWrapper.getAllStreams()) {
                    muteRemoteVideoStreamInternal(stream, isMute);
                }
            }
        });
    }


    /**
     * 设置远端流音量
     */
    @Override
    public void setRemoteAudioVolume(final String userId, final int volume) {
        // Volume is clamped to 0..100 and divided by 10 for the stream: 150 becomes 100 and then
        // 10.0, 35 becomes 3.5, and -5 becomes 0.0. Only the user's Big entry is affected.
        LogUtil.i("BRTC-Impl", "setRemoteAudioVolume: uid:" + userId + ", volume:" + volume);
        if (null == handler || null == handlerThread || !handlerThread.isAlive()) {
            return;
        }
        handler.post(() -> {
            BRTCVloudStream stream = getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (stream == null) {
                return;
            }
            VloudStream vloudStream = stream.getVloudStream();
            if (vloudStream == null) {
                return;
            }
            try {
                final int clamp = Math.min(Math.max(volume, 0), 100);
                vloudStream.setVolume((double) clamp / 10);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 设置视频编码器的编码参数
     */
    @Override
    public void setVideoEncoderParam(final BRTCSendVideoConfig params) {
        // Equal configs return at once. Otherwise the new config replaces videoConfig and, when a
        // main stream exists, the stream is unpublished, released, rebuilt with the new settings
        // and published again.
        if (videoConfig.configEquals(params)) {
            return;
        }
        if (null == handler || null == handlerThread || !handlerThread.isAlive()) {
            return;
        }
        LogUtil.i("BRTC-Impl", "setVideoEncoderParam: " + params.toString());
        handler.post(() -> {
            videoConfig = params;
            if (localStreams != null && localStreams.isMainStreamExist()) {
                releaseLocalStream(true, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                try {
                    // videoConfig now refers to the caller's params object, so
                    // prepareLocalStream's snap to the closest camera size overwrites that
                    // object's resolution fields.
                    if (prepareLocalStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig, false)) {
                        VloudStream stream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                        client.addStream(stream);
                        stream.publish();
                    } else {
                        LogUtil.e("BRTC-Impl", "Failed to create local video stream");
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置声音编码器的编码参数
     */
    @Override
    public void setAudioEncoderConfiguration(final BRTCSendAudioConfig params) {
        // Only stored; it reaches a stream the next time prepareLocalStream builds one.
        if (null == handler || null == handlerThread || !handlerThread.isAlive()) {
            return;
        }
        handler.post(() -> {
            audioConfig = params;
            if (audioConfig != null) {
                LogUtil.i("BRTC-Impl", "Set audio encoder config: " + audioConfig);
            }
        });
    }

    /**
     * Every method that takes a view needs a BRTCAdaptCanvas, because setupCanvas creates and
     * swaps the canvas inside it.
     */
    private boolean checkVideoViewType(BRTCVideoView view) {
        if (!(view instanceof BRTCAdaptCanvas)) {
            LogUtil.e("BRTC-Impl", "Wrong video view type, use BRTCAdaptCanvas");
            return false;
        }
        return true;
    }

    /**
     * 启动本地摄像头预览
     */
    @Override
    public void startLocalPreview(boolean isFrontCamera, BRTCVideoView view) {
        // Records the view and facing on the calling thread, then needs a joined room. If screen
        // sharing holds the Big slot, it stops sharing and returns without preview. Otherwise
        // canvas setup runs on the main thread. Stream creation, camera facing, optional publish,
        // preview and rendering then run on the worker.
        if (!checkVideoViewType(view)) {
            return;
        }
        cameraView = view;
        this.isFrontCamera = isFrontCamera;
        if (localStreams == null) {
            LogUtil.w("BRTC-Impl", "Start local video preview need to join room first");
            return;
        }
        // 屏幕共享占用大流时先停止屏幕共享
        if (screenCapture.isEnabled() && ScreenType==BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig) {
            stopScreenCapture();
            return;
        }
        // 获取本地主流
        BRTCVloudStream stream = localStreams.getMainBRTCVloudStream();

        // 主流尚未创建时生成新的流ID
        if (stream.getStreamId().equals("null")) {
            String streamID = UUID.randomUUID().toString();
            localStreams.addStream(streamID, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            stream = localStreams.getMainBRTCVloudStream();
        }

        // A view whose canvas the main entry already renders is ignored, so repeat calls do not
        // add duplicate canvases.
        if (stream.findCanvas(((BRTCAdaptCanvas) view).getCanvas()) != null) {
            LogUtil.w("BRTC-Impl", "Already set preview video view(" + view + ")");
            return;
        }
        // 监听屏幕方向变化
        orientationEventListener.enable();
        if (mainHandler == null) {
            return;
        }

            // 供 lambda 使用的不可变引用
            BRTCVloudStream tempStream = stream;
            // setupCanvas must run on the main thread, and the worker step is posted only
            // afterwards, so the view's new canvas exists before rendering starts.
            mainHandler.post(() -> {
                setupCanvas(view, "local_" + tempStream.getUserId(), true);
                if (null == handler || null == handlerThread || !handlerThread.isAlive()) {
                    return;
                }
                handler.post(() -> {
                    // A false result, from missing permission or no capturer, stops here before
                    // any camera change.
                    if (!prepareLocalStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig, false)) {
                        LogUtil.e("BRTC-Impl", "Failed to create local stream, cannot start preview");
                        return;
                    }
                    CameraCaptureWrapper.CameraFacing cameraFacing = isFrontCamera ? CameraCaptureWrapper.CameraFacing.FRONT : CameraCaptureWrapper.CameraFacing.BACK;
                    // A facing change is applied by switching the running camera; the final facing
                    // comes back through onCameraSwitchDone.
                    if(cameraCaptureWrapper!=null && cameraFacing!=cameraCaptureWrapper.getCameraFacing()) {
                        cameraCaptureWrapper.setCameraFacing(cameraFacing);
                        cameraCaptureWrapper.switchCamera();
                    }
                    try {
                        VloudStream vloudStream = tempStream.getVloudStream();
                        // Publishing here depends on isCameraPublish. In the mute paths,
                        // togglePublishStream publishes instead.
                        if (isCameraPublish) {
                            client.addStream(vloudStream);
                            vloudStream.publish();
                        }
                        // preview is called once per preview session and is reset by
                        // stopLocalPreviewInternal.
                        if (!isCameraPreview) {
                            vloudStream.preview();
                            isCameraPreview = true;
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    // 设置完新的canvas后更新render方向 (前置摄像头为 16, 否则为 0)
                    tempStream.setMirrorMode(mVideoRenderMirror, this.isFrontCamera ? 16 : 0);
                    BRTCAdaptCanvas canvasView = (BRTCAdaptCanvas) view;

                    // Render starts after the mirror update above, so the first frame is already
                    // drawn with the current mirror and facing flags.
                    tempStream.renderCanvas(canvasView.getCanvas(), new FirstRenderListener((width, height, canvas) -> {
                        LogUtil.i("BRTC-Impl", "First local video frame rendered, stream: " + tempStream.getStreamId());
                    }, canvasView));
                });
            });

    }

    /**
     * Worker-only. Turns the orientation watcher off and drops the camera view. It stops the Big
     * stream preview and clears its canvases unless screen sharing occupies the Big slot, and it
     * always stops camera capture.
     */
    private void stopLocalPreviewInternal() {


        orientationEventListener.disable();
        isCameraPreview = false;

        cameraView = null;
        try {
            // 未开启屏幕共享, 或屏幕共享使用辅流时, 停止摄像头预览并清除画布
            if (localStreams != null && (!screenCapture.isEnabled() || ScreenType==BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub)) {
                // 这里停掉本地的视频预览
                VloudStream stream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                if (stream != null) {
                    stream.unPreview();
                }
                localStreams.getMainBRTCVloudStream().clearAllCanvas();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (cameraCaptureWrapper != null) {
            cameraCaptureWrapper.stopCapture();
        }

    }

    /**
     * 结束本地视频的预览
     */
    @Override
    public void stopLocalPreview() {
        if (null == handler || null == handlerThread || !handlerThread.isAlive()) {
            LogUtil.w("BRTC-Impl", "Cannot stop local preview because handler thread had been destroyed");
            return;
        }
        handler.post(this::stopLocalPreviewInternal);
    }

    /**
     * 为本地摄像头增加一个预览画布
     */
    @Override
    public void addLocalPreview(BRTCVideoView view) {
        // Creates a canvas on the main thread. Then, on the worker, it reapplies the current
        // mirror mode and adds the canvas to the main local entry.
        if (!checkVideoViewType(view)) {
            return;
        }
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(() -> {
            if (localStreams == null) {
                return;
            }
            setupCanvas(view, "local_" + localStreams.getMainBRTCVloudStream().getUserId(), true);
            if (null == handler || null == handlerThread || !handlerThread.isAlive()) {
                return;
            }
            handler.post(() -> {
                BRTCVloudStream vloudStream = localStreams.getMainBRTCVloudStream();
                vloudStream.setMirrorMode(mVideoRenderMirror , isFrontCamera ? 16 : 0);
                BRTCAdaptCanvas canvasView = (BRTCAdaptCanvas) view;
                // addRenderCanvas returns the canvas count after adding.
                int canvasCount = vloudStream.addRenderCanvas(canvasView.getCanvas());
                LogUtil.i("BRTC-Impl", "After adding local preview canvas, current canvas count: " + canvasCount);
            });
        });
    }

    /**
     * 为本地摄像头减少指定预览画布
     */
    @Override
    public void removeLocalPreview(BRTCVideoView view) {
        // Removes the canvas the view currently holds; the count after removal is logged.
        if (!checkVideoViewType(view)) {
            return;
        }
        if (null == handler || null == handlerThread || !handlerThread.isAlive()) {
            return;
        }
        handler.post(() -> {
            if (localStreams == null) {
                return;
            }
            LogUtil.i("BRTC-Impl", "Remove local preview canvas (" + view + ")");
            int canvasCount = localStreams.getMainBRTCVloudStream().removeRenderCanvas(((BRTCAdaptCanvas) view).getCanvas());
            LogUtil.i("BRTC-Impl", "After removing local preview canvas, current canvas count: " + canvasCount);
        });
    }

    /**
     * 在本地图像的预览过程中，更新预览镜像模式。
     */
    @Override
    public void setLocalViewMirror(InternalConstant.BRTC_VIDEO_MIRROR_MODE mode) {
        // The mode is stored only when local streams exist, and it is applied with the facing
        // flags of the current camera.
        if (null == handler || null == handlerThread || !handlerThread.isAlive()) {
            return;
        }
        handler.post(() -> {
            if (localStreams == null) {
                return;
            }
            mVideoRenderMirror = mode;
            // 更新本地主流的镜像模式
            localStreams.getMainBRTCVloudStream().setMirrorMode(mode,isFrontCamera ? 16 : 0);
        });
    }

    /**
     * Only Enable maps to horizontal mirroring; the facing argument is always 0 for remote
     * entries.
     */
    @Override
    public void setRemoteViewMirror(final String userId, BRTCDef.BRTCVideoStreamType type, BRTCDef.BRTCVideoMirrorType mirror) {
        if (null == handler || null == handlerThread || !handlerThread.isAlive()) {
            return;
        }
        handler.post(() -> {
            BRTCVloudStream stream = getStreamInfoByStreamType(userId, type);
            if (stream == null) {
                return;
            }
            InternalConstant.BRTC_VIDEO_MIRROR_MODE internalMirror = InternalConstant.BRTC_VIDEO_MIRROR_MODE.NONE;
            if (mirror == BRTCDef.BRTCVideoMirrorType.BRTCVideoMirrorTypeEnable) {
                internalMirror = InternalConstant.BRTC_VIDEO_MIRROR_MODE.HORIZONTAL;
            }
            stream.setMirrorMode(internalMirror, 0);
        });
    }

    /**
     * 启动视频画面的显示
     */
    @Override
    public void startRemoteView(final String userId, final int type, BRTCVideoView view) {
        // The main thread sets up the canvas; the worker subscribes if needed, unmutes video and
        // starts rendering. Sub streams are always subscribed. Big streams are subscribed here
        // only outside auto-receive mode, and only when audio and video are not both muted.
        if (!checkVideoViewType(view)) {
            return;
        }
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(() -> {
            setupCanvas(view, userId, false);
            if (null == handler || null == handlerThread || !handlerThread.isAlive()) {
                return;
            }
            handler.post(() -> {
                BRTCVloudStream brtcVloudStream = getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.fromInt(type));
                if (brtcVloudStream == null) {
                    LogUtil.e("BRTC-Impl", "Cannot start remote video view (uid: " + userId + ", type: " + type + " since stream info not found");
                    return;
                }
                // 辅流总是订阅; 非自动接收模式下, 音视频未同时静音时手动订阅
                boolean isSubStream = (type == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub.ordinal());
                // Example: manual mode, Big, audio muted and video unmuted gives true and a
                // subscribe; both muted gives false. Auto-receive mode always gives false, since
                // streams there were subscribed on publish.
                boolean isManualSubStream = (isAutoRecvMode() || isSubStream || (brtcVloudStream.isMutedAudio() && brtcVloudStream.isMutedVideo())) ? false : true;
                if(!isManualSubStream) LogUtil.i("BRTC-Impl", "startRemoteView, brtcVloudStream.isMutedAudio():" + brtcVloudStream.isMutedAudio() + ", brtcVloudStream.isMutedVideo():" + brtcVloudStream.isMutedVideo() + ", isAutoRecvMode():" + isAutoRecvMode());
                LogUtil.i("BRTC-Impl", "startRemoteView, uid:" + userId + ", type:" + type + ", manual_sub:" + isManualSubStream);
                if (isSubStream || isManualSubStream) {
                    LogUtil.i("BRTC-Impl", "subscribe stream (uid:" + userId + ") because {isSubStream: " + isSubStream + ", isManualSubStream: " + isManualSubStream + "}");
                    subscribe(brtcVloudStream);
                }
                Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "startRemoteView, " + userId + ", " + brtcVloudStream.getStreamId());
                // 订阅之后再取消视频静音
                if (brtcVloudStream.isMutedVideo()) {
                    // Unmuting also subscribes, through muteRemoteVideoStreamInternal, if the
                    // entry is still unsubscribed.
                    muteRemoteVideoStreamInternal(brtcVloudStream, false);
                }

                BRTCAdaptCanvas canvasView = (BRTCAdaptCanvas) view;
                brtcVloudStream.renderCanvas(canvasView.getCanvas(), new FirstRenderListener((width, height, canvas) -> {
                    LogUtil.i("BRTC-Impl", "First remote video frame rendered, uid: " + userId + ", type: " + type);
                }, canvasView));
            });
        });
    }

    /**
     * Replaces all canvases of the entry with the view's new canvas, after first moving the stream
     * to the layer matching type.
     */
    @Override
    public void updateRemoteView(final String userId, final int type, BRTCVideoView view) {
        if (!checkVideoViewType(view)) {
            return;
        }
        if (mainHandler == null) {
            return;
        }
        mainHandler.post(() -> {
            setupCanvas(view, userId, false);
            if (null == handler || null == handlerThread || !handlerThread.isAlive()) {
                return;
            }
            handler.post(() -> {
                BRTCVloudStream vloudStream = getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.fromInt(type));
                if (vloudStream == null) {
                    return;
                }
                vloudStream.clearAllCanvas();
                switchStreamIndex(vloudStream, type);

                BRTCAdaptCanvas canvasView = (BRTCAdaptCanvas) view;
                vloudStream.renderCanvas(canvasView.getCanvas(), new FirstRenderListener((width, height, canvas) -> {
                    LogUtil.i("BRTC-Impl", "First remote video frame rendered after update, uid: " + userId + ", stream: " + vloudStream.getStreamId());
                }, canvasView));
            });
        });
    }






    // ----------------- 本地配置 -----------------



    @Override
    public void stopRemoteView(String userId, int streamType) {
        // Sub streams are unsubscribed. Big streams have their video muted through a new
        // muteRemoteVideoStream post in auto-receive mode, and otherwise are unsubscribed only
        // when no audio would be lost. Canvases are cleared in every case, and an entry without a
        // VloudStream just loses its subscribe mark and canvases.
        if (userId == null) {
            return;
        }

        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }
        handler.post(() -> {
            BRTCVloudStream brtcVloudStream = getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.fromInt(streamType));
            if (brtcVloudStream == null) {
                return;
            }

            Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "stopRemoteView, " + userId + ", " + brtcVloudStream.getStreamId() + ", " + streamType + ", auto_recv_mode:" + isAutoRecvMode());

            VloudStream stream =  brtcVloudStream.getVloudStream();
            if (stream == null) {
                brtcVloudStream.setSendSubscribe(false);
                brtcVloudStream.clearAllCanvas();
                return;
            }

            if (BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub.getValue() == streamType) {
                // stop all means unsubscribe stream
                LogUtil.i("BRTC-Impl", "unsubscribe this stream(" + userId + ") since its stream type is sub");
                unsubscribe(brtcVloudStream);
            } else {
                if (isAutoRecvMode()) {
                    muteRemoteVideoStream(userId, true);
                } else {
                    Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "stopRemoteView(" + userId + "): src.has.a:" + stream.hasAudio() + ", src.a.enable:" + stream.isAudioEnable() + ", subj.has.a:" + brtcVloudStream.hasAudio() + ", subj.a.muted:" + brtcVloudStream.isMutedAudio());
                    // Example: audio present and unmuted on the entry, with audio on the source,
                    // keeps the subscription so audio continues. Failing any of the three checks
                    // unsubscribes.
                    if (!brtcVloudStream.hasAudio() || brtcVloudStream.isMutedAudio() || !stream.hasAudio()) {
                        // 没有音频、音频已静音或源流没有音频时取消订阅
                        unsubscribe(brtcVloudStream);
                    }
                }
            }

            brtcVloudStream.clearAllCanvas();
        });
    }

    /**
     * Adds an extra canvas to an existing remote entry without subscribing; reception starts
     * through startRemoteView.
     */
    @Override
    public void addRemoteView(String userId, int streamType, BRTCVideoView trtcCloudVideoView) {
        if (!checkVideoViewType(trtcCloudVideoView)) {
            return;
        }

        if (mainHandler == null) {
            return;
        }

        mainHandler.post(() -> {
            setupCanvas(trtcCloudVideoView, userId, false);

            if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
                return;
            }
            handler.post(() -> {
                BRTCVloudStream brtcVloudStream = getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.fromInt(streamType));
                if (brtcVloudStream != null) {
                    LogUtil.i("BRTC-Impl", "After adding remote canvas for user(" + userId + "), current canvas count : " + brtcVloudStream.addRenderCanvas(((BRTCAdaptCanvas)trtcCloudVideoView).getCanvas()));
                } else {
                    LogUtil.w("BRTC-Impl", "Not found BRTCVloudStream for the user (" + userId + ", " + streamType + "), cannot add new BRTCAdpatCanvas");
                }
            });
        });
    }

    @Override
    public void removeRemoteView(String userId, int streamType, BRTCVideoView trtcCloudVideoView) {
        if (!checkVideoViewType(trtcCloudVideoView)) {
            return;
        }

        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }
        handler.post(() -> {
            BRTCVloudStream brtcVloudStream = getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.fromInt(streamType));
            if (brtcVloudStream != null) {
                LogUtil.i("BRTC-Impl", "After removing remote canvas for user(" + userId + "), current canvas count : " + brtcVloudStream.removeRenderCanvas(((BRTCAdaptCanvas)trtcCloudVideoView).getCanvas()));
            } else {
                LogUtil.w("BRTC-Impl", "Not found BRTCVloudStream for the user (" + userId + ", " + streamType + "), cannot remove BRTCAdpatCanvas");
            }
        });
    }

    /**
     * The render mode and rotation setters below act on the main local entry or on a remote user's
     * Big entry; none of them reaches Sub entries.
     */
    @Override
    public void setLocalRenderMode(BRTCDef.BRTCVideoFillMode mode) {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            if (localStreams == null) {
                return;
            }

            BRTCVloudStream mainStream = localStreams.getMainBRTCVloudStream();
            mainStream.setRenderMode(mode);
        });
    }

    @Override
    public void setRemoteRenderMode(String userId, BRTCDef.BRTCVideoFillMode mode) {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            BRTCVloudStream streamInfo = getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (streamInfo == null) {
                return;
            }

            streamInfo.setRenderMode(mode);
        });
    }

    @Override
    public void setLocalViewRotation(int rotation) {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            if (localStreams == null) {
                return;
            }

            BRTCVloudStream mainStream = localStreams.getMainBRTCVloudStream();
            mainStream.setRenderRotation(rotation);
        });
    }

    @Override
    public void setRemoteViewRotation(String userId, int rotation) {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            BRTCVloudStream streamInfo = getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (streamInfo == null) {
                return;
            }

            streamInfo.setRenderRotation(rotation);
        });
    }

    /**
     * Checks run on the calling thread and nothing is posted. The small layer must be strictly
     * smaller than videoConfig in both width and height: 320x180 against 640x360 passes, while
     * 640x180 against 640x360 returns -1. The setting applies when the next camera stream is
     * built.
     */
    @Override
    public int enableEncSmallVideoStream(boolean enable, BRTCSendVideoConfig videoConfig) {
        LogUtil.i("BRTC-Impl", "enableEncSmallVideoStream, enable:" + enable + ", config:" + videoConfig);
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return -1;
        }

        if (enable) {
            smallVideoConfig = videoConfig;
            // 小流分辨率必须小于大流分辨率
            if (this.videoConfig.resolution.width <= videoConfig.resolution.width
                    || this.videoConfig.resolution.height <= videoConfig.resolution.height) {
                return -1;
            }
        } else {
            smallVideoConfig = null;
        }
        return 0;
    }

    /**
     * Returns 0 once the switch is posted, before it is known whether it succeeds.
     */
    @Override
    public int setRemoteVideoStreamType(String userId, int streamType) {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return -1;
        }
        handler.post(() -> {
            BRTCVloudStream brtcVloudStream = getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.fromInt(streamType));
            switchStreamIndex(brtcVloudStream, streamType);
        });
        return 0;
    }

    /**
     * Applied to the current main stream and remembered for republishing; with no main stream, the
     * mode is not stored.
     */
    @Override
    public void setVideoEncoderMirror(boolean mirror) {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            if (localStreams == null) {
                return;
            }

            VloudStream mainStream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (mainStream != null) {
                VloudStream.EncMirrorMode mode = VloudStream.EncMirrorMode.NO_MIRROR;
                if (mirror) {
                    mode = VloudStream.EncMirrorMode.HORIZON_MIRROR;
                }

                mainStream.setVideoEncoderMirror(mode);
                videoEncodeMirrorMode = mode;
            }
        });
    }

    /**
     * Ignored while the gravity sensor mode is on. The rotation is stored before the thread check,
     * so prepareLocalStream can replay it even if the worker is down at this moment.
     */
    @Override
    public void setVideoEncoderRotation(BRTCDef.BRTCVideoRotation rotation) {
        if (gravitySensorMode != BRTCDef.BRTCGSensorMode.BRTC_GSENSOR_MODE_DISABLE) {
            return;
        }

        videoEncoderRotation = rotation;

        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            if (localStreams == null) {
                return;
            }

            VloudStream mainStream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (mainStream != null) {
                // Rotations not listed, 0 included, map to KVIDEOROTATION_0.
                VloudStream.EncRotationMode mode = VloudStream.EncRotationMode.KVIDEOROTATION_0;

                if (rotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_90) {
                    mode = VloudStream.EncRotationMode.KVIDEOROTATION_90;
                } else if (rotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_180) {
                    mode = VloudStream.EncRotationMode.KVIDEOROTATION_180;
                } else if (rotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_270) {
                    mode = VloudStream.EncRotationMode.KVIDEOROTATION_270;
                }

                mainStream.setVideoEncoderRotation(mode);
            }
        });
    }

    /**
     * Stored only when a main stream exists; prepareLocalStream then reapplies the image to
     * rebuilt streams.
     */
    @Override
    public void setVideoMuteImage(Bitmap image, int fps) {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            if (localStreams == null) {
                return;
            }

            VloudStream mainStream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (mainStream != null) {
                mainStream.setVideoMuteImage(image, fps);
                mVideoBitmap = image;
                mVideoBitmapFps = fps;
            }
        });
    }

    /**
     * Goes straight to the client on the calling thread.
     */
    @Override
    public void renewToken(String token) {
        client.refreshToken(token);
    }

    /**
     * Only stored; createConfig reads it when the next stream is built.
     */
    @Override
    public void setNetworkQosParam(BRTCDef.BRTCNetworkQosParam qosParam) {
        brtcVideoQosPreference = qosParam.preference;
    }

    @Override
    public void switchCamera() {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            if (cameraCaptureWrapper != null) {
                cameraCaptureWrapper.switchCamera();
            }
        });
    }

    /**
     * Returns 0 when the facing already matches and 1 once a switch is requested; that request is
     * dropped if the worker is down.
     */
    public int switchCamera(boolean isFrontCamera) {
        if (isFrontCamera() == isFrontCamera) {
            LogUtil.w("BRTC-Impl", "Want to switch camera facing but current facing is already is it");
            return 0;
        }
        switchCamera();
        return 1;
    }

    /**
     * The camera feature calls go straight to the wrapper on the calling thread and fall back to
     * false or 0 once destroy has released it.
     */
    @Override
    public boolean isCameraZoomSupported() {
        if (cameraCaptureWrapper == null) {
            return false;
        }
        return cameraCaptureWrapper.isCameraZoomSupported();
    }

    public float getCameraZoomMaxRatio() {
        if (cameraCaptureWrapper == null) {
            return 0;
        }
        return cameraCaptureWrapper.getCameraZoomMaxRatio();
    }

    @Override
    public void setZoom(int distance) {
        if (cameraCaptureWrapper != null) {
            cameraCaptureWrapper.setZoom(distance);
        }
    }

    @Override
    public boolean isCameraTorchSupported() {
        if (cameraCaptureWrapper == null) {
            return false;
        }
        return cameraCaptureWrapper.isCameraTorchSupported();
    }

    @Override
    public boolean enableTorch(boolean enabled) {
        if (cameraCaptureWrapper == null) {
            return false;
        }
        return cameraCaptureWrapper.enableTorch(enabled);
    }

    public boolean isCameraAutoFocusEnable() {
        if (cameraCaptureWrapper == null) {
            return false;
        }
        return cameraCaptureWrapper.isCameraAutoFocusEnable();
    }

    public int enableCameraAutoFocus(boolean enabled) {
        if (cameraCaptureWrapper == null) {
            return 0;
        }
        return cameraCaptureWrapper.enableCameraAutoFocus(enabled);
    }

    public int setFocusPosition(int x, int y) {
        if (cameraCaptureWrapper == null) {
            return 0;
        }
        return cameraCaptureWrapper.setFocusPosition(x, y);
    }

    /**
     * Uses the local stream of the given type when userId is the local user, and otherwise the
     * remote entry of that type. The listener receives the same user id with the bitmap. When no
     * stream is found, only a log line is written.
     */
    @Override
    public void snapShotVideo(String userId, BRTCDef.BRTCVideoStreamType streamType, BRTCListener.BRTCSnapShotListener listener) {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            VloudStream stream = null;
            if (userId != null && userId.equals(localUserId) && localStreams != null) {
                stream = localStreams.getVloudStream(streamType);
            } else {
                BRTCVloudStreamWrapper user = remoteUsers.get(userId);
                if (user != null) {
                    BRTCVloudStream videoStream = user.getStreamByType(streamType);
                    if (videoStream != null) {
                        stream = videoStream.getVloudStream();
                    }
                }
            }
            if (stream != null) {
                stream.takeSnapshot(bitmap -> {
                    listener.onSnapShotVideo(userId, bitmap);
                });
            } else {
                LogUtil.e("BRTC-Impl", "Not found this user: " + userId + ", cannot make a snapshot");
            }
        });
    }

    /**
     * Routes other than speaker and earpiece keep the previous flag but still reapply it to the
     * client.
     */
    @Override
    public void setAudioRoute(BRTCDef.BRTCAudioRoute audioRoute) {
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "setAudioRoute: " + audioRoute.name());

        switch (audioRoute) {
            case BRTCAudioModeSpeakerphone:
                isSpeakerOn = true;
                break;
            case BRTCAudioModeEarpiece:
                isSpeakerOn = false;
                break;
            default:
                break;
        }

        VloudClient.setSpeakerPhoneOn(isSpeakerOn);
    }

    /**
     * Auto and VOIP both pass 2 to the client, and Media passes 1.
     */
    @Override
    public void setSystemVolumeType(BRTCDef.BRTCSystemVolumeType type) {
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "setSystemVolumeType: " + type);
        switch (type) {
            case BRTCSystemVolumeTypeAuto:
            case BRTCSystemVolumeTypeVOIP:
                client.setSystemVolumeType(2);
                break;
            case BRTCSystemVolumeTypeMedia:
                client.setSystemVolumeType(1);
                break;
            default:
                break;
        }
    }

    /**
     * Zero or a negative interval disables evaluation. Positive intervals below 100 ms are raised
     * to 100: 50 gives 100, while 300 stays 300.
     */
    @Override
    public void enableAudioVolumeEvaluation(int intervalMs) {
        enableAudioVolume = intervalMs > 0;
        audioVolumeIntervalMs = Math.max(100, intervalMs);
    }

    /**
     * Blocks the caller until the worker runs the read, which is queued at the front. The Big
     * stream is tried first, then the Sub stream; 0 is returned when neither exists or the read
     * throws.
     */
    @Override
    public int getAudioCaptureVolume() {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return 0;
        }
        return ThreadUtils.invokeAtFrontUninterruptibly(handler, () -> {
            if (localStreams != null) {
                VloudStream stream = localStreams.getMainBRTCVloudStream().getVloudStream();
                try {
                    if (stream != null) {
                        return stream.getRecordVolume();
                    } else {
                        stream = localStreams.getSubBRTCVloudStream().getVloudStream();
                        if (stream != null) {
                            return stream.getRecordVolume();
                        }
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            return 0;
        });
    }

    /**
     * Applies to the Big stream only.
     */
    @Override
    public void setAudioCaptureVolume(int volume) {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(() -> {
            if (localStreams == null) {
                return;
            }

            VloudStream mainStream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (mainStream != null) {
                Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "Set audio capture volume: " + volume);
                mainStream.setRecordVolume(volume);
            }
        });
    }

    /**
     * Reads the volume for the current speaker flag set by setAudioRoute.
     */
    @Override
    public int getAudioPlayoutVolume() {
        return VloudClient.getSpeakerVolume(isSpeakerOn);
    }

    @Override
    public void setAudioPlayoutVolume(int volume) {
        Logging.report(Logging.Severity.LS_INFO, "VloudRTC", "Set audio playout volume: " + volume);
        VloudClient.setSpeakerVolume(volume);
    }

    @Override
    public void setLogLevel(BRTCDef.BRTCLogLevel logLevel) {
        LogUtil.setLevel(LogConverter.convertToLogUtilLogLevel(logLevel));
    }

    @Override
    public void setLogPath(String logPath) {
        LogUtil.setLogDirPath(logPath);
    }

    /**
     * Starts the media service on Android 10 and later, then stores the screen config and slot and
     * shows the floating view if one is given. It then starts capture, and an unsupported OS
     * version is reported. The view is kept only if it is a BRTCAdaptCanvas.
     */
    @Override
    public void startScreenCapture(int streamType, BRTCVideoView view, BRTCSendVideoConfig config, BRTCScreenShareConfig screenShareConfig) {
        if (checkVideoViewType(view)) {
            screenView = view;
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.startService(new Intent(context, MediaService.class));
        }
        if (screenCapture == null) {
            return;
        }
        orientationEventListener.disable();
        if (config != null) {
            screenConfig = config;
        }
        if (screenShareConfig.floatingView != null) {
            screenCapture.showFloatingWindow(screenShareConfig.floatingView);
        }
        // ScreenType is set before start is called.
        ScreenType = BRTCDef.BRTCVideoStreamType.fromInt(streamType);

        if (screenCapture.start() == BRTCScreenCapture.SCREEN_SHARE_ERROR_CODE.OS_VERSION_UNSUPPORT) {
            reportError(-1309);
        }
    }






    /**
     * 开始屏幕采集
     * 该接口会采集整个手机屏幕，而不仅是您应用内的界面，注意请不要采集您不想分享出去的画面
     *
     * @param config 屏幕采集相关参数
     */
    @Override
    @Deprecated
    public void startScreenCapture(BRTCSendVideoConfig sendConfig, BRTCScreenShareConfig config) {
        // Same flow as the four-argument form, except that ScreenType keeps its current value (Sub
        // unless changed).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent intent = new Intent(context, MediaService.class);
            context.startService(intent);
        }

        if (screenCapture == null) {
            return;
        }

        orientationEventListener.disable();
        if (sendConfig != null) {
            this.screenConfig = sendConfig;
        }
        if (config.floatingView != null) {
            screenCapture.showFloatingWindow(config.floatingView);
        }
        BRTCScreenCapture.SCREEN_SHARE_ERROR_CODE result = screenCapture.start();
        if (result == BRTCScreenCapture.SCREEN_SHARE_ERROR_CODE.OS_VERSION_UNSUPPORT) {
            reportError(-1309);
        }
    }

    /**
     * 停止屏幕采集
     */
    @Override
    public void stopScreenCapture() {
        // The floating window is hidden either way, but the service is stopped only after the
        // capturer reports a successful stop.
        if (screenCapture != null) {
            screenCapture.hideFloatingWindow();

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
        // Acts only while capture is enabled; the listener hears of the pause or resume only when
        // the capturer reports success.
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


    @Override

    /**
     * 设置扩展参数
     */
    public void setExtraParameters(String params) {
        // Empty input is ignored, and the debug commands in processDebugParams are handled first.
        // Otherwise params is a JSON object whose keys each hold an object. Any other value type
        // throws, and since the catch wraps the whole loop, the remaining keys are skipped.
        if (params == null || params.isEmpty()) {
            return;
        }

        if (processDebugParams(params)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(params);
            Iterator<String> itr = jsonObject.keys();
            while (itr.hasNext()) {
                String key = itr.next();
                JSONObject subJson = jsonObject.getJSONObject(key);
                LogUtil.i("BRTC-Impl", "extParams, (" + key + ")=(" +  subJson.toString()+ ")");
                // Key names are matched case-insensitively.
                if (key.compareToIgnoreCase("brtc.audio.config") == 0) {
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
                        // The builtIn keys go straight to process-wide VloudClient switches rather
                        // than into audioConfig.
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
                        // Device lists compare against Build.MANUFACTURER and Build.MODEL joined
                        // with no separator; a match turns the built-in echo canceller on.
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
                        // A matching device has delay-agnostic AEC forced off, even if daaec above
                        // set it on, because this check runs later.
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
                        // This list matches Build.MODEL alone, without the manufacturer.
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
                            // Clamped to the mirror enum's range before indexing values(): -1
                            // becomes NONE, and a value above it becomes HORIZONTAL_VERTICAL.
                            value = Math.min(Math.max(value, InternalConstant.BRTC_VIDEO_MIRROR_MODE.NONE.ordinal()), InternalConstant.BRTC_VIDEO_MIRROR_MODE.HORIZONTAL_VERTICAL.ordinal());
                            setLocalViewMirror(InternalConstant.BRTC_VIDEO_MIRROR_MODE.values()[value]);
                        }
                        if (subJson.has("enc_mirror")) {
                            // Values 0 to 3 pick the encoder mirror. Other values keep the
                            // previous mode, which is still reapplied to a live main stream.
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
                            if (localStreams != null) {
                                VloudStream main = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                                if (main != null) {
                                    main.setVideoEncoderMirror(videoEncodeMirrorMode);
                                }
                            }
                        }
                        if (subJson.has("codec_name")) {
                            int value = subJson.getInt("codec_name");
                            if (value == 0) {
                                chooseCodec = BRTCSendVideoConfig.VideoCodec.H264;
                            } else if (value == 1) {
                                chooseCodec = BRTCSendVideoConfig.VideoCodec.VP8;
                            }
                        }
                        // A missing blacklist throws here and is caught locally, so the remaining
                        // video keys are still read. Entries already in the list are not added
                        // twice.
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

                    // A malformed entry falls back to camera2 with texture output.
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

                    // The width and height limits are passed to the decoder setup process-wide.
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
                // Each trial is registered as its name followed by its value: WebRTC-FlexFEC-03/
                // plus Enabled/ gives WebRTC-FlexFEC-03/Enabled/.
                if (key.compareToIgnoreCase("brtc.field.trials") == 0) {
                    if (subJson instanceof JSONObject) {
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
                // The native_log enable flag only matters if it is set before init installs the
                // sink, while the level is read by the sink on every message.
                if (key.compareToIgnoreCase("brtc.global.config") == 0) {
                    if (subJson instanceof JSONObject) {
                        if (subJson.has("native_log")) {
                            JSONObject nativeLogJson = subJson.getJSONObject("native_log");
                            if (nativeLogJson instanceof JSONObject) {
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
                        // Each entry gives a codec name and its maximum number of hardware decoder
                        // instances.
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
                // comments is stored for the next join and sent to the client now if it exists.
                if (key.compareToIgnoreCase("brtc.app.config") == 0) {
                    if (subJson.has("comments")) {
                        comments = subJson.getString("comments");
                        if (client != null) {
                            client.setComments(comments);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Parse errors are printed; settings applied before the failing key stay in effect.
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when a listener is set and -1 when it is cleared with null.
     */
    @Override
    public int setLocalVideoProcessListener(int pixelFormat, int bufferType, BRTCListener.BRTCVideoFrameListener listener) {
        videoFrameListener.setListener(listener);
        return listener != null ? 0 : -1;
    }

    /**
     * Returns true once posted, before the message is sent. It goes out on the Big stream only,
     * and nothing is sent when there is none.
     */
    @Override
    public boolean sendSEIMsg(final byte[] message, final int repeatCount) {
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

    /**
     * Sent on the calling thread as text built from data with the platform default charset; the
     * result is true in every case.
     */
    @Override
    public boolean sendCustomCmdMsg(final int cmdID, final byte[] data, final boolean isReliable, final boolean isOrdered) {
        client.sendMessage(cmdID, null, new String(data));
        return true;
    }

    /**
     * Refused while screen sharing. Otherwise only the mode is stored, and the orientation watcher
     * applies rotations from then on.
     */
    @Override
    public void setGSensorMode(BRTCDef.BRTCGSensorMode mode) {
        if (screenCapture.isEnabled()) {
            LogUtil.w("BRTC-Impl", "Not allowed to set gravity sensor mode for screen sharing");
            return;
        }
        gravitySensorMode = mode;
    }

    /**
     * Runs on the calling thread against the Big stream. A null bitmap removes a logo that was
     * set. Otherwise the bitmap is halved and turned 90 degrees, and the fractions x and y are
     * mapped onto the encode resolution with the axes swapped.
     */
    @Override
    public void setWatermark(Bitmap bitmap, int streamType, float x, float y, float width) {
        LogUtil.i("BRTC-Impl", "setWatermark: streamType: " + streamType + ", x: " + x + ", y: " + y + ", width: " + width);
        if (localStreams == null) {
            return;
        }
        VloudStream main = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
        if (main != null) {
            if (bitmap == null) {
                if (!isSetWatermarked) {
                    return;
                }
                main.removeLogo(main.getUserId());
                isSetWatermarked = false;

            } else {
                Bitmap newBitmap = rotateBitmap(bitmap);
                // Example with a 640x360 config, y 0.1, x 0.2 and a 200x100 bitmap that becomes
                // 50x100: newX = 640 * 0.9 - 50 = 526, and newY = 360 * 0.2 = 72.
                int newX = (int) (videoConfig.resolution.width * (1f - y) - newBitmap.getWidth());
                int newY = (int) (videoConfig.resolution.height * x);
                main.addImageLogo(main.getUserId(), newBitmap, newX, newY, 1.0);
                isSetWatermarked = true;
            }
        }
    }

    /**
     * Non-positive counts are rejected. On the worker, the next page is requested only while the
     * last user-list page said more users remain and the room is BIG.
     */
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

    /**
     * An empty array is ignored. On the worker thread the query is sent at once, which lets the
     * mute paths call it inline; other threads post it.
     */
    @Override
    public void queryUser(String[] queryUserIds) {
        if (queryUserIds.length <= 0) {
            return;
        }
        LogUtil.i("BRTC-Impl", "queryUser: queryUserIds: " + Arrays.toString(queryUserIds));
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
     * Scales by 0.5 on each axis, then rotates 90 degrees, producing a new bitmap with swapped
     * size: 200x100 becomes 50x100.
     */
    private Bitmap rotateBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(0.5f, 0.5f); /*长和宽放大缩小的比例*/
        matrix.postRotate(90);   /*旋转角度*/
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * All three helpers route to the listener's onError. This one uses an empty message, and the
     * last one adds extra data.
     */
    private void reportError(int errorCode) {
        reportError(errorCode, "");
    }

    private void reportError(int errCode, String msg) {
        getEventHandler().onError(errCode, msg, null);
    }

    private void reportError(int errCode, String msg, Bundle extra) {
        getEventHandler().onError(errCode, msg, extra);
    }

    /**
     * Restarts preview on the main local stream by calling unPreview and then preview. Does
     * nothing without local streams or a VloudStream. Called from the delayed camera recovery
     * tasks.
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


    /**
     * Installed only when native_log.enable was set before init. Each native line first meets the
     * stats shortcut, then the level check against nativeLogLevel, then the tag blacklist, and is
     * then logged by severity. Lines of unlisted severities are dropped.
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
                if (LogConverter.compareLogLevel(nativeLogLevel, severity)) {
                    String[] blacklist = nativeTagBlacklist;
                    int count = blacklist.length;
                    for (int index = 0; index < count; ++index) {
                        String blackTag = blacklist[index];
                        // Matching is by prefix, so any tag that begins with a listed name is
                        // dropped.
                        if (tag.startsWith(blackTag)) {
                            return;
                        }
                    }
                    String s2 = "[" + tag + "]" + message;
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
     * Registers the audio device callbacks. Record init errors and microphone conflicts reach the
     * app as errors; every other event is only logged.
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
     * Sets up the orientation and camera helpers first. Field trials, Opus redundancy, the video
     * adapter and the log and audio sinks are all set before VloudClient.initGlobals, and the
     * client is created only after it, followed by the screen capturer and the app state hook.
     */
    private void init() {
        orientationEventListener = new DisplayOrientationDetector(context);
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
        // reportInterval is in seconds; multiplying by 1000 gives ms, so 2 becomes 2000.
        this.client.statisticsStatus(true, this.reportInterval * 1000, 1);
        this.remoteUsers.clear();
        this.initScreenCapturer();
        // App foreground and background changes are forwarded to the client; destroy removes this
        // listener.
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
     * Quits the screen setup thread and waits up to 2000 ms; screenShareHandler is left as it is.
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
     * Builds the capturer and its setup thread once; later calls only hand the same handler to the
     * capturer again.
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
     * Worker-only. Marks the entry subscribed before calling into the stream, registers the
     * observer again, subscribes and starts status reports. With no VloudStream nothing happens,
     * the flag included.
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
     * Worker-only. Clears the subscribe mark even when there is no VloudStream, then stops reports
     * and level polling before unsubscribing.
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
     * Worker-only remote lookup by user. Sub returns the Sub entry, and every other type, Small
     * included, returns the Big entry. Returns null for a null or unknown user.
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
     * Main-thread only. Each call gives the view a new BRTCVloudCanvas, named and coloured like
     * the view and hosted in its container, replacing the canvas the view held before.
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
     * Overwrites videoConfig's resolution with the closest size the camera offers. A request of
     * 1280x700 would become 1280x720 if that is the nearest supported size.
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
     * Builds the VloudStream for one local slot if it is missing; an existing stream only gets the
     * observer again. A new stream needs camera permission and a capturer. Its config is built
     * from current settings and the entry's mute states. For non-Sub slots it also needs
     * microphone permission and starts audio. Returns whether the slot now holds a stream.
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

            // The screen capturer is used only when sharing is enabled and the caller asks for a
            // screen stream; otherwise the camera capturer is used.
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
                    // Camera streams first snap videoConfig to a supported camera size, while
                    // screen streams use screenConfig as given.
                    updateClosestSupportedCameraCaptureResolution();
                    useVideoConfig = videoConfig;
                }
                LogUtil.i("BRTC-Impl", "Create local stream with stream id " + streamId);

                if (smallVideoConfig != null) {
                    smallVideoConfig.codec = chooseCodec;
                }

                BRTCVloudStream stream = localStreams.getBRTCVloudStreamByStreamType(streamType);
                // Defaults used when the entry is missing: audio off, video on.
                boolean audioEnabled = false;
                boolean videoEnabled = true;
                if (stream != null) {
                    videoEnabled = !stream.isMutedVideo();
                    audioEnabled = !stream.isMutedAudio();
                    stream.setHasAudio(hasAudioPurview());
                    stream.setHasVideo(hasVideoPurview());
                }

                // The fourth argument is smallVideoConfig, so a camera stream gets it as its
                // second video layer.
                VloudStream vloudStream = VloudStream.create(createConfig(streamId, audioConfig, useVideoConfig, smallVideoConfig, streamType, audioEnabled, videoEnabled), localUserId, roomId);
                vloudStream.registerObserver(streamObserver);
                vloudStream.setVideoCapture(videoCapturer, useVideoConfig.orientationMode.ordinal());
                vloudStream.setLocalVideoFrameListener(videoFrameListener);
                VloudCustomAudio customAudio = VloudClient.getCustomAudio();
                if (customAudio != null && audioFrameListener.getListener() != null) {
                    customAudio.setAudioFrameCallback(audioFrameListener);
                }

                vloudStream.setVideoMuteImage(mVideoBitmap, mVideoBitmapFps);
                // Non-Sub slots carry audio. Without microphone permission the new stream is
                // released and false is returned.
                if (streamType != BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub) {
                    if (!CameraCaptureWrapper.hasMicPhonePermission(context)) {
                        reportError(-1317);
                        vloudStream.release();
                        return false;
                    }

                    // audioConfig is edited after createConfig has read it, so the music-mode
                    // changes reach streams built after this one.
                    if (audioQuality == BRTCDef.BRTCAudioQuality.BRTCAudioQualityMusic) {
                        audioConfig.enableNs = false;
                        audioConfig.enableHighpassFilter = false;
                    }

                    // Audio level polling every 100 ms starts together with local audio.
                    vloudStream.startLocalAudio(audioQuality.getValue());
                    vloudStream.startGetAudioLevel(100);
                }

                stream.setVloudStream(vloudStream);
                // Replays the stored encoder rotation; the call posts to the worker and is skipped
                // while the gravity sensor mode is on.
                setVideoEncoderRotation(videoEncoderRotation);
                return localStreams.getVloudStream(streamType) != null;
            }
        }
    }

    /**
     * Returns false when the slot has no stream. With unpublish true, the tracks are disabled, the
     * observer detached and the stream unpublished first. In every case the stream leaves the
     * client and is released. The Sub entry is removed, while the Big entry stays without a
     * VloudStream, keeping its id and mute state for the next prepareLocalStream.
     */
    final boolean releaseLocalStream(boolean unpublish, BRTCDef.BRTCVideoStreamType streamType) {
        LogUtil.i("BRTC-Impl", "Release local stream, unpublish(" + unpublish + ")");
        if (localStreams != null && localStreams.getVloudStream(streamType) != null) {
            VloudStream stream = localStreams.getVloudStream(streamType);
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
    /**
     * Two-second period of the statistics timer.
     */
    private static final int TIME_STATISTICS_INTERVAL = 2000;






    /**
     * Worker-only. Makes sure a main stream exists, then either publishes it, reapplying the
     * encoder mirror and starting status reports, or withdraws it. Anchors keep the stream built
     * and only unpublish it; other roles release it entirely.
     */
    private void togglePublishStream(boolean publish) {
        checkIsOnJavaWorkThread();
        if (localStreams == null) {
            LogUtil.e(TAG, "Failed to togglePublishStream because localStreams object is null.");
            return;
        }
        try {
            // Its result is not checked; the null check of the slot just below decides whether to
            // go on.
            prepareLocalStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig, false);
            VloudStream streamInfo = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (streamInfo == null) {
                LogUtil.d(TAG, "Failed to togglePublishStream because base vloud stream object is null.");
                return;
            }
            if (publish) {
                LogUtil.i(TAG, "Publish stream");
                client.addStream(streamInfo);
                streamInfo.publish();
                streamInfo.setVideoEncoderMirror(videoEncodeMirrorMode);
                streamInfo.startReportStatus();
            } else {
                LogUtil.i(TAG, "Unpublish stream");
                isCameraPublish = false;

                if (roleType == BRTCDef.BRTCRoleType.BRTCRoleAnchor) {
                    streamInfo.stopReportStatus();
                    streamInfo.stopGetAudioLevel();
                    streamInfo.unregisterObserver();
                    streamInfo.unPublish(false);
                    client.removeStream(streamInfo);
                } else {
                    releaseLocalStream(true, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                }
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Turns the send settings into a VloudStreamConfig. When brtcSendAudioConfig is null, audio
     * processing switches default on, except AEC dump and AGC2. A null video config gives H264 at
     * 640x360 with bitrate 400 and 15 fps. screenSendVideoConfig adds a second layer, for non-Sub
     * streams only.
     */
    private VloudStreamConfig createConfig(String streamId, BRTCSendAudioConfig brtcSendAudioConfig, BRTCSendVideoConfig brtcSendVideoConfig, BRTCSendVideoConfig screenSendVideoConfig, BRTCDef.BRTCVideoStreamType streamType, boolean hasAudio, boolean hasVideo) {
        VloudStreamConfig.Builder builder = VloudStreamConfig.Builder.create();
        builder.setStreamId(streamId);
        // Streams whose id contains "screen" are built without audio, whatever the permission.
        builder.setSubjectHasAudio(!streamId.contains("screen") && hasAudioPurview());
        builder.setSubjectHasVideo(hasVideoPurview());
        builder.setSubjectAudioEnable(hasAudio);
        builder.setSubjectVideoEnable(hasVideo);
        builder.setVloudDegradationPreference(brtcVideoQosPreference == BRTCDef.BRTCVideoQosPreference.BRTCVideoQosPreferenceClear ?
                VloudStreamConfig.VloudDegradationPreference.MAINTAIN_RESOLUTION :
                VloudStreamConfig.VloudDegradationPreference.MAINTAIN_FRAMERATE);


        Map<String, Boolean> map = new HashMap<>();
        map.put("highpass_filter", brtcSendAudioConfig == null || brtcSendAudioConfig.enableHighpassFilter);
        map.put("noise_suppression", brtcSendAudioConfig == null || brtcSendAudioConfig.enableNs);
        map.put("echo_cancellation", brtcSendAudioConfig == null || brtcSendAudioConfig.enableAec);
        map.put("auto_gain_control", brtcSendAudioConfig == null || brtcSendAudioConfig.enableAgc);
        map.put("delay_agnostic_aec", brtcSendAudioConfig == null || brtcSendAudioConfig.enableDaAec);
        map.put("aec_dump_file_enable", brtcSendAudioConfig == null ? false : brtcSendAudioConfig.enableAecDumpFile);
        map.put("auto_gain_control2", brtcSendAudioConfig == null ? false : brtcSendAudioConfig.enableAgc2);
        // Both AEC3 options are also turned on whenever delay-agnostic AEC is enabled.
        map.put("aec3_use_external_delay_estimator", brtcSendAudioConfig == null || brtcSendAudioConfig.enableAEC3ExternalDelayEstimator || brtcSendAudioConfig.enableDaAec);
        map.put("aec3_use_the_ability", brtcSendAudioConfig == null || brtcSendAudioConfig.enableAec3 || brtcSendAudioConfig.enableDaAec);

        Map<String, Integer> map2 = new HashMap<>();
        map2.put("auto_gain_control2_db", brtcSendAudioConfig == null ? 0 : brtcSendAudioConfig.valueAgc2GainDb);


        builder.setVideoStreamType(streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub ?
                VloudStreamConfig.VideoStreamType.SCREEN :
                VloudStreamConfig.VideoStreamType.CAMERA);
        builder.setAudioProcessConfig(map);
        builder.setAudioProcessValueConfig(map2);
        builder.setAudioNack(true).setAudioProcessing(true);
        // Without an audio config, OPUS with bandwidth 32 is used.
        if (brtcSendAudioConfig == null) {
            builder.setAudioCodec(BRTCSendAudioConfig.AudioCodec.OPUS.name())
                    .setAudioBandWidth(32);
        } else {
            builder.setAudioBandWidth(brtcSendAudioConfig.bitrate)
                    .setAudioCodec((brtcSendAudioConfig.codec.name()));
        }
        if (brtcSendVideoConfig == null) {
            builder.setVideoCodec(BRTCSendVideoConfig.VideoCodec.H264.name())
                    .setFps(BRTCSendVideoConfig.FRAME_RATE.FRAME_RATE_FPS_15.getValue())
                    .addVideoInfo(640, 360, 400);
        } else {
            builder.addVideoInfo(brtcSendVideoConfig.resolution.width, brtcSendVideoConfig.resolution.height, brtcSendVideoConfig.bitrate);
            builder.setVideoCodec(brtcSendVideoConfig.codec.name()).setFps(brtcSendVideoConfig.frameRate);
        }
        // getVideoStreamCount later counts this layer, so a camera stream that has it can be
        // toggled by switchStreamIndex.
        if (screenSendVideoConfig != null && streamType != BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub) {
            builder.addVideoInfo(screenSendVideoConfig.resolution.width, screenSendVideoConfig.resolution.height, screenSendVideoConfig.bitrate);
        }
        return builder.getConfig();
    }

    /**
     * 流的视频、音频属性集合
     */
    private class StreamPropertyCollection {
        private String roomId;
        private String streamId;
        private String userId;
        private boolean isLocal;
        private boolean isAudioEnable;
        private boolean isVideoEnable;
        private boolean hasAudio;
        private boolean hasVideo;
        private boolean isScreenShare;
        private VloudStream stream;
        private Map<String, String> relationalMap;

        private String bridgeUrl;
        private VloudStreamConfig config;

        public String getRoomId() {
            return roomId;
        }

        public boolean isAudioEnable() {
            return isAudioEnable;
        }

        public boolean hasAudio() {
            return hasAudio;
        }

        public boolean hasVideo() {
            return hasVideo;
        }

        public boolean isLocal() {
            return isLocal;
        }

        public boolean isScreenShare() {
            return isScreenShare;
        }

        public boolean isVideoEnable() {
            return isVideoEnable;
        }

        public Map<String, String> getRelationalMap() {
            return relationalMap;
        }

        public String getBridgeUrl() {
            return bridgeUrl;
        }

        public String getStreamId() {
            return streamId;
        }

        public VloudStream getStream() {
            return stream;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Copies the stream's ids and flags at callback time. Any getter may throw
         * IllegalStateException, which each caller catches and treats as a dropped event. Later
         * worker code reads these copies, not the live stream.
         */
        public StreamPropertyCollection(VloudStream stream) {
            this.stream = stream;
            this.roomId = stream.getRoomId();
            this.streamId = stream.getStreamId();
            this.userId = stream.getUserId();
            this.isLocal = stream.isLocal();
            this.isAudioEnable = stream.isAudioEnable();
            this.isVideoEnable = stream.isVideoEnable();
            this.hasAudio = stream.hasAudio();
            this.hasVideo = stream.hasVideo();
            this.isScreenShare = stream.isScreenShare();
        }
    }

    /**
     * 计算BRTCStatistics
     */
    private void calculateStatistics(StreamPropertyCollection property, VloudStatsReport statis) {
        //--check property & stats
        if (property.getStream() == null) {
            return;
        }

        if (statis == null) {
            return;
        }

        //--check user id
        String userId = property.getUserId();
        if (userId == null || userId.isEmpty()) {
            return;
        }
        // Worker-only. A local report adds a local entry and overwrites the shared send bytes, RTT
        // and upload loss. A remote report adds a remote entry and overwrites receive bytes and
        // download loss. These totals hold the latest report's values, not sums, while the entries
        // accumulate until timerStatistics drains them.
        boolean isScreenShare = property.isScreenShare();
        //--check local & remote
        if (property.isLocal()) {
            //--local
            BRTCStatistics.BRTCLocalStatistics localStatistics = new BRTCStatistics.BRTCLocalStatistics();
            // A bitrate counts only when the snapshot had audio or video enabled; otherwise it is
            // 0.
            localStatistics.audioBitrate = property.isAudioEnable() ? (int) statis.bitrate.audioUpload : 0;
            localStatistics.videoBitrate = property.isVideoEnable() ? (int) statis.bitrate.videoUpload : 0;
            // The sample rate is fixed at 48000 in both local and remote entries.
            localStatistics.audioSampleRate = 48000;
            localStatistics.frameRate = statis.framerate;
            localStatistics.height = statis.resolution.height;
            localStatistics.width = statis.resolution.width;
            localStatistics.streamType = isScreenShare ? BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub.getValue() : BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig.getValue();
            //statistics merge with the lock
            synchronized (statisticsLock) {
                statistics.sendBytes = statis.statsStatistics.getAudioBytesSent() + statis.statsStatistics.getVideoBytesSent();
                if (statis.transport_new != null) {
                    // RTT comes from the first transport entry when one is present; otherwise the
                    // previous value stays.
                    statistics.rtt = (int) statis.transport_new[0].rtt;
                }
                // Upload loss is audio loss plus video loss: 2.6 and 1.7 give 4.3, cast to 4.
                statistics.upLoss = (int) (statis.packetLoss.audioUpload + statis.packetLoss.videoUpload);
                statistics.localArray.add(localStatistics);
            }
            // Local reports also drive the orientation check, so gravity-sensor rotation follows
            // the report rhythm while no screen is being shared.
            if (this.orientationEventListener != null && !this.screenCapture.isEnabled()) {
                this.orientationEventListener.checkOrientation();
            }

        } else {
            //--remote
            BRTCStatistics.BRTCRemoteStatistics remoteStatistics = new BRTCStatistics.BRTCRemoteStatistics();
            remoteStatistics.userId = userId;
            remoteStatistics.finalLoss = (int) statis.packetLoss.total;
            remoteStatistics.audioBitrate = (int) statis.bitrate.audioDownload;
            remoteStatistics.videoBitrate = (int) statis.bitrate.videoDownload;
            remoteStatistics.audioSampleRate = 48000;
            remoteStatistics.frameRate = statis.framerate;
            remoteStatistics.height = statis.resolution.height;
            remoteStatistics.width = statis.resolution.width;
            remoteStatistics.jitterBufferDelay = (int) statis.statsStatistics.getAudioJitterBufferMs();
            // The stream type comes from the entry, so a remote stream switched to Small is
            // reported as Small.
            BRTCVloudStream vloudStream = getStreamInfoByStreamType(userId, isScreenShare ? BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub : BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (vloudStream != null) {
                remoteStatistics.streamType = vloudStream.getStreamType().getValue();
            }
            //statistics merge with the lock
            synchronized (statisticsLock) {
                statistics.receiveBytes = statis.statsStatistics.getAudioBytesReceived() + statis.statsStatistics.getVideoBytesReceived();
                statistics.downLoss = (int) (statis.packetLoss.audioDownload + statis.packetLoss.videoDownload);
                statistics.remoteArray.add(remoteStatistics);
            }
        }
    }

    /**
     * 设置统计数据的上传频率，每 2s 发送一次
     */
    private void timerStatistics() {
        // Runs on the statistics thread. Copies and empties the shared accumulator under the lock,
        // sends the copy to the listener, then schedules the next run on a fixed 2000 ms grid.
        if (statisticsHandler == null) {
            return;
        }

        statisticsHandler.removeCallbacks(statisticsProcess);

        // copy statistics info
        BRTCStatistics call = new BRTCStatistics();
        // copy and clear under the lock
        synchronized (statisticsLock) {
            // App CPU usage is sampled once per tick, not once per report.
            call.appCpu = CpuUtil.getAppCpuUsage();
            call.rtt = statistics.rtt;
            call.upLoss = statistics.upLoss;
            call.downLoss = statistics.downLoss;
            call.sendBytes = statistics.sendBytes;
            call.receiveBytes = statistics.receiveBytes;
            call.localArray.addAll(statistics.localArray);
            call.remoteArray.addAll(statistics.remoteArray);
            //auto clean
            statistics.remoteArray.clear();
            statistics.localArray.clear();
        }

        Log.v("BRTC-stats", call.toString());
        getEventHandler().onStatistics(call);

        // calculation the time delay
        if (statisticsProcessTimestamp == 0) {
            statisticsProcessTimestamp = System.currentTimeMillis();
        }
        // Example: grid at 10000 and run ending at 10300 gives diff = 10000 + 2000 - 10300 = 1700,
        // so the next tick lands at 12000 and the grid moves to 12000. A run late by a whole
        // period gets delay 0.
        long diff = statisticsProcessTimestamp + TIME_STATISTICS_INTERVAL - System.currentTimeMillis();
        statisticsHandler.postDelayed(statisticsProcess, diff <= 0 ? 0 : diff);
        statisticsProcessTimestamp += TIME_STATISTICS_INTERVAL;

    }

    /**
     * Runs inline on the worker and otherwise posts there; with no live worker, nothing happens.
     */
    private void unInitStatisticsReporter() {
        if (Thread.currentThread() == handlerThread) {
            unInitStatisticsReporterInternal();
        } else {
            if (handler != null && handlerThread != null && handlerThread.isAlive()) {
                handler.post(this::unInitStatisticsReporterInternal);
            }
        }
    }

    private void unInitStatisticsReporterInternal() {
        if (statisticsThread != null) {
            statisticsThread.quitSafely();
            try {
                // Waits up to 4000 ms for the thread to finish its current tick.
                statisticsThread.join(4000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                statisticsThread.interrupt();
            }
            statisticsThread = null;
            statisticsHandler = null;
        }
    }

    /**
     * Same thread rule as unInitStatisticsReporter. onRoomJoined calls it from the client's
     * callback thread, so there it posts to the worker.
     */
    private void initStatisticsReporter() {
        if (Thread.currentThread() == handlerThread) {
            initStatisticsReporterInternal();
        } else {
            if (handler != null && handlerThread != null && handlerThread.isAlive()) {
                handler.post(this::initStatisticsReporterInternal);
            }
        }
    }

    private void initStatisticsReporterInternal() {
        // Any earlier statistics thread is stopped first, so joining again does not leave two
        // timers running.
        unInitStatisticsReporter();
        statisticsThread = new HandlerThread("VloudStatisticsThread");
        statisticsThread.start();
        statisticsHandler = new Handler(statisticsThread.getLooper());
        timerStatistics();
    }

    /**
     * Maps the detector's rotation to an encoder rotation for the main stream, using the
     * auto-rotate setting and the display rotation. 90 and 270 become 0 when auto-rotate is on.
     * 180 depends on camera facing and display rotation, and 0 or anything else gives 0.
     */
    private void checkEncRotation(BRTCDef.BRTCVideoRotation rotation) {
        if (localStreams != null && localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig) != null) {
            int degree = 0;
            boolean isAutoRotateOn = Utils.isAutoRotateOn(context);
            int rotate = Utils.getDisplayRotation(context);
            switch (rotation) {
                case BRTCVideoRotation_90:
                    degree = isAutoRotateOn ? 0 : 90;
                    break;
                case BRTCVideoRotation_270:
                    degree = isAutoRotateOn ? 0 : 270;
                    break;
                case BRTCVideoRotation_180:
                    // With auto-rotate on, a front camera gives 270 at display rotation 0 and 90
                    // at any other rotation; a back camera swaps the two.
                    if (isAutoRotateOn) {
                        if (isFrontCamera()) {
                            degree = rotate == 0 ? 270 : 90;
                        } else {
                            degree = rotate == 0 ? 90 : 270;
                        }
                    } else {
                        // With auto-rotate off, display rotation 90 gives 90 for the front camera
                        // and 270 for the back; any other rotation gives 180.
                        if (rotate == Surface.ROTATION_90) {
                            if (isFrontCamera()) {
                                degree = 90;
                            } else {
                                degree = 270;
                            }
                        } else {
                            degree = 180;
                        }
                    }
                    break;
                case BRTCVideoRotation_0:
                default:
                    degree = 0;
                    break;
            }
            VloudStream.EncRotationMode encRotationMode = VloudStream.EncRotationMode.KVIDEOROTATION_0;
            switch (degree) {
                case 90:
                    encRotationMode = VloudStream.EncRotationMode.KVIDEOROTATION_90;
                    break;
                case 180:
                    encRotationMode = VloudStream.EncRotationMode.KVIDEOROTATION_180;
                    break;
                case 270:
                    encRotationMode = VloudStream.EncRotationMode.KVIDEOROTATION_270;
                    break;
                default:
                    encRotationMode = VloudStream.EncRotationMode.KVIDEOROTATION_0;
                    break;
            }
            VloudStream streamInfo = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (streamInfo != null) {
                streamInfo.setVideoEncoderRotation(encRotationMode);
            }
        }
    }

    //returns true if the debug params is processed by this method, otherwise false
    private boolean processDebugParams(String params) {
        // The plain commands, matched case-insensitively, are passed to the dump only when the
        // main stream has audio enabled; either way they count as handled.
        if (params.equalsIgnoreCase("startDumpLocalAudioData") || params.equalsIgnoreCase("stopDumpLocalAudioData")) {
            if (localStreams != null) {
                VloudStream streamInfo = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                if (streamInfo != null) {
                    if (streamInfo.isAudioEnable()) {
                        VloudClient.processLocalAudioDataDump(params);
                    }
                }
            }
            return true;
        } else if (params.contains("startDumpRemoteUserVideoData")) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                // Text containing startDumpRemoteUserVideoData must be a JSON object with that key
                // holding user ids; each known user's Big entry dumps video frames. Parse errors
                // still count as handled.
                JSONArray jsonArray = jsonObject.getJSONArray("startDumpRemoteUserVideoData");
                for (int i = 0; i < jsonArray.length(); i++) {
                    String userId = jsonArray.getString(i);
                    BRTCVloudStreamWrapper remoteUser = remoteUsers.get(userId);
                    if (remoteUser != null) {
                        BRTCVloudStream vloudStream = remoteUser.getStreamByType(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                        if (vloudStream != null) {
                            vloudStream.dumpVideoFrame();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * The music and ear-monitor calls split two ways. Observer setup and start, stop, pause and
     * resume need a live worker, and the four controls run on it. Volume, pitch, speed, seek,
     * position and ear-monitor calls go straight to the client on the calling thread.
     */
    public void setMusicObserver(int id, VloudMusicObserver observer) {
        if (client != null && handler != null && handlerThread != null && handlerThread.isAlive()) {
            client.SetMusicObserver(id, observer);
        }
    }

    /**
     * Returns true whether or not playback was posted.
     */
    public boolean startPlayMusic(VloudMusicParam music) {
        if (client != null && handler != null && handlerThread != null && handlerThread.isAlive()) {
            handler.post(() -> client.StartPlayMusic(music));
        }
        return true;
    }

    public void stopPlayMusic(int id) {
        if (client != null && handler != null && handlerThread != null && handlerThread.isAlive()) {
            handler.post(() -> client.StopPlayMusic(id));
        }
    }

    public void pausePlayMusic(int id) {
        if (client != null && handler != null && handlerThread != null && handlerThread.isAlive()) {
            handler.post(() -> client.PausePlayMusic(id));
        }
    }

    public void resumePlayMusic(int id) {
        if (client != null && handler != null && handlerThread != null && handlerThread.isAlive()) {
            handler.post(() -> client.ResumePlayMusic(id));
        }
    }

    public void setAllMusicVolume(int volume) {
        if (client != null) {
            client.SetAllMusicVolume(volume);
        }
    }

    public void setMusicPublishVolume(int id, int volume) {
        if (client != null) {
            client.SetMusicPublishVolume(id, volume);
        }
    }

    public void setMusicPlayoutVolume(int id, int volume) {
        if (client != null) {
            client.SetMusicPlayoutVolume(id, volume);
        }
    }

    public void setMusicPitch(int id, float pitch) {
        if (client != null) {
            client.SetMusicPitch(id, pitch);
        }
    }

    public void setMusicSpeedRate(int id, float curSpeedRate) {
        if (client != null) {
            client.SetMusicSpeedRate(id, curSpeedRate);
        }
    }

    /**
     * Returns 0 when there is no client.
     */
    public long getMusicCurrentPosInMS(int id) {
        if (client != null) {
            return client.GetMusicCurrentPosInMS(id);
        }
        return 0;
    }

    public long getMusicDurationInMS(String path) {
        if (client != null) {
            return client.GetMusicDurationInMS(path);
        }
        return 0;
    }

    public void seekMusicToPosInMS(int id, int pts) {
        if (client != null) {
            client.SeekMusicToPosInMS(id, pts);
        }
    }

    public void enableVoiceEarMonitor(boolean enable) {
        if (client != null) {
            client.EnableVoiceEarMonitor(enable);
        }
    }

    public void setVoiceEarMonitorVolume(int level) {
        if (client != null) {
            client.SetVoiceEarMonitorVolume(level);
        }
    }
}
