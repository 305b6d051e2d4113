/*
 * Keeps one shared socket.io client for a live room on top of BaseSocketClient and turns server
 * events into calls on the listeners it holds. start stores the room, viewer and listener state,
 * then connects unless the socket is already connected. restart reconnects but clears isStarted,
 * so onPrepare skips registration. onPrepare adds this class's own event callbacks, which parse
 * JSON strings and pass the results to the PunchListener or RoomSettingsApplier. It then has
 * setupHandlers build six handler objects that register further events with the field values
 * current at that moment. The connecting, connect, disconnect and reconnect callbacks reach the
 * ConnectionListener, a table filled from the configuration event counts matching onMessage
 * strings, and the other public methods delegate to the handlers.
 */
package com.bokecc.sdk.mobile.live.socket.event;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.socket.connection.BaseSocketClient;
import com.bokecc.sdk.mobile.live.socket.connection.SocketEventCallback;
import com.bokecc.sdk.mobile.live.questionnaire.PracticeHandler;
import com.bokecc.sdk.mobile.live.questionnaire.QaHandler;
import com.bokecc.sdk.mobile.live.questionnaire.QuestionnaireEventHandler;
import com.bokecc.sdk.mobile.live.questionnaire.SocketChatHandler;
import com.bokecc.sdk.mobile.live.questionnaire.SocketEventHandler;
import com.bokecc.sdk.mobile.live.questionnaire.SocketRoomHandler;
import com.bokecc.sdk.mobile.live.punch.ConnectionListener;
import com.bokecc.sdk.mobile.live.punch.DocumentListener;
import com.bokecc.sdk.mobile.live.punch.PunchListener;
import com.bokecc.sdk.mobile.live.punch.RoomSettingsApplier;
import com.bokecc.sdk.mobile.live.pojo.PunchAction;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.socket.SocketQuestionnaireHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * socket.io连接
 */
public class SocketClient extends BaseSocketClient {
    /** socket.io 事件回调集合 */
    private SocketRoomHandler socketHandler;
    /**
     * SocketChatHandler built in setupHandlers; removeTemplate, notifyTemplate and
     * notifyTemplateInfo delegate to it and skip the call while it is still null.
     */
    private SocketChatHandler templateHandler;
    /**
     * QaHandler built in setupHandlers; notifyDocument delegates to it and does nothing before it
     * exists.
     */
    private QaHandler userHandler;
    /**
     * SocketEventHandler built in setupHandlers; setMode, setSpeakList and sendMessage delegate to
     * it.
     */
    private SocketEventHandler messageHandler;
    /**
     * QuestionnaireEventHandler built in setupHandlers; notifyPermission and startQuestionnaire
     * delegate to it.
     */
    private QuestionnaireEventHandler questionnaireHandler;
    /**
     * PracticeHandler built in setupHandlers; addViewer, requestViewer, addViewerWithGroups and
     * notifyViewer delegate to it.
     */
    private PracticeHandler viewerHandler;
    /** 连接状态监听器 */
    private ConnectionListener connectionListener;
    /** socket事件监听器,供socket事件调用 */
    private DWLiveListener liveListener;
    /**
     * Receives the parsed results of the stream, rebroadcast, announcement, nickname and punch
     * events. Each callback checks it for null, so events that arrive before setChatListener are
     * dropped. It is also handed to several SocketRoomHandler registrations in setupHandlers.
     */
    private PunchListener chatListener;
    /**
     * Receives the raw text of the five speak_* events and is passed to the room-setting
     * registration; releaseReferences leaves it set.
     */
    private RoomSettingsApplier speakListener;
    /**
     * If this is null when setupHandlers runs, the page-change, animation and draw registrations
     * are skipped entirely; releaseReferences clears it.
     */
    private DocumentListener pageListener;
    /** 模版信息 */
    private TemplateInfo templateInfo;
    /**
     * Viewer stored by start and passed to the answer, win-lottery, questionnaire and practice
     * registrations.
     */
    private Viewer viewer;
    /**
     * Passed to the page-change and questionnaire registrations in setupHandlers.
     */
    private boolean isPublisher;
    /**
     * Read by setupHandlers to decide whether private chat events are registered.
     */
    private RoomInfo roomInfo;
    private int roomType;
    private String userId;
    private String userName;
    private String userToken;
    private final String tag = SocketClient.class.getSimpleName();

    /** 是否首次连接该房间, 为false时不再注册socket事件 */
    private boolean isStarted = true;

    /** authorized回调监听器 */
    private final SocketEventCallback authorizedListener = new SocketEventCallback() {
        @Override
        public void call(Object... args) {
            // The authorized event only triggers onStart; the payload in args is not read.
            if (chatListener != null) {
                chatListener.onStart();
            }
        }
    };

    /** publish_stream回调监听器 */
    private final SocketEventCallback publishStreamListener = new SocketEventCallback() {
        @Override
        public void call(Object... args) {
            if (chatListener != null) {
                chatListener.hide();
            }
        }
    };

    /** end_stream回调监听器 */
    private final SocketEventCallback endStreamListener = new SocketEventCallback() {
        @Override
        public void call(Object... args) {
            // Expects args[0] to be a JSON string; a null or empty payload is logged and nothing
            // is forwarded.
            if (args[0] == null) {
                ELog.e(tag, "onEndStream args is null ");
                return;
            }
            boolean endNormal;
            String jsonString = (String) args[0];
            if (TextUtils.isEmpty(jsonString)) {
                ELog.i(tag, "onEndStream jsonString is null");
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // The flag sits one level down, so {"value":{"endNormal":true}} yields true. A
                // missing value object or key throws JSONException, which is logged and ends the
                // call without notifying the listener.
                jsonObject = jsonObject.getJSONObject("value");
                endNormal = jsonObject.getBoolean("endNormal");

            } catch (JSONException e) {
                ELog.e(tag,String.format("onEndStream %s",e.toString()));
                return;
            }
            if (chatListener != null) {
                chatListener.setVisible(endNormal);
            }
        }
    };

    /** hd-rebroadcast-change-to-sender回调监听器 */
    private final SocketEventCallback rebroadcastSenderListener = new SocketEventCallback() {
        @Override
        public void call(Object... args) {
            // Switching to sender maps to onFinish, and switching to receiver maps to onStop;
            // neither callback reads the payload.
            if (chatListener != null) {
                chatListener.onFinish();
            }
        }
    };

    /** hd-rebroadcast-change-to-receiver回调监听器 */
    private final SocketEventCallback rebroadcastReceiverListener = new SocketEventCallback() {
        @Override
        public void call(Object... args) {
            if (chatListener != null) {
                chatListener.onStop();
            }
        }
    };

    /** configuration监听器 */
    private final SocketEventCallback configurationListener = new SocketEventCallback() {
        @Override
        public void call(Object... args) {
            try {
                // Expected shape is {"report":{"receiving":[ids...]}}, given as a string.
                String reportJson = (String) args[0];
                if (reportJson != null) {
                    // The table is emptied before parsing, so a payload that fails to parse leaves
                    // it empty rather than keeping the old ids. Any exception here, including one
                    // from a missing report or receiving entry, is caught and printed.
                    receivingUsers.clear();
                    JSONObject reportObj = new JSONObject(reportJson);
                    JSONObject jsonObject = reportObj.optJSONObject("report");
                    JSONArray jsonArray = jsonObject.optJSONArray("receiving");
                    // Each id starts at 0, so receiving ["a","b"] gives {a=0, b=0}; duplicate ids
                    // collapse into one key.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String userId = jsonArray.optString(i);
                        receivingUsers.put(userId, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /** announcement回调监听器 */
    private final SocketEventCallback announcementListener = new SocketEventCallback() {
        @Override
        public void call(Object... args) {
            if (args[0] == null) {
                ELog.e(tag, "onAnnouncement args is null ");
                return;
            }

            // These defaults mean that any action other than release reports disabled as true with
            // an empty text.
            String announcement = "";
            boolean disabled = true;
            String jsonString = (String) args[0];
            if (TextUtils.isEmpty(jsonString)) {
                ELog.i(tag, "onAnnouncement jsonString is null");
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                String action = jsonObject.getString("action");
                // Example: {"action":"release","announcement":"Hi"} ends as
                // setEnabledWithMessage(false, "Hi"). A release without an announcement key
                // throws, and nothing is sent.
                if ("release".equals(action)) {
                    announcement = jsonObject.getString("announcement");
                    disabled = false;
                }
            } catch (JSONException e) {
                ELog.e(tag,String.format("onAnnouncement %s",e.toString()));
                return;
            }

            if (chatListener != null) {
                // The first argument carries the disabled value, which is true unless the action
                // was release.
                chatListener.setEnabledWithMessage(disabled, announcement);
            }
        }
    };

    /** start_punch回调监听器 */
    private final SocketEventCallback startPunchListener = new SocketEventCallback() {
        @Override
        public void call(Object... args) {
            if (args[0] == null) {
                ELog.e(tag, "onStartPunch args is null ");
                return;
            }

            String jsonString = (String) args[0];
            if (TextUtils.isEmpty(jsonString)) {
                ELog.i(tag, "onStartPunch jsonString is null");
                return;
            }

            PunchAction punchAction;
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                punchAction = new PunchAction();
                // Every field is optional, and absent keys keep the PunchAction defaults. A
                // present key of the wrong type, such as a non-numeric remainDuration, throws and
                // drops the whole event.
                if (jsonObject.has("punchId")) {
                    punchAction.setId(jsonObject.getString("punchId"));
                }

                if (jsonObject.has("expireTime")) {
                    punchAction.setExpireTime(jsonObject.getString("expireTime"));
                }

                if (jsonObject.has("remainDuration")) {
                    punchAction.setRemainDuration(jsonObject.getInt("remainDuration"));
                }

                if (jsonObject.has("tips")) {
                    punchAction.setTips(jsonObject.getString("tips"));
                }

                // The type separates this action from the stop_punch one, which has the same
                // fields except tips.
                punchAction.setType(PunchAction.Action.START_PUNCH);
            } catch (JSONException e) {
                ELog.e(tag,String.format("onStartPunch %s",e.toString()));
                return;
            }

            if (chatListener != null) {
                chatListener.showPunchAction(punchAction);
            }

        }
    };

    /** stop_punch回调监听器 */
    private final SocketEventCallback stopPunchListener = new SocketEventCallback() {
        @Override
        public void call(Object... args) {
            if (args[0] == null) {
                ELog.e(tag, "onStopPunch args is null ");
                return;
            }

            String jsonString = (String) args[0];
            if (TextUtils.isEmpty(jsonString)) {
                ELog.i(tag, "onStopPunch jsonString is null");
                return;
            }

            PunchAction punchAction;
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                punchAction = new PunchAction();
                // Parsed like start_punch but without tips, then typed STOP_PUNCH and sent to
                // hidePunchAction.
                if (jsonObject.has("punchId")) {
                    punchAction.setId(jsonObject.getString("punchId"));
                }

                if (jsonObject.has("expireTime")) {
                    punchAction.setExpireTime(jsonObject.getString("expireTime"));
                }

                if (jsonObject.has("remainDuration")) {
                    punchAction.setRemainDuration(jsonObject.getInt("remainDuration"));
                }

                punchAction.setType(PunchAction.Action.STOP_PUNCH);
            } catch (JSONException e) {
                ELog.e(tag,String.format("onStopPunch %s",e.toString()));
                return;
            }

            if (chatListener != null) {
                chatListener.hidePunchAction(punchAction);
            }

        }
    };

    /** change_nickname回调监听器 */
    private final SocketEventCallback nickNameListener = new SocketEventCallback() {
        @Override
        public void call(Object... args) {
            if (args[0] == null) {
                ELog.e(tag, "onNickNameChange args is null ");
                return;
            }

            // Unlike the other payloads, this one is converted with toString rather than cast to
            // String, so a non-string argument is accepted; an empty result is logged and not
            // shown.
            String message = args[0].toString();
            if (message.length() > 0) {
                if (chatListener != null) {
                    chatListener.showMessage(message);
                }
            } else {
                ELog.e(tag, "onNickNameChange length is 0");
            }

        }
    };

    /** accept_speak回调监听器 */
    private final SocketEventCallback acceptSpeakListener = new SocketEventCallback() {
        @Override
        public void call(Object... args) {
            if (speakListener != null) {
                // The five speak callbacks forward args[0] as text without parsing, and only when
                // speakListener is set.
                String message = args[0].toString();
                speakListener.acceptSpeak(message);
            }
        }
    };

    /** speak_peer_list回调监听器 */
    private final SocketEventCallback speakPeerListListener = new SocketEventCallback() {
        @Override
        public void call(Object... args) {
            if (speakListener != null) {
                String message = args[0].toString();
                speakListener.speakPeerList(message);
            }
        }
    };

    /** speak_message回调监听器 */
    private final SocketEventCallback speakMessageListener = new SocketEventCallback() {

        @Override
        public void call(Object... args) {
            if (speakListener != null) {
                String message = args[0].toString();
                speakListener.speakMessage(message);
            }
        }
    };

    /** speak_disconnect回调监听器 */
    private final SocketEventCallback speakDisconnectListener = new SocketEventCallback() {
        @Override
        public void call(Object... args) {
            if (speakListener != null) {
                String message = args[0].toString();
                speakListener.speakDisconnect(message);
            }
        }
    };

    /** speak_disconnect_third_party回调监听器 */
    private final SocketEventCallback speakDisconnectThirdPartyListener = new SocketEventCallback() {
        @Override
        public void call(Object... args) {
            if (speakListener != null) {
                String message = args[0].toString();
                speakListener.speakDisconnectThirdParty(message);
            }
        }
    };




    /**
     * 获取 SocketClient 实例，单例模式
     *
     * @return SocketClient
     */
    public static SocketClient getInstance() {

        // Under the JVM class-initialization rules the holder class loads lazily and
        // thread-safely, so the instance is created on the first getInstance call.
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static SocketClient INSTANCE = new SocketClient();
    }

    /**
     * 处理连接中
     */
    @Override
    public void onConnecting() {
        // Connection callbacks reach the listener only when setConnectionListener has supplied
        // one.
        if (connectionListener != null) {
            connectionListener.onConnecting();
        }
    }

    /**
     * 处理连接成功
     */
    @Override
    public void onConnect() {

        if (connectionListener != null) {
            connectionListener.onConnect();
        }
    }

    /**
     * 处理断开连接
     */
    @Override
    public void onDisconnect() {

        if (connectionListener != null) {
            connectionListener.onDisconnect();
        }
    }

    /**
     * 设置响应连接状态监听器
     *
     * @param connectionListener 连接状态回调对象
     */
    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    /**
     * 处理连接失败
     */
    @Override
    public void onConnectError() {

    }

    /**
     * 处理连接超时
     */
    @Override
    public void onConnectTimeout() {

    }

    /**
     * 处理重连
     */
    @Override
    public void onReconnect() {

        if (connectionListener != null) {
            connectionListener.onReconnect();
        }
    }

    /**
     * 处理重连中
     */
    @Override
    public void onReconnecting() {

        if (connectionListener != null) {
            connectionListener.onReconnecting();
        }
    }

    /**
     * 处理重连错误
     */
    @Override
    public void onReconnectError() {

    }

    /**
     * 处理重连失败
     */
    @Override
    public void onReconnectFailed() {

        if (connectionListener != null) {
            connectionListener.onReconnectFailed();
        }
    }

    /**
     * 处理重连尝试
     */
    @Override
    public void onReconnectAttempt() {

    }

    /**
     * 处理错误
     */
    @Override
    public void onError() {

    }

    /**
     * 处理服务器发来的消息
     *
     * @param message 服务器消息内容
     */
    @Override
    public void onMessage(String message) {

        // Every incoming message goes to countReceived, but only strings equal to a key from the
        // configuration event change the table.
        countReceived(message);
    }

    /**
     * 处理准备连接事件
     */
    @Override
    public void onPrepare() {
        // After restart this flag is false, so none of the callbacks below are added and
        // setupHandlers does not run again. The handler objects from the previous onPrepare stay
        // in place.
        if (!isStarted) {
            return;
        }

        // 服务器回应授权通过
        addListener("authorized", authorizedListener);
        // 老师开始直播
        addListener("publish_stream", publishStreamListener);
        // 老师停止直播
        addListener("end_stream", endStreamListener);

        // 转播切换为发送端
        addListener("hd-rebroadcast-change-to-sender", rebroadcastSenderListener);
        // 转播切换为接收端
        addListener("hd-rebroadcast-change-to-receiver", rebroadcastReceiverListener);

        // 公告事件响应
        addListener("announcement", announcementListener);

        // 昵称变更
        addListener("change_nickname", nickNameListener);

        // 打卡开始和结束
        addListener("start_punch", startPunchListener);
        addListener("stop_punch", stopPunchListener);

        // 连麦应答
        addListener("accept_speak", acceptSpeakListener);

        // 上麦成员信息
        addListener("speak_peer_list", speakPeerListListener);

        // 连麦消息
        addListener("speak_message", speakMessageListener);

        // 通知断开连麦
        addListener("speak_disconnect", speakDisconnectListener);

        // 第三方连麦断开
        addListener("speak_disconnect_third_party", speakDisconnectThirdPartyListener);

        // 接收服务器发送的配置信息
        addListener("configuration", configurationListener);

        // This runs after this class's own callbacks are added. It reads liveListener,
        // chatListener, speakListener and pageListener as they are now, so setters called
        // afterwards do not reach these registrations.
        setupHandlers();
    }

    /**
     * 清空消息计数表
     *
     */
    public void registerSocketListeners() {
        // Zeroes and then removes every entry, leaving an empty table until the next configuration
        // event refills it; start and restart call this before connecting.
        for (Map.Entry<String, Integer> entry : receivingUsers.entrySet()) {
            entry.setValue(0);
        }
        receivingUsers.clear();
    }

    /**
     * Maps each id from the latest configuration receiving list to the number of onMessage strings
     * equal to it.
     */
    private HashMap<String, Integer> receivingUsers = new HashMap<String, Integer>();

    /**
     * 获取消息计数表
     *
     * @return 以configuration下发的receiving项为键、收到的消息数为值
     */
    public HashMap<String, Integer> getReceivingUsers() {
        // Returns the field itself, so callers see later counts, and any change they make affects
        // the counting.
        return this.receivingUsers;
    }

    /**
     * 获取当前连接地址
     *
     * @return 当前连接地址
     */
    public String getSessionKey() {
        // currentUrl is held by BaseSocketClient.
        return currentUrl;
    }

    /**
     * 释放引用
     */
    public void releaseReferences() {
        // Clears only the live listener, page listener, template and viewer. chatListener,
        // speakListener, connectionListener and the handlers keep their references, and handlers
        // registered earlier still hold whatever values they were given.
        if (liveListener != null) {
            liveListener = null;
        }
        if (pageListener != null) {
            pageListener = null;
        }

        templateInfo = null;
        viewer = null;
    }

    public void startProtocol() {
        // Both this and stopProtocol go through socketHandler and are skipped before setupHandlers
        // has created it.
        if (socketHandler != null) {
            socketHandler.requestRoomUserCount(this);
        }
    }

    public void stopProtocol() {
        if (socketHandler != null) {
            socketHandler.requestRoomTeachers(this);
        }
    }

    /**
     * 累计收到的消息数
     * @param message
     */
    private void countReceived(String message) {
        // Only known keys are counted: with {a=0, b=0}, the messages a, a, c give {a=2, b=0}, and
        // c is ignored. The containsKey check also keeps get from returning null before unboxing.
        if (receivingUsers.containsKey(message)) {
            int count = receivingUsers.get(message);
            receivingUsers.put(message, count + 1);
        }
    }

    public void start(String url,
                      DWLiveListener liveListener,
                      RoomInfo roomInfo,
                      TemplateInfo templateInfo,
                      Viewer viewer,
                      boolean isPublisher,
                      int roomType,
                      String userId,
                      String userName,
                      String userToken) throws Exception {
        // Marks this as a first start, so the next onPrepare adds callbacks and builds handlers.
        isStarted = true;

        // The values are stored before connecting because onPrepare and setupHandlers read them
        // from these fields.
        this.liveListener = liveListener;
        this.templateInfo = templateInfo;
        this.viewer = viewer;
        this.isPublisher = isPublisher;
        this.roomInfo = roomInfo;
        this.roomType = roomType;

        this.userId = userId;
        this.userName = userName;
        this.userToken = userToken;

        // On a socket that is already connected, the new values are stored, but connect is not
        // called and the counting table is not reset.
        if (socket != null && socket.connected()) {
            ELog.i("--socket--", "connect is alive");
        } else {
            // The counting table is emptied before connect so that counts from an earlier session
            // are not mixed in.
            registerSocketListeners();
            connect(url);
        }
    }

    public void addViewer(Viewer viewer, DWLiveListener liveListener, String message) {
        // Like the other delegating methods below, this does nothing until setupHandlers has
        // created the handler.
        if (viewerHandler != null) {
            viewerHandler.requestPracticeStatis(viewer, liveListener, message);
        }
    }

    public void restart(String url) throws Exception {
        // Clearing isStarted makes the following onPrepare skip registration and rely on the
        // callbacks and handlers from an earlier start.
        isStarted = false;

        registerSocketListeners();
        connect(url);
    }

    public void removeTemplate(DWLiveListener liveListener, TemplateInfo templateInfo, String type) {
        if (templateHandler != null) {
            templateHandler.dispatchChatMessage(liveListener, this , templateInfo, type);
        }
    }

    private void setupHandlers() {
        // Each run replaces any previous set of handlers, and the delegating methods then use the
        // new instances.
        templateHandler = new SocketChatHandler();
        messageHandler = new SocketEventHandler();
        userHandler = new QaHandler();
        questionnaireHandler = new QuestionnaireEventHandler();
        viewerHandler = new PracticeHandler();
        socketHandler = new SocketRoomHandler();

        // Each room registration receives this client along with the listeners it reports to; the
        // kick-out, room-setting and stream-ban ones also get chatListener, and room-setting gets
        // speakListener.
        socketHandler.registerRoomUserCountListener(liveListener, this);
        socketHandler.registerKickOutListener(chatListener, liveListener, this);
        socketHandler.registerBroadcastMsgListener(liveListener, this);
        socketHandler.registerRoomSettingListener(chatListener, speakListener, liveListener, this);
        socketHandler.registerBroadcastActionListener(liveListener, this);
        socketHandler.registerInformationListener(liveListener, this);
        // Document events are registered only when a DocumentListener was set beforehand; setting
        // one later leaves them unregistered until another first start.
        if (null != pageListener) {
            socketHandler.registerPageChangeListener(this, templateInfo, pageListener, isPublisher);
            socketHandler.registerAnimationChangeListener(this, templateInfo, pageListener);
            socketHandler.registerDrawListener(this, templateInfo, pageListener);
        }
        socketHandler.registerNotificationListener(liveListener, this);
        socketHandler.registerSwitchSourceListener(liveListener, this);
        socketHandler.registerBanStreamListener(chatListener, liveListener, this);
        socketHandler.registerUnbanStreamListener(chatListener, liveListener, this);
        socketHandler.registerUserInRemindListener(liveListener, this);

        socketHandler.registerUserOutRemindListener(liveListener, this);
        socketHandler.registerRoomTeachersListener(liveListener, this);
        socketHandler.registerBanChatBroadcastListener(liveListener, this);

        userHandler.registerQuestion(liveListener ,this , templateInfo);
        userHandler.registerAnswer(liveListener,this, templateInfo, viewer);
        userHandler.registerPublishQuestion(liveListener,this, templateInfo);

        templateHandler.handlePublicChatMessage(liveListener, this, templateInfo);
        templateHandler.handlePrivateChatSelf(liveListener, this, templateInfo);
        templateHandler.handleBanChat(liveListener, this, templateInfo);
        templateHandler.handleSilenceUserChatMessage(liveListener, this, templateInfo);
        templateHandler.handleUnBanChat(liveListener, this, templateInfo);
        templateHandler.handleCustomMessage(liveListener, this);
        templateHandler.handleBanDeleteChat(liveListener, this, templateInfo);
        templateHandler.handleChatLogManage(liveListener, this, templateInfo);
        // 仅在房间开启私聊时注册私聊事件
        if (null != roomInfo && roomInfo.getPrivateChat().equals("1")) {
            templateHandler.handlePrivateChat(liveListener, this, templateInfo);
            ELog.i(tag, "private chat is open");
        } else {
            ELog.i(tag, "private chat is close");
        }

        // Vote, lottery and rollcall events go through SocketEventHandler, and only the
        // win-lottery registration receives the viewer.
        messageHandler.registStartVoteListener(liveListener,this);
        messageHandler.registStopVoteListener(liveListener, this);
        messageHandler.registVoteResultListener(liveListener, this);
        messageHandler.registPrizeSendListener(liveListener, this);
        messageHandler.registStartLotteryListener(liveListener, this);
        messageHandler.registStopLotteryListener(liveListener, this);
        messageHandler.registWinLotteryListener(liveListener,this,viewer);
        messageHandler.registLotteryCompleteListener(liveListener, this);
        messageHandler.registLotteryCreateListener(liveListener, this);
        messageHandler.registLotteryCancelListener(liveListener, this);
        messageHandler.registStartRollcallListener(liveListener, this);

        // The publish, statistics and external questionnaire registrations receive isPublisher and
        // viewer; the stop registration does not.
        questionnaireHandler.registerPublishListener(liveListener, this, isPublisher, viewer);

        questionnaireHandler.registerStopListener(liveListener, this);
        questionnaireHandler.registerStatisListener(liveListener, this, isPublisher, viewer);

        questionnaireHandler.registerExternalListener(liveListener,this, isPublisher, viewer);

        // The practice publish registration needs the viewer, while stop and close take only the
        // live listener.
        viewerHandler.registerPracticePublish(liveListener,this,viewer);
        viewerHandler.registerPracticeStop(liveListener, this);
        viewerHandler.registerPracticeClose(liveListener, this);
    }

    public void requestViewer(Viewer viewer, DWLiveListener liveListener, String message) {
        if (viewerHandler != null) {
            viewerHandler.requestPracticeRank(viewer, liveListener, message);
        }
    }

    public void addViewerWithGroups(Viewer viewer, DWLiveListener liveListener, String message,
                                    ArrayList<String> groups) {
        if (viewerHandler != null) {
            viewerHandler.submitPractice(viewer, liveListener, message, groups);
        }
    }

    public void notifyViewer(DWLiveListener liveListener, Viewer viewer) {
        if (viewerHandler != null) {
            viewerHandler.requestPracticeInfo(liveListener, viewer);
        }
    }

    public void notifyPermission(DWLiveListener liveListener, boolean isPublisher, Viewer viewer) {
        if (questionnaireHandler != null) {
            questionnaireHandler.fetchQuestionnaire(liveListener, isPublisher, viewer);
        }
    }

    public void startQuestionnaire(SocketQuestionnaireHandler.QuestionnaireListener listener, Viewer viewer, RoomInfo roomInfo, boolean isPublisher,
                                   String type, String message, String publishTime) {
        if (questionnaireHandler != null) {
            questionnaireHandler.submitQuestionnaire(listener, viewer, roomInfo, isPublisher, type, message, publishTime);
        }
    }

    public void setMode(int mode) {
        if (messageHandler != null) {
            messageHandler.replyVote(this, mode);
        }
    }

    public void setSpeakList(ArrayList<Integer> speakList) {
        if (messageHandler != null) {
            messageHandler.replyVotes(this, speakList);
        }
    }

    public void sendMessage(String message, String type) {
        if (messageHandler != null) {
            messageHandler.answerRollcall(this, message, type);
        }
    }

    public void notifyTemplate(DWLiveListener liveListener, TemplateInfo templateInfo,Viewer viewer, String type, String value) {
        if (templateHandler != null) {
            templateHandler.sendPrivateChat(liveListener, this, templateInfo,viewer, type, value);
        }
    }

    public void notifyTemplateInfo(DWLiveListener liveListener, TemplateInfo templateInfo,String type) {
        if (templateHandler != null) {
            templateHandler.sendChatMessage(liveListener, this, templateInfo, type);
        }
    }

    public void notifyDocument(DWLiveListener liveListener, TemplateInfo templateInfo,Viewer viewer, String type) throws JSONException {
        if (userHandler != null) {
            userHandler.sendQuestion(liveListener, this, templateInfo,viewer, type);
        }
    }

    public void setChatListener(PunchListener chatListener) {
        // The event callbacks above read this field on every event, so a change applies to them at
        // once. setupHandlers passes it to room handlers only if it is set before onPrepare.
        this.chatListener = chatListener;
    }

    public void setSpeakListener(RoomSettingsApplier speakListener) {

        // Read by the speak callbacks on every event, but it reaches the room-setting registration
        // only if set before setupHandlers runs.
        this.speakListener = speakListener;
    }

    public void setPageListener(DocumentListener pageListener) {
        // Affects the document registrations only if set before setupHandlers runs.
        this.pageListener = pageListener;
    }
}
