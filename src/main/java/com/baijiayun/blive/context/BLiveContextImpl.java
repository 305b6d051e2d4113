/*
 * Sets up a live room for one user and relays room events to a single BLiveListener.
 * createRoomTaskQueue builds the join steps in order: network check, token request, room-server
 * login, and the RTC room for anchors. Each step reads state that the step before it stored in
 * shared fields, such as token, agentsList and publicIP. The constructor subscribes to room-server
 * events on the main thread and caches mix-stream addresses in streamMap. A role switch and
 * playMixStream both read that cache. setLiveParams has to come first, because every handler and
 * task reads bLiveParams, and destroy tears everything down.
 */
package com.baijiayun.blive.context;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.baijiahulian.common.networkv2_ws.common.BJNetworkClientState;
import com.baijiayun.blive.R;
import com.baijiayun.blive.bean.Agent;
import com.baijiayun.blive.bean.LoginReq;
import com.baijiayun.blive.bean.MixSteamAddressBean;
import com.baijiayun.blive.bean.StreamCDNInfo;
import com.baijiayun.blive.bean.StreamResolution;
import com.baijiayun.blive.bean.User;
import com.baijiayun.blive.listener.BLiveListener;
import com.baijiayun.blive.network.ApiService;
import com.baijiayun.blive.network.ReportManager;
import com.baijiayun.blive.network.RetrofitManager;
import com.baijiayun.blive.network.RoomServer;
import com.baijiayun.blive.player.BLiveRtmpEngine;
import com.baijiayun.blive.player.BLiveView;
import com.baijiayun.blive.utils.BLiveLogger;
import com.baijiayun.blive.utils.SDKTaskQueue;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jaltavia.sdk.BRTC;
import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCListener;
import org.jaltavia.sdk.model.output.BRTCStatistics;

public class BLiveContextImpl implements BLiveContext {

    /**
     * Keys read from the token response: the log level inside the report object, the report object
     * itself, the agent array, and the services object that holds them. TOKEN_ENV is the key of
     * the token string.
     */
    private static final String BLIVE_LOG_LEVEL = "blive_log_level";
    private static final String REPORT = "report";
    private static final String AGENTS = "agents";
    private static final String SERVICES = "services";
    private static final String TOKEN_ENV = "bt";

    /**
     * PLAYER_REPORT names the services entry that holds the report url. REPORT_URL is the fallback
     * when that entry is absent. USER_ID, ROOM_ID and SIG are the field names of the token request
     * body.
     */
    private static final String PLAYER_REPORT = "collection";
    private static final String REPORT_URL = "https://collector.example/collection/player/reports";
    private static final String USER_ID = "user_id";
    private static final String ROOM_ID = "room_id";
    private static final String SIG = "sig";

    /**
     * Services keys for the public IP lookup. The IP value is kept only when the accurate flag is
     * true.
     */
    private static final String PUBLIC_IP_URL = "ip_url";
    private static final String PUBLIC_IP_ACCURATE = "ip_accurate";
    private static final String PUBLIC_IP = "ip";
    private static final String APP_ID = "app_id";

    private final Gson gson = new Gson();
    /**
     * Filled by TaskItemRoomTokenEnter and sent with the room-server login, so it stays empty
     * until the token step succeeds.
     */
    private String token = "";
    /**
     * Agent addresses from the token response. TaskItemRoomServer connects to the first one and
     * passes the whole list as backups, and an empty list stops that step with -6.
     */
    private List<Agent> agentsList = new ArrayList<>();
    private Context context;
    private BLiveListener bLiveListener;
    private RoomServer bRoomServer;
    /**
     * True between onEnterRoom and onExitRoom of either BRTC listener. A switch to audience only
     * calls exitRoom when this is set.
     */
    private boolean isJoinWebRTCRoom = false;
    private BLiveDef.BLiveParams bLiveParams;
    /**
     * Kept so destroy can stop the queue that createRoomTaskQueue built.
     */
    private SDKTaskQueue initiateTaskQueue;

    /**
     * Mix-stream addresses keyed by task id, cached for every role. A later role switch can then
     * replay them as added or withdraw them, and playMixStream can pick its RTMP url from them.
     */
    private final Map<String, MixSteamAddressBean> streamMap = new HashMap<>();
    /**
     * Holds the constructor's room-server subscriptions so destroy can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept apart from disposables so each run of TaskItemRoomServer disposes the previous failure
     * handler before adding its own.
     */
    private Disposable subscriptionOfRoomServerFailure;

    /**
     * Deploy type read from the "brtc" preferences with 0 as default. It is copied into
     * RetrofitManager in the constructor, before any task builds a request.
     */
    private int kDeployType = 0;
    /**
     * Stays empty unless the token response marks the IP as accurate. It is sent as-is in the
     * enterRoom report.
     */
    private String publicIP = "";
    private ReportManager reportManager = ReportManager.getInstance();

    /**
     * Reads the deploy type, then subscribes to six room-server subjects, each observed on the
     * main thread. The mix-address handlers update streamMap whatever the role, but only forward
     * to the listener when the current role is audience. The handlers read bLiveParams, so it
     * needs to be set before the room server emits.
     */
    public BLiveContextImpl(Context context) {
        this.context = context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("brtc", Context.MODE_PRIVATE);
        kDeployType = sharedPreferences.getInt("kDeployType", 0);
        RetrofitManager.deployType = kDeployType;
        // A new mix stream first gives the RTMP engine its resolution list and timeout, and only
        // then tells the listener.
        disposables.add(getRoomServer().getSubjectOfMixAddressAdd()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mixSteamAddressBean -> {
                    //本地做缓存，应对角色变化
                    streamMap.put(mixSteamAddressBean.getTaskId(), mixSteamAddressBean);
                    // An anchor still caches the address here. If it later switches to audience,
                    // the role-switch handler replays it.
                    if (bLiveListener != null && bLiveParams.getType() == BLiveDef.BLiveRoleType.BLiveRoleAudience) {
                        setHttpDnsInfo(mixSteamAddressBean);
                        bLiveListener.onMixStreamAdded(mixSteamAddressBean.getTaskId(), mixSteamAddressBean);
                    }
                })
        );
        // An update overwrites the cached entry for the same task id. Unlike an add, it does not
        // pass resolution info to the RTMP engine.
        disposables.add(getRoomServer().getSubjectOfMixAddressUpdate()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mixSteamAddressBean -> {
                    //本地做缓存，应对角色变化
                    streamMap.put(mixSteamAddressBean.getTaskId(), mixSteamAddressBean);
                    if (bLiveListener != null && bLiveParams.getType() == BLiveDef.BLiveRoleType.BLiveRoleAudience) {
                        bLiveListener.onMixStreamUpdate(mixSteamAddressBean.getTaskId(), mixSteamAddressBean);
                    }
                })
        );
        // Removal drops the cache entry, so a later role switch no longer replays or withdraws
        // that stream.
        disposables.add(getRoomServer().getSubjectOfMixAddressRemove()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mixSteamAddressBean -> {
                    streamMap.remove(mixSteamAddressBean.getTaskId());
                    if (bLiveListener != null && bLiveParams.getType() == BLiveDef.BLiveRoleType.BLiveRoleAudience) {
                        bLiveListener.onMixStreamRemoved(mixSteamAddressBean.getTaskId());
                    }
                })
        );
        // The new role is stored first, so the mix-address handlers gate on it from now on.
        // Becoming an audience leaves the RTC room when joined and replays every cached stream as
        // added. Any other role withdraws each cached stream from the listener and joins the RTC
        // room through loginBRTCRoom.
        disposables.add(getRoomServer().getSubjectOfSwitchRole()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    bLiveParams.setType(user.getRoleType());
                    if (user.getRoleType() == BLiveDef.BLiveRoleType.BLiveRoleAudience) {
                        if (isJoinWebRTCRoom) {
                            BRTC.sharedInstance(context).exitRoom();
                            long endTime = System.currentTimeMillis();
                            JsonObject property = new JsonObject();
                            property.addProperty("reason", BLiveDef.BLiveExitReason.ReJoined.name());
                            // Time, start and end are all the same instant, so this exit report
                            // carries no duration, only the ReJoined reason.
                            reportManager.reportRetrofit("sdkAction", "exitRtcRoom", endTime, 1, endTime, endTime, "", 200, property, 2);
                        }
                        // An audience hears of its new role here at once. For other roles,
                        // onSwitchRole is sent only from onEnterRoom inside loginBRTCRoom.
                        if (bLiveListener != null)
                            bLiveListener.onSwitchRole(user.getRoleType());
                        // Replaying adds lets a new audience play streams that were announced
                        // while it held another role.
                        if (!streamMap.isEmpty()) {
                            for (String key : streamMap.keySet()) {
                                MixSteamAddressBean bean = streamMap.get(key);
                                if (bean != null)
                                    bLiveListener.onMixStreamAdded(bean.getTaskId(), bean);
                            }
                        }
                    } else {
                        // Leaving the audience role tells the listener that every cached stream is
                        // removed. The cache itself keeps them for a later switch back.
                        if (!streamMap.isEmpty()) {
                            for (String key : streamMap.keySet()) {
                                MixSteamAddressBean bean = streamMap.get(key);
                                if (bean != null)
                                    bLiveListener.onMixStreamRemoved(bean.getTaskId());
                            }
                        }
                        loginBRTCRoom(user);
                    }
                })
        );
        // Transcode start and stop notices reach the listener for every role, unlike the
        // mix-address events.
        disposables.add(getRoomServer().getSubjectOfStartMixTranscode()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> {
                    if (bLiveListener != null) {
                        bLiveListener.onStartTranscode(id);
                    }
                })
        );
        disposables.add(getRoomServer().getSubjectOfStopMixTranscode()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> {
                    if (bLiveListener != null) {
                        bLiveListener.onStopTranscode(id);
                    }
                })
        );
    }

    /**
     * Passes the stream's resolution list and timeout to the RTMP engine. The engine reference is
     * fetched on first use, as playMixStream also does.
     */
    private final void setHttpDnsInfo(MixSteamAddressBean mixSteamAddressBean) {
        List<StreamResolution> streamResolutions = mixSteamAddressBean.getStreamResolutionList();
        int timeout = mixSteamAddressBean.getTimeout();
        if (rtmpEngine == null) {
            rtmpEngine = BLiveRtmpEngine.getInstance(context);
        }
        rtmpEngine.setStreamAddedInfo(streamResolutions, timeout);
    }

    /**
     * Joins the RTC room after a switch away from the audience role, with the same app, room, user
     * and sig as the join queue. There is no task to resolve here, so every outcome reaches the
     * code only through the listener installed on the shared BRTC instance before enterRoom.
     */
    private void loginBRTCRoom(final User user) {
        BRTCDef.BRTCParams params = new BRTCDef.BRTCParams(bLiveParams.getAppId(), bLiveParams.getRoomId(), bLiveParams.getUserId(), bLiveParams.getSig());
        // Taken before enterRoom so onEnterRoom can report the join time. For example, a start at
        // 1000 ms and entry at 1350 ms gives joinConsume 350.
        final long startTime = System.currentTimeMillis();
        BRTC.sharedInstance(context).setListener(new BRTCListener() {
            @Override
            public void onEnterRoom(long elapsed) {
                long endTime = System.currentTimeMillis();
                BLiveLogger.d("onEnterRoom");
                isJoinWebRTCRoom = true;
                // The listener learns of the non-audience role only after the RTC join has
                // succeeded.
                if (bLiveListener != null) bLiveListener.onSwitchRole(user.getRoleType());
                if (bLiveListener != null) bLiveListener.onEnterRoom(elapsed);

                JsonObject property = new JsonObject();
                property.addProperty("joinConsume", endTime - startTime);
                reportManager.reportRetrofit("sdkAction", "enterRtcRoom", startTime, 1, startTime, endTime, "", 200, property, 2);
            }

            @Override
            public void onExitRoom(int reason) {
                BLiveLogger.d("onExitRoom");
                isJoinWebRTCRoom = false;
                BLiveError error = BLiveError.getNewError(-70);
                onBLiveError(error);
                if (bLiveListener != null) bLiveListener.onExitRoom(reason);
            }

            @Override
            public void onRemoteUserEnterRoom(String userId) {
                if (bLiveListener != null) {
                    bLiveListener.onRemoteUserEnterRoom(userId);
                }
            }

            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                if (bLiveListener != null) {
                    bLiveListener.onRemoteUserLeaveRoom(userId, reason);
                }
            }

            @Override
            public void onFirstVideoFrame(String userId, int width, int height, int streamType) {
                if (bLiveListener != null) {
                    bLiveListener.onFirstVideoFrame(userId, width, height, streamType);
                }
            }

            @Override
            public void onSendFirstLocalVideoFrame(int streamType) {
                if (bLiveListener != null) {
                    bLiveListener.onSendFirstLocalVideoFrame(streamType);
                }
            }

            @Override
            public void onSendFirstLocalAudioFrame() {
                if (bLiveListener != null) {
                    bLiveListener.onSendFirstLocalAudioFrame();
                }
            }

            @Override
            public void onFirstAudioFrame(String userId) {
                if (bLiveListener != null) {
                    bLiveListener.onFirstAudioFrame(userId);
                }
            }

            @Override
            public void onUserAudioAvailable(String userId, boolean available) {
                if (bLiveListener != null) {
                    bLiveListener.onUserAudioAvailable(userId, available);
                }
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                if (bLiveListener != null) {
                    bLiveListener.onUserVideoAvailable(userId, available);
                }
            }

            @Override
            public void onUserSubStreamAvailable(String userId, boolean available) {
                if (bLiveListener != null) {
                    bLiveListener.onUserSubStreamAvailable(userId, available);
                }
            }

            @Override
            public void onSwitchRole(int errCode, String errMsg) {

            }

            @Override
            public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
                // The failure report and the forward both happen only when a listener is set. The
                // report uses the engine's own code and message.
                if (bLiveListener != null) {
                    long endTime = System.currentTimeMillis();
                    reportManager.reportRetrofit("sdkAction", "exitRtcRoom", endTime, 0, endTime, endTime, errorMsg, errorCode, null, 2);
                    bLiveListener.onError(errorCode, errorMsg, extraInfo);
                }
            }


            @Override
            public void onConnectionLost() {
                // Connection loss is reported with code -70, the same code onExitRoom turns into
                // an error.
                if (bLiveListener != null) {
                    long time = System.currentTimeMillis();
                    bLiveListener.onConnectionLost();
                    reportManager.reportRetrofit("sdkAction", "exitRtcRoom", time, 0, time, time, "rtc loss connection", -70, null, 2);
                }
            }

            @Override
            public void onTryToReconnect() {
                if (bLiveListener != null) {
                    bLiveListener.onTryToReconnect();
                }
            }

            @Override
            public void onConnectionRecovery() {
                if (bLiveListener != null) {
                    bLiveListener.onConnectionRecovery();
                }
            }

            @Override
            public void onStatistics(BRTCStatistics statistics) {
                if (bLiveListener != null) {
                    bLiveListener.onStatistics(statistics);
                }
            }

            @Override
            public void onUserVoiceVolume(ArrayList<BRTCDef.BRTCVolumeInfo> volumeInfos, int totalVolume) {
                if (bLiveListener != null) {
                    bLiveListener.onUserVoiceVolume(volumeInfos, totalVolume);
                }
            }

            @Override
            public void onScreenCaptureStarted() {
                if (bLiveListener != null) {
                    bLiveListener.onScreenCaptureStarted();
                }
            }

            @Override
            public void onScreenCapturePaused() {
                if (bLiveListener != null) {
                    bLiveListener.onScreenCapturePaused();
                }
            }

            @Override
            public void onScreenCaptureResumed() {
                if (bLiveListener != null) {
                    bLiveListener.onScreenCaptureResumed();
                }
            }

            @Override
            public void onScreenCaptureStoped(int reason) {
                if (bLiveListener != null) {
                    bLiveListener.onScreenCaptureStoped(reason);
                }
            }

            @Override
            public void onRecvSEIMsg(String userId, byte[] data) {
                if (bLiveListener != null) {
                    bLiveListener.onRecvSEIMsg(userId, data);
                }
            }

            @Override
            public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
                if (bLiveListener != null) {
                    bLiveListener.onRecvCustomCmdMsg(userId, cmdID, seq, message);
                }
            }

            @Override
            public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {
                if (bLiveListener != null) {
                    bLiveListener.onMissCustomCmdMsg(userId, cmdID, errCode, missed);
                }
            }
        });
        BRTC.sharedInstance(context).enterRoom(params);
    }


    /**
     * Second join step. It trades room id, user id and sig for a token and service settings, then
     * sets up reporting and the agent list that TaskItemRoomServer needs.
     */
    public class TaskItemRoomTokenEnter extends SDKTaskQueue.TaskItem<Boolean> {
        /**
         * Kept so onCancel can drop the request if the queue stops before the response arrives.
         */
        private Disposable subscriptionOfRequest;

        TaskItemRoomTokenEnter(SDKTaskQueue.BTaskItemListener listener) {
            super(listener);
        }

        @Override
        public String getTaskName() {
            return "TaskItemRoomTokenEnter";
        }

        @Override
        public void run() {
            BLiveLogger.d(getTaskName());
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put(ROOM_ID, bLiveParams.getRoomId());
            paramsMap.put(USER_ID, bLiveParams.getUserId());
            paramsMap.put(SIG, bLiveParams.getSig());
            // The three values go out as one JSON object. The request runs on the io scheduler and
            // the response is handled on the main thread, where the task is resolved.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(paramsMap));
            subscriptionOfRequest = getWebServer().getTokenBySign(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responModel -> {
                        // Error codes: a response that is not a success gives -15. A success that
                        // lacks data, the token, services or the agent array gives -5. Each
                        // failure both fails the task and reaches the listener.
                        if (responModel.isSuccess()) {
                            JsonObject object = responModel.getData();
                            if (object != null && object.has(TOKEN_ENV) && object.has(SERVICES)) {
                                // The token is stored before the agents check, so a -5 failure
                                // caused by a missing agent array still leaves the token set.
                                token = object.get(TOKEN_ENV).getAsString();
                                JsonObject services = object.getAsJsonObject(SERVICES);
                                if (services.has(AGENTS)) {
                                    // The report url falls back to REPORT_URL when services has no
                                    // collection entry.
                                    String reportUrl = REPORT_URL;
                                    if (services.has(PLAYER_REPORT)) {
                                        reportUrl = services.get(PLAYER_REPORT).getAsString();
                                    }
                                    String ipUrl = "";
                                    // The IP url is used only when all three IP keys are present.
                                    // The IP itself is kept only when marked accurate; otherwise
                                    // publicIP keeps its earlier value.
                                    if (services.has(PUBLIC_IP_URL) && services.has(PUBLIC_IP_ACCURATE) && services.has(PUBLIC_IP)) {
                                        ipUrl = services.get(PUBLIC_IP_URL).getAsString();
                                        Boolean isAccurate = services.get(PUBLIC_IP_ACCURATE).getAsBoolean();
                                        if (isAccurate) {
                                            publicIP = services.get(PUBLIC_IP).getAsString();
                                        }
                                    }
                                    // Gives the RTMP engine its report settings, including the
                                    // user number taken from the extra params.
                                    BLiveRtmpEngine.getInstance(context).setReportParams(bLiveParams.getAppId(), bLiveParams.getRoomId(), bLiveParams.getUserId(), bLiveParams.getExtra().getUserNumber(), reportUrl, ipUrl, publicIP);

                                    // scheme and host of the report url
                                    String url = reportUrl.substring(0, reportUrl.indexOf("/", 8));

                                    // Log level defaults to 1 unless services.report carries
                                    // blive_log_level.
                                    int bLiveLogLevel = 1;
                                    if (services.has(REPORT)) {
                                        JsonObject report = services.get(REPORT).getAsJsonObject();
                                        if (report.has(BLIVE_LOG_LEVEL))
                                            bLiveLogLevel = report.get(BLIVE_LOG_LEVEL).getAsInt();
                                    }
                                    BLiveLogger.d("bLiveReport", "url: " + url + " level: " + bLiveLogLevel);
                                    // Reporting is set up with room, app, user, user number and
                                    // role before the later steps send their enterRoom and RTC
                                    // reports.
                                    reportManager.initReport(bLiveParams.getRoomId(), bLiveParams.getAppId(), bLiveParams.getUserId(), bLiveParams.getExtra().getUserNumber(), bLiveParams.getType().getType(), url, bLiveLogLevel, context);

                                    // agentsList is replaced only on this full-success path,
                                    // through Gson with the type that AgentListToken supplies, and
                                    // the task resolves right after.
                                    JsonArray jsonArray = services.get(AGENTS).getAsJsonArray();
                                    agentsList = gson.fromJson(jsonArray.toString(), new AgentListToken(this).getType());
                                    setResult(true);
                                } else {
                                    BLiveError bLiveError = BLiveError.getNewError(-5);
                                    setError(bLiveError);
                                    onBLiveError(bLiveError);
                                }
                            } else {
                                BLiveError bLiveError = BLiveError.getNewError(-5);
                                setError(bLiveError);
                                onBLiveError(bLiveError);
                            }
                        } else {
                            BLiveError bLiveError = BLiveError.getNewError(-15);
                            setError(bLiveError);
                            onBLiveError(bLiveError);
                        }
                    }, throwable -> {
                        // A request or parse error becomes an error built from the throwable,
                        // given to both the task and the listener.
                        setError(BLiveError.getNewError(throwable));
                        onBLiveError(BLiveError.getNewError(throwable));
                    });

        }

        @Override
        public void onCancel() {
            if (subscriptionOfRequest != null) {
                subscriptionOfRequest.dispose();
            }
        }
    }


    /**
     * First join step. It resolves when ReactiveNetwork reports CONNECTED, and fails with -1 and a
     * message naming the network type when the state is DISCONNECTED or UNKNOWN. Any other state
     * leaves the task pending. The subscription stays open until onCancel, so later changes also
     * call setResult or setError.
     */
    public class TaskItemNetCheck extends SDKTaskQueue.TaskItem<Boolean> {
        private Disposable connectivitySubscription;

        TaskItemNetCheck(SDKTaskQueue.BTaskItemListener listener) {
            super(listener);
        }

        @Override
        public String getTaskName() {
            return "TaskItemNetCheck";
        }

        @Override
        public void run() {
            BLiveLogger.d(getTaskName());
            connectivitySubscription = ReactiveNetwork.observeNetworkConnectivity(context)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(connectivity -> {
                        if (connectivity.state() == NetworkInfo.State.DISCONNECTED
                                || connectivity.state() == NetworkInfo.State.UNKNOWN) {
                            setError(BLiveError.getNewError(-1, context.getString(R.string.blive_live_network_failure, connectivity.typeName())));
                        } else if (connectivity.state() == NetworkInfo.State.CONNECTED) {
                            setResult(true);
                        }
                    });
        }

        @Override
        public void onCancel() {
            if (connectivitySubscription != null) {
                connectivitySubscription.dispose();
            }
        }
    }

    /**
     * Third join step. It resets the room-server connection, connects to the first agent with the
     * whole list as backups, and sends the login with the stored token. The task resolves from the
     * login result or fails from the failure subject.
     */
    public class TaskItemRoomServer extends SDKTaskQueue.TaskItem<Boolean> {
        private Disposable subscription;

        TaskItemRoomServer(SDKTaskQueue.BTaskItemListener listener) {
            super(listener);
        }

        @Override
        public String getTaskName() {
            return "TaskItemRoomServer";
        }

        @Override
        public void onCancel() {
            super.onCancel();
            if (subscription != null) {
                subscription.dispose();
            }
        }

        @Override
        public void run() {
            BLiveLogger.d(getTaskName());
            RoomServer roomServer = getRoomServer();
            // A connected socket is closed before reset, so the new connection starts from
            // scratch.
            if (roomServer.getWSConnectionState() == BJNetworkClientState.Connected) {
                roomServer.disconnect();
            }
            roomServer.reset();
            // Disposing the old handler first keeps one failure handler per run, so a retry does
            // not handle each failure twice.
            if (subscriptionOfRoomServerFailure != null) {
                subscriptionOfRoomServerFailure.dispose();
            }
            subscriptionOfRoomServerFailure = getRoomServer().getSubjectOfFailure()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(throwable -> {
                        BLiveError bLiveError = BLiveError.getNewError(throwable);
                        // An IOException is mapped to -11 with a fixed message. Any other
                        // throwable keeps the error built from it.
                        if (throwable instanceof IOException) {
                            // rs服务连接不上
                            bLiveError = new BLiveError(-11, "rs服务已断开，请确认网络连接，并尝试重连");
                        }
                        // When getQueue() returns null the listener is told directly. In both
                        // cases setError is called.
                        if (getQueue() == null) {
                            bLiveListener.onError(bLiveError.getCode(), bLiveError.getMessage(), null);
                        }
                        setError(bLiveError);
                        JsonObject property = new JsonObject();
                        long reportTime = System.currentTimeMillis();
                        property.addProperty("reason", BLiveDef.BLiveExitReason.SocketClose.name());
                        reportManager.reportRetrofit("sdkAction", "exitRoom", reportTime, 0, reportTime, reportTime, "rs服务已断开，请确认网络连接，并尝试重连", -11, null, 2);
                    });

            // With no agent there is no address to connect to. The listener gets -6, a report is
            // sent, and the method returns without setting a result or error.
            if (agentsList.isEmpty()) {
                bLiveListener.onError(-6, "", null);
                long err_time = System.currentTimeMillis();
                reportManager.reportRetrofit("sdkAction", "enterRoom", err_time, 0, err_time, err_time, "agentsList empty", -6, null, 2);
                return;
            }
            Agent agent = agentsList.get(0);
            if (agent == null) {
                bLiveListener.onError(-6, "", null);
                long err_time = System.currentTimeMillis();
                reportManager.reportRetrofit("sdkAction", "enterRoom", err_time, 0, err_time, err_time, "agentUrl empty", -6, null, 2);
                return;
            }
            // The first agent's url is the primary address. The full list, that agent included, is
            // set as the backup addresses.
            roomServer.setAddress(agent.getUrl());
            roomServer.setBackupIpAddrs(agentsList);
            // A connect exception disconnects, fails the task with -48 and reports "host unknown".
            // Execution then goes on to the login steps below.
            try {
                roomServer.connect();
            } catch (Exception e) {
                BLiveLogger.d(e.getMessage());
                roomServer.disconnect();
                setError(BLiveError.getNewError(-48));
                e.printStackTrace();
                long err_time = System.currentTimeMillis();
                reportManager.reportRetrofit("sdkAction", "enterRoom", err_time, 0, err_time, err_time, "host unknown", -48, null, 2);
            }
            // The login-result subscription is made before login is sent. true resolves the task,
            // and false fails it with -7 and reports to both the listener and the report manager.
            subscription = roomServer.getSubjectOfLogin().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            setResult(true);
                        } else {
                            BLiveError newError = BLiveError.getNewError(-7, "roomserver登录失败");
                            setError(newError);
                            onBLiveError(newError);
                            long err_time = System.currentTimeMillis();
                            reportManager.reportRetrofit("sdkAction", "enterRoom", err_time, 0, err_time, err_time, "roomserver登录失败", -7, null, 2);
                        }
                    });
            // The room is addressed as roomId@appId; for example, room 123 in app 45 becomes
            // "123@45", the same form startMixTranscode uses.
            roomServer.login(new LoginReq(bLiveParams.getRoomId() + "@" + bLiveParams.getAppId(), bLiveParams.getUserId(), bLiveParams.getType().getType(), token, bLiveParams.getExtra()));

            // The enterRoom action report carries the role, the WebView user-agent string and
            // publicIP. It is sent right after login is requested, without waiting for its result.
            JsonObject property = new JsonObject();
            property.addProperty("roleType", bLiveParams.getType().getType());
            WebView webView = new WebView(context);
            WebSettings settings = webView.getSettings();
            String ua = settings.getUserAgentString();
            property.addProperty("ua", ua);
            property.addProperty("ip", publicIP);
            long reportTime = System.currentTimeMillis();
            reportManager.reportRetrofit("action", "enterRoom", reportTime, 1, reportTime, reportTime, "", 200, property, 2);
        }
    }


    /**
     * Last join step, added only for anchors. It enters the RTC room and resolves on onEnterRoom.
     * Exit and connection loss fail it with -70 and errors fail it with -69, while each event
     * still reaches the listener. Its other callbacks forward the same way as those in
     * loginBRTCRoom.
     */
    public class TaskItemBRTCRoomServer extends SDKTaskQueue.TaskItem<Boolean> {

        TaskItemBRTCRoomServer(SDKTaskQueue.BTaskItemListener listener) {
            super(listener);
        }

        @Override
        public String getTaskName() {
            return "TaskItemBRTCRoomServer";
        }

        @Override
        public void run() {
            BLiveLogger.d(getTaskName());
            BRTCDef.BRTCParams params = new BRTCDef.BRTCParams(bLiveParams.getAppId(), bLiveParams.getRoomId(), bLiveParams.getUserId(), bLiveParams.getSig());

            // Taken before enterRoom so the enterRtcRoom report can give joinConsume as end minus
            // start.
            final long startTime = System.currentTimeMillis();
            BRTC.sharedInstance(context).setListener(new BRTCListener() {
                @Override
                public void onEnterRoom(long elapsed) {
                    long endTime = System.currentTimeMillis();
                    BLiveLogger.d("onEnterRoom");
                    isJoinWebRTCRoom = true;
                    // The task resolves before the listener hears onEnterRoom.
                    setResult(true);
                    if (bLiveListener != null) bLiveListener.onEnterRoom(elapsed);
                    JsonObject property = new JsonObject();
                    property.addProperty("joinConsume", endTime - startTime);
                    reportManager.reportRetrofit("sdkAction", "enterRtcRoom", startTime, 1, startTime, endTime, "", 200, property, 2);
                }

                @Override
                public void onExitRoom(int reason) {
                    BLiveLogger.d("onExitRoom");
                    isJoinWebRTCRoom = false;
                    // An exit fails the task and also sends -70 to the listener before onExitRoom.
                    BLiveError error = BLiveError.getNewError(-70);
                    setError(error);
                    onBLiveError(error);
                    if (bLiveListener != null) bLiveListener.onExitRoom(reason);
                }

                @Override
                public void onRemoteUserEnterRoom(String userId) {
                    if (bLiveListener != null) {
                        bLiveListener.onRemoteUserEnterRoom(userId);
                    }
                }

                @Override
                public void onRemoteUserLeaveRoom(String userId, int reason) {
                    if (bLiveListener != null) {
                        bLiveListener.onRemoteUserLeaveRoom(userId, reason);
                    }
                }

                @Override
                public void onFirstVideoFrame(String userId, int width, int height, int streamType) {
                    if (bLiveListener != null) {
                        bLiveListener.onFirstVideoFrame(userId, width, height, streamType);
                    }
                }

                @Override
                public void onSendFirstLocalVideoFrame(int streamType) {
                    if (bLiveListener != null) {
                        bLiveListener.onSendFirstLocalVideoFrame(streamType);
                    }
                }

                @Override
                public void onSendFirstLocalAudioFrame() {
                    if (bLiveListener != null) {
                        bLiveListener.onSendFirstLocalAudioFrame();
                    }
                }

                @Override
                public void onFirstAudioFrame(String userId) {
                    if (bLiveListener != null) {
                        bLiveListener.onFirstAudioFrame(userId);
                    }
                }

                @Override
                public void onUserAudioAvailable(String userId, boolean available) {
                    if (bLiveListener != null) {
                        bLiveListener.onUserAudioAvailable(userId, available);
                    }
                }

                @Override
                public void onUserVideoAvailable(String userId, boolean available) {
                    if (bLiveListener != null) {
                        bLiveListener.onUserVideoAvailable(userId, available);
                    }
                }

                @Override
                public void onUserSubStreamAvailable(String userId, boolean available) {
                    if (bLiveListener != null) {
                        bLiveListener.onUserSubStreamAvailable(userId, available);
                    }
                }

                @Override
                public void onSwitchRole(int errCode, String errMsg) {

                }

                @Override
                public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
                    // The task fails with -69, but the listener and the report get the engine's
                    // own code and message.
                    BLiveError error = BLiveError.getNewError(-69);
                    setError(error);
                    if (bLiveListener != null) bLiveListener.onError(errorCode, errorMsg, extraInfo);
                    long time = System.currentTimeMillis();
                    reportManager.reportRetrofit("sdkAction", "exitRtcRoom", time, 0, time, time, errorMsg, errorCode, null, 2);
                }


                @Override
                public void onConnectionLost() {
                    // Connection loss fails the task with -70 even when no listener is set, then
                    // reports the loss.
                    BLiveError error = BLiveError.getNewError(-70);
                    setError(error);
                    if (bLiveListener != null) {
                        bLiveListener.onConnectionLost();
                    }
                    long time = System.currentTimeMillis();
                    reportManager.reportRetrofit("sdkAction", "exitRtcRoom", time, 0, time, time, "rtc loss connection", -70, null, 2);
                }

                @Override
                public void onTryToReconnect() {
                    if (bLiveListener != null) {
                        bLiveListener.onTryToReconnect();
                    }
                }

                @Override
                public void onConnectionRecovery() {
                    if (bLiveListener != null) {
                        bLiveListener.onConnectionRecovery();
                    }
                }

                @Override
                public void onStatistics(BRTCStatistics statistics) {
                    if (bLiveListener != null) {
                        bLiveListener.onStatistics(statistics);
                    }
                }

                @Override
                public void onUserVoiceVolume(ArrayList<BRTCDef.BRTCVolumeInfo> volumeInfos, int totalVolume) {
                    if (bLiveListener != null) {
                        bLiveListener.onUserVoiceVolume(volumeInfos, totalVolume);
                    }
                }

                @Override
                public void onScreenCaptureStarted() {
                    if (bLiveListener != null) {
                        bLiveListener.onScreenCaptureStarted();
                    }
                }

                @Override
                public void onScreenCapturePaused() {
                    if (bLiveListener != null) {
                        bLiveListener.onScreenCapturePaused();
                    }
                }

                @Override
                public void onScreenCaptureResumed() {
                    if (bLiveListener != null) {
                        bLiveListener.onScreenCaptureResumed();
                    }
                }

                @Override
                public void onScreenCaptureStoped(int reason) {
                    if (bLiveListener != null) {
                        bLiveListener.onScreenCaptureStoped(reason);
                    }
                }

                @Override
                public void onRecvSEIMsg(String userId, byte[] data) {
                    if (bLiveListener != null) {
                        bLiveListener.onRecvSEIMsg(userId, data);
                    }
                }

                @Override
                public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
                    if (bLiveListener != null) {
                        bLiveListener.onRecvCustomCmdMsg(userId, cmdID, seq, message);
                    }
                }

                @Override
                public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {
                    if (bLiveListener != null) {
                        bLiveListener.onMissCustomCmdMsg(userId, cmdID, errCode, missed);
                    }
                }
            });
            BRTC.sharedInstance(context).enterRoom(params);
        }


        /**
         * Nothing is disposed here: this step runs through the BRTC listener rather than an Rx
         * subscription.
         */
        @Override
        public void onCancel() {

        }
    }

    /**
     * Creates the RoomServer on first call and returns that same instance afterwards. The
     * constructor's subscriptions and every task share it.
     */
    @Override
    public RoomServer getRoomServer() {
        if (bRoomServer == null)
            bRoomServer = new RoomServer();
        return bRoomServer;
    }

    /**
     * Returns RetrofitManager's api service on each call; this class keeps no reference to it.
     */
    @Override
    public ApiService getWebServer() {
        return RetrofitManager.getApiService();
    }

    /**
     * Adds the steps in the order they must run: network check, token, room-server login, then the
     * RTC room only when the role is anchor. Each later step reads what an earlier one stored, and
     * bLiveParams must already be set. Each call replaces the queue that destroy will stop.
     */
    @Override
    public SDKTaskQueue createRoomTaskQueue(SDKTaskQueue.BTaskQueueListener listener) {
        initiateTaskQueue = new SDKTaskQueue(listener);
        initiateTaskQueue.addTaskItem(new TaskItemNetCheck(null));
        initiateTaskQueue.addTaskItem(new TaskItemRoomTokenEnter(null));
        initiateTaskQueue.addTaskItem(new TaskItemRoomServer(null));
        if (bLiveParams.getType() == BLiveDef.BLiveRoleType.BLiveRoleAnchor)
            initiateTaskQueue.addTaskItem(new TaskItemBRTCRoomServer(null));
        return initiateTaskQueue;
    }

    /**
     * Sends the error's code and message with no extra info. Nothing happens when no listener is
     * set.
     */
    private void onBLiveError(BLiveError error) {
        if (bLiveListener != null) {
            bLiveListener.onError(error.getCode(), error.getMessage(), null);
        }
    }


    @Override
    public void setBLiveListener(BLiveListener bLiveListener) {
        this.bLiveListener = bLiveListener;
    }

    /**
     * Read by the event handlers and by every task, so it must be set before createRoomTaskQueue
     * and before room-server events arrive.
     */
    @Override
    public void setLiveParams(BLiveDef.BLiveParams bLiveParams) {
        this.bLiveParams = bLiveParams;
    }

    @Override
    public BLiveDef.BLiveParams getLiveParams() {
        return bLiveParams;
    }

    /**
     * Stops the queue only when it has left the Initial state, then clears the reference. It then
     * shuts down Retrofit, the constructor's subscriptions, the room-server connection and the
     * RTMP engine, and empties the stream cache.
     */
    @Override
    public void destroy() {
        if (initiateTaskQueue != null && initiateTaskQueue.getState() != SDKTaskQueue.TaskQueueState.Initial) {
            initiateTaskQueue.stop();
        }
        initiateTaskQueue = null;
        RetrofitManager.destroy();
        disposables.dispose();
        if (bRoomServer != null) {
            bRoomServer.disconnect();
        }
        if (rtmpEngine != null) {
            rtmpEngine.dispose();
        }
        streamMap.clear();
    }


    /**
     * Asks the room server to start a mix transcode with the app id and the roomId@appId room name
     * used at login.
     */
    @Override
    public void startMixTranscode(BLiveDef.MixStreamParams model) {
        getRoomServer().startMixTranscode(model, bLiveParams.getAppId(), bLiveParams.getRoomId() + "@" + bLiveParams.getAppId());
    }

    @Override
    public void stopMixTranscode(String taskId) {
        getRoomServer().stopMixTranscode(taskId);
    }


    /**
     * Picks the url to play. With a cached address for id, type goes to setIndex, and the
     * resulting index picks a resolution and CDN entry whose RTMP url is used unless a non-empty
     * url was given. Without a cache entry the given url is played as is. When neither exists the
     * listener gets -71 and nothing plays.
     */
    private void playMixStream(BLiveView bLiveView, String id, String url, boolean hasVideo, boolean hasAudio, int type) {
        MixSteamAddressBean address = streamMap.get(id);
        if (TextUtils.isEmpty(url) && (address == null || address.getStreamList() == null || address.getStreamList().isEmpty())) {
            onBLiveError(BLiveError.getNewError(-71, "合流地址出错"));
            return;
        }
        String mixUrl = url;
        // a given url may be played even without a cached mix stream address
        if (address != null && address.getStreamList() != null && !address.getStreamList().isEmpty()) {
            address.setIndex(type);
            // The modulo keeps the index within the stream list. For example, getIndex() of 3 with
            // two streams gives index 1.
            int index = address.getIndex() % address.getStreamList().size();
            StreamCDNInfo streamCDNInfo = address.getStreamResolutionList().get(index).getCdnList().get(index);
            mixUrl = TextUtils.isEmpty(url) ? streamCDNInfo.getRtmpUrl() : url;
        }
        if (rtmpEngine == null) {
            rtmpEngine = BLiveRtmpEngine.getInstance(context);
        }
        // Uses the same id and final argument 0 that stopMixStream later passes to playAVClose.
        rtmpEngine.playAV(id, mixUrl, hasAudio, hasVideo, bLiveView, 0);
    }

    @Override
    public void playMixStream(BLiveView bLiveView, String id, String url, boolean hasVideo, boolean hasAudio) {
        // The public call always selects with type 0.
        playMixStream(bLiveView, id, url, hasVideo, hasAudio, 0);
    }

    /**
     * Shared RTMP engine, fetched on first use by setHttpDnsInfo or playMixStream. It stays null
     * until one of them runs, so stopMixStream and destroy skip it before then.
     */
    private BLiveRtmpEngine rtmpEngine;

    @Override
    public void stopMixStream(String id, String url) {
        if (rtmpEngine != null) {
            rtmpEngine.playAVClose(id, 0);
        }
    }

    /**
     * Reflects the last onEnterRoom or onExitRoom seen by either BRTC listener.
     */
    @Override
    public boolean isJoinWebRTCRoom() {
        return isJoinWebRTCRoom;
    }

}
