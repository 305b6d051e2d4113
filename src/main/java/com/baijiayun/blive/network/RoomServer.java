/*
 * Runs a JSON-RPC session with the room server over the WebSocket held by WSServer. The public
 * calls login, startMixTranscode, stopMixTranscode and switchRole build params and go through the
 * private sendMessage, which numbers each request and parks it until login has produced a value on
 * the login subject. Replies that carry an id are matched to the oldest pending request, so they
 * are handled in send order and take their method name from it. Messages without an id are server
 * pushes, dispatched by their own method field. handleMessage turns each result into an event on
 * one of the Rx subjects and files a report through ReportManager; while the socket is connected a
 * heartbeat request goes out every ten seconds, and each failure rotates to the next backup
 * address before reconnecting.
 */
package com.baijiayun.blive.network;

import android.text.TextUtils;
import android.util.Log;

import com.baijiahulian.common.networkv2_ws.common.BJNetworkClientState;
import com.baijiahulian.common.networkv2_ws.common.IBJNetworkClient;
import com.baijiayun.blive.bean.Agent;
import com.baijiayun.blive.bean.LoginReq;
import com.baijiayun.blive.bean.LoginRes;
import com.baijiayun.blive.bean.MixSteamAddressBean;
import com.baijiayun.blive.bean.RpcReqModel;
import com.baijiayun.blive.bean.RpcResModel;
import com.baijiayun.blive.bean.User;
import com.baijiayun.blive.context.BLiveDef;
import com.baijiayun.blive.utils.BLiveLogger;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

public class RoomServer extends WSServer {

    private static final String TAG = "BRoomServer";

    /**
     * Seconds between heartbeat requests; used as the Flowable.interval period in
     * subscribeHeartBeat.
     */
    private static final int HEART_PERIOD = 10;

    private static final String JSON_RPC = "jsonrpc";
    /**
     * Keys of the JSON-RPC envelope; a reply is told apart from a server push only by whether it
     * has the ID key.
     */
    private static final String ID = "id";
    private static final String METHOD = "method";
    private static final String PARAMS = "params";
    private static final String RESULT = "result";
    /**
     * Method names dispatched in handleMessage; in this class conflictLogin, userUpdate,
     * kickOutUser, releaseRoom and the stream names are never sent, so they reach handleMessage
     * only through the method field of a message without an id.
     */
    private static final String CONFLICT_LOGIN = "conflictLogin";
    private static final String USER_UPDATE = "userUpdate";
    private static final String TIMESTAMP = "timestamp";

    //合流相关
    private static final String START_MIX_TRANSCODE = "startMixTranscode";
    private static final String STOP_MIX_TRANSCODE = "stopMixTranscode";
    private static final String SWITCH_ROLE = "switchRole";

    private static final String LOGIN_REQ = "loginReq";
    private static final String HEART_BEAT = "heartbeat";
    private static final String KICK_OUT = "kickOutUser";
    private static final String RELEASE_ROOM = "releaseRoom";

    //流地址相关
    private static final String STREAM_ADDED = "streamAdded";
    private static final String STREAM_UPDATE = "streamUpdate";
    private static final String MIX_NOTIFICATION = "mixedNotification";
    private static final String STREAM_REMOVED = "streamRemoved";


    /**
     * Last request id handed out; it is incremented before each send, so the first request gets 1,
     * and nothing resets it, so ids keep growing across disconnects.
     */
    private volatile long rpcId = 0;

    /**
     * Requests sent and still awaiting a reply, in send order; only the head can be matched to a
     * reply directly.
     */
    private final ConcurrentLinkedQueue<Task> workingQueue = new ConcurrentLinkedQueue<>();
    /**
     * Replies that arrived before the replies to earlier requests, keyed by id until their request
     * reaches the head of workingQueue.
     */
    private final HashMap<Long, Task> cashQueue = new HashMap<>();
    /**
     * Requests made before the login subject held any value; checkWaitingList sends them with
     * fresh ids once a login reply is handled.
     */
    private final List<Task> waitingList = new ArrayList<>();


    /**
     * Behavior subjects replay the latest stream address event to late subscribers, unlike the
     * publish subjects below.
     */
    private BehaviorSubject<MixSteamAddressBean> subjectOfMixAddressAdd;
    private BehaviorSubject<MixSteamAddressBean> subjectOfMixAddressUpdate;
    private BehaviorSubject<MixSteamAddressBean> subjectOfMixAddressRemove;

    /**
     * Gets its first value from the login reply; until then sendMessage parks every method except
     * login.
     */
    private BehaviorSubject<Boolean> subjectOfLogin;
    private PublishSubject<Boolean> subjectOfConflictLogin;
    private PublishSubject<String> subjectOfKickOut;
    private PublishSubject<String> subjectOfReleaseRoom;
    private PublishSubject<User> subjectOfSwitchRole;
    private PublishSubject<String> subjectOfStartMixTranscode;
    private PublishSubject<String> subjectOfStopMixTranscode;

    private PublishSubject<Throwable> subjectOfFailure;

    /**
     * Heartbeat interval subscription, replaced on each Connected state and disposed on any other
     * state.
     */
    private Disposable disposableOfHeartbeat;

    private ReportManager reportManager;

    /**
     * Creates the address, conflict, kick-out and release subjects up front; the remaining
     * subjects are created lazily by their getters.
     */
    public RoomServer() {
        super.setClientName(RoomServer.class.getSimpleName());
        subjectOfMixAddressAdd = BehaviorSubject.create();
        subjectOfMixAddressUpdate = BehaviorSubject.create();
        subjectOfMixAddressRemove = BehaviorSubject.create();
        subjectOfConflictLogin = PublishSubject.create();
        subjectOfKickOut = PublishSubject.create();
        subjectOfReleaseRoom = PublishSubject.create();
        reportManager = ReportManager.getInstance();
    }


    /**
     * 内部方法为了记录请求数据，无其他功能
     */
    @Override
    protected void sendMessage(String msg) {
        super.sendMessage(msg);
        BLiveLogger.d(TAG, "req:" + msg);
    }

    /**
     * Login always goes out; any other method goes out only once the login subject holds a value,
     * true or false. Each sent request first takes the next rpcId and is appended to workingQueue
     * so its reply can be matched later.
     */
    private void sendMessage(String method, JsonObject params) {
        if (LOGIN_REQ.equals(method) || getSubjectOfLogin().getValue() != null) {
            rpcId++;
            workingQueue.add(new Task(rpcId, method, params));
            RpcReqModel request = new RpcReqModel<>();
            request.setId(rpcId);
            request.setMethod(method);
            request.setParams(params);
            sendMessage(gson.toJson(request));

        } else {
            // The parked task keeps the current rpcId only until checkWaitingList assigns a new
            // one when it really sends.
            waitingList.add(new Task(rpcId, method, params));
            BLiveLogger.d(TAG, "rs state error");
        }
    }

    @Override
    public void onMessage(IBJNetworkClient client, String text) {
        super.onMessage(client, text);
        BLiveLogger.d(TAG, "res:" + text);
        // Assumes the frame is a JSON object; any other text throws here before dispatch.
        JsonObject json = jsonParser.parse(text).getAsJsonObject();
        int id;
        String method;
        if (!json.has(ID)) {
            // A push without a method field gets the empty string, which matches no case in
            // handleMessage.
            method = json.has(METHOD) ? json.get(METHOD).getAsString() : "";
            //服务端广播
            handleMessage(new Task(0l, method, json));
        } else if (json.has(ID)) {
            // A reply has no method of its own; judge supplies it from the matching request.
            id = json.get(ID).getAsInt();
            //用户操作导致的应答
            judge(new Task(id, json));
        }

    }

    /**
     * If the reply's id equals the head of workingQueue it is handled at once, then cached replies
     * for the following heads are drained; otherwise it is cached by id. With requests 1, 2 and 3
     * pending and replies arriving as 2, 3, 1, replies 2 and 3 are cached and reply 1 then
     * releases 1, 2 and 3 in order. A reply arriving while workingQueue is empty is dropped.
     */
    private void judge(Task task) {
        if (task != null) {
            Task firstTaskInWorkQ = workingQueue.peek();
            if (firstTaskInWorkQ != null) {
                if (firstTaskInWorkQ.id == task.id) {
                    divideMessageThroughQueue(task);
                    firstTaskInWorkQ = workingQueue.peek();
                    //清空等待队列
                    while (!cashQueue.isEmpty() && !workingQueue.isEmpty() &&
                            firstTaskInWorkQ != null &&
                            cashQueue.containsKey(firstTaskInWorkQ.id)) {
                        long targetId = firstTaskInWorkQ.id;
                        divideMessageThroughQueue(cashQueue.get(targetId));
                        cashQueue.remove(targetId);
                        firstTaskInWorkQ = workingQueue.peek();
                    }
                } else {
                    // A second reply with the same id replaces the first one in the cache.
                    cashQueue.put(task.id, task);
                }
            }
        }
    }

    /**
     * Pops the head request and copies its method onto the reply so handleMessage can dispatch it;
     * exceptions are caught so one bad reply does not stop the drain loop in judge.
     */
    private void divideMessageThroughQueue(Task task) {
        Task temp = workingQueue.poll();
        if (temp != null) {
            task.method = temp.method;
        }
        try {
            this.handleMessage(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends each parked task in order with a fresh id and queues it for reply matching, then
     * empties the list; it calls sendMessage(String) directly, so the login check is not applied
     * again.
     */
    private void checkWaitingList() {
        for (Task task : waitingList) {
            rpcId++;
            workingQueue.add(new Task(rpcId, task.method, task.content));
            RpcReqModel request = new RpcReqModel<>();
            request.setId(rpcId);
            request.setMethod(task.method);
            request.setParams(task.content);
            sendMessage(gson.toJson(request));
        }
        waitingList.clear();
    }

    /**
     * Dispatches a push or a matched reply on its method, emits the parsed result on the matching
     * subject and, when a case sets reportType, files one report after the switch. reportStatus
     * starts at 2 and only the stream and userUpdate cases set it to 1, so mixedNotification and
     * startMixTranscode reports keep 2. Methods with no case, such as heartbeat replies, do
     * nothing.
     */
    private void handleMessage(Task task) {
        JsonObject extra = new JsonObject();
        long reportCreateTimestamp = System.currentTimeMillis();
        long reportRequestTimestamp = reportCreateTimestamp;
        String reportType = "";
        int reportStatus = 2;
        switch (task.method) {
            case STREAM_ADDED: {
                // The payload is the result field of RpcResModel; a null result emits and reports
                // nothing.
                RpcResModel res = gson.fromJson(task.content, new TypeToken<RpcResModel<MixSteamAddressBean>>() {
                }.getType());
                if (res.getResult() != null) {
                    subjectOfMixAddressAdd.onNext((MixSteamAddressBean) res.getResult());
                    extra.addProperty("taskId", ((MixSteamAddressBean) res.getResult()).getTaskId());
                    reportType = "streamAdded";
                    reportStatus = 1;
                }
                break;
            }
            case STREAM_UPDATE: {
                RpcResModel res = gson.fromJson(task.content, new TypeToken<RpcResModel<MixSteamAddressBean>>() {
                }.getType());
                if (res.getResult() != null) {
                    subjectOfMixAddressUpdate.onNext((MixSteamAddressBean) res.getResult());
                    extra.addProperty("taskId", ((MixSteamAddressBean) res.getResult()).getTaskId());
                    reportType = "streamUpdate";
                    reportStatus = 1;
                }
                break;
            }
            case STREAM_REMOVED: {
                RpcResModel res = gson.fromJson(task.content, new TypeToken<RpcResModel<MixSteamAddressBean>>() {
                }.getType());
                if (res.getResult() != null) {
                    subjectOfMixAddressRemove.onNext((MixSteamAddressBean) res.getResult());
                    extra.addProperty("taskId", ((MixSteamAddressBean) res.getResult()).getTaskId());
                    reportType = "streamRemove";
                    reportStatus = 1;
                }
                break;
            }
            case MIX_NOTIFICATION: {
                // Reads taskId from params instead of result and emits no subject event, only a
                // report.
                if (task.content.get(PARAMS) != null) {
                    JsonObject params = task.content.get(PARAMS).getAsJsonObject();
                    if (params.has("taskId") && params.get("taskId") != null) {
                        extra.addProperty("taskId", params.get("taskId").getAsString());
                        reportType = "mixedNotification";//todo 合流是否会在streamAdd，streamUpdate前抛出
                    }
                }
                break;
            }


            case CONFLICT_LOGIN: {
                // Carries no payload; subscribers only learn that a conflicting login happened.
                subjectOfConflictLogin.onNext(true);
                break;
            }
            case USER_UPDATE: {
                Log.i(TAG, "handleMessage: user_update: " + task.content);
                RpcResModel res = gson.fromJson(task.content, new TypeToken<RpcResModel<User>>() {
                }.getType());
                User user = (User) res.getResult();
                // Emits no subject event; it reports only when both user id and role type are
                // present.
                if (user != null && user.getUserId() != null && user.getRoleType() != null) {
                    extra.addProperty("userId", user.getUserId());
                    extra.addProperty("roleType", user.getRoleType().getType());
                    reportType = "userUpdate";
                    reportStatus = 1;
                }
                break;
            }
            case LOGIN_REQ: {
                RpcResModel res = gson.fromJson(task.content, new TypeToken<RpcResModel<LoginRes>>() {
                }.getType());
                Log.i("login: ", task.content.toString());
                if (res.getResult() != null) {
                    // The callId is stored on ReportManager whenever the reply carries one,
                    // whether or not the code is 0.
                    String callId = ((LoginRes) res.getResult()).getCallId();
                    if (callId!=null)
                    reportManager.setCallId(callId);
                    // A non-null result with a non-zero code emits nothing, so the login subject
                    // can stay empty and later requests keep being parked.
                    if (((LoginRes) res.getResult()).getCode() == 0) {
                        BLiveLogger.d(TAG, "login success");
                        getSubjectOfLogin().onNext(true);
                    }
                } else {
                    BLiveLogger.d(TAG, "login fail");
                    getSubjectOfLogin().onNext(false);
                }
                // Parked requests are flushed after any login reply, success or not.
                checkWaitingList();
                break;
            }
            case SWITCH_ROLE: {
                Log.i(TAG, "handleMessage: switch_role: " + task.content);
                RpcResModel res = gson.fromJson(task.content, new TypeToken<RpcResModel<User>>() {
                }.getType());
                // Only a result with code 0 reaches role-switch subscribers.
                if (res.getResult() != null && ((User) res.getResult()).getCode() == 0) {
                    getSubjectOfSwitchRole().onNext((User) res.getResult());
                }
                break;
            }

            case START_MIX_TRANSCODE: {
                RpcResModel res = gson.fromJson(task.content, new TypeToken<RpcResModel<MixSteamAddressBean>>() {
                }.getType());
                if (res.getResult() != null) {
                    getSubjectOfStartMixTranscode().onNext(((MixSteamAddressBean) res.getResult()).getTaskId());
                    extra.addProperty("taskId", ((MixSteamAddressBean) res.getResult()).getTaskId());
                    reportType = "mixedNotification";
                }
                break;
            }
            case STOP_MIX_TRANSCODE: {
                RpcResModel res = gson.fromJson(task.content, new TypeToken<RpcResModel<MixSteamAddressBean>>() {
                }.getType());
                if (res.getResult() != null) {
                    // The stop reply emits the task id but files no report.
                    getSubjectOfStopMixTranscode().onNext(((MixSteamAddressBean) res.getResult()).getTaskId());
                }
                break;
            }

            case KICK_OUT: {
                // Kick-out and release pushes read their value from params rather than result and
                // emit only when the key is present.
                String userId = "";
                JsonObject obj = task.content;
                if (obj.has(PARAMS)) {
                    JsonObject params = obj.get(PARAMS).getAsJsonObject();
                    if (params != null && params.has("userId")) {
                        userId = params.get("userId").getAsString();
                        getSubjectOfKickOut().onNext(userId);
                    }
                }
                break;
            }
            case RELEASE_ROOM: {
                String reason = "";
                JsonObject obj = task.content;
                Log.i(RELEASE_ROOM, obj.toString());
                if (obj.has(PARAMS)) {
                    JsonObject params = obj.get(PARAMS).getAsJsonObject();
                    if (params != null && params.has("reason")) {
                        reason = params.get("reason").getAsString();
                        getSubjectOfReleaseRoom().onNext(reason);
                    }
                }
                break;
            }
        }
        // Request and create timestamps are the same value here, since the report describes an
        // incoming message.
        if (!reportType.isEmpty())
            reportManager.reportRetrofit("action", reportType, reportCreateTimestamp, 1, reportRequestTimestamp, reportCreateTimestamp,
                    "", 200, extra, reportStatus);

    }

    public PublishSubject<String> getSubjectOfStopMixTranscode() {
        if (subjectOfStopMixTranscode == null) {
            subjectOfStopMixTranscode = PublishSubject.create();
        }
        return subjectOfStopMixTranscode;
    }

    public BehaviorSubject<MixSteamAddressBean> getSubjectOfMixAddressAdd() {
        return subjectOfMixAddressAdd;
    }

    public BehaviorSubject<MixSteamAddressBean> getSubjectOfMixAddressUpdate() {
        return subjectOfMixAddressUpdate;
    }

    public BehaviorSubject<MixSteamAddressBean> getSubjectOfMixAddressRemove() {
        return subjectOfMixAddressRemove;
    }

    public PublishSubject<Boolean> getSubjectOfConflictLogin() {
        return subjectOfConflictLogin;
    }

    /**
     * Serializes the request bean with Gson and reparses it into a JsonObject to use as params.
     */
    public void login(LoginReq loginReq){
        sendMessage(LOGIN_REQ,jsonParser.parse(gson.toJson(loginReq)).getAsJsonObject());
    }

    /**
     * sendMessage calls this getter, so the subject is created before the first send and its null
     * value means login has not replied yet.
     */
    public BehaviorSubject<Boolean> getSubjectOfLogin() {
        if (subjectOfLogin == null) {
            subjectOfLogin = BehaviorSubject.create();
        }
        return subjectOfLogin;
    }

    public PublishSubject<String> getSubjectOfKickOut() {
        return subjectOfKickOut;
    }

    public PublishSubject<String> getSubjectOfReleaseRoom() {
        return subjectOfReleaseRoom;
    }

    public PublishSubject<User> getSubjectOfSwitchRole() {
        if (subjectOfSwitchRole == null) {
            subjectOfSwitchRole = PublishSubject.create();
        }
        return subjectOfSwitchRole;
    }

    public PublishSubject<String> getSubjectOfStartMixTranscode() {
        if (subjectOfStartMixTranscode == null) {
            subjectOfStartMixTranscode = PublishSubject.create();
        }
        return subjectOfStartMixTranscode;
    }

    /**
     * Params hold appId, roomId, taskId (empty when the layout has no mix stream id) and the whole
     * layout serialized under layouts. The report is filed right after sending, with status 2,
     * without waiting for the reply.
     */
    public void startMixTranscode(BLiveDef.MixStreamParams layout, String appId, String roomId) {
        JsonObject params = new JsonObject();
        params.addProperty("appId", appId);
        params.addProperty("roomId", roomId);
        params.addProperty("taskId", TextUtils.isEmpty(layout.getMixStreamId()) ? "" : layout.getMixStreamId());
        params.add("layouts", jsonParser.parse(gson.toJson(layout)));
        long requestTimeStamp = System.currentTimeMillis();
        sendMessage(START_MIX_TRANSCODE, params);
        reportManager.reportRetrofit("action", "startMixTranscode", requestTimeStamp, 1, requestTimeStamp,
                requestTimeStamp, "", 200, new JsonObject(), 2);
    }

    public void stopMixTranscode(String taskId) {
        JsonObject params = new JsonObject();
        // Asks the server to stop the task, with stop set to all.
        params.addProperty("taskId", taskId);
        params.addProperty("stop", "all");
        long requestTimeStamp = System.currentTimeMillis();
        sendMessage(STOP_MIX_TRANSCODE, params);
        JsonObject extra = new JsonObject();
        extra.addProperty("taskId", taskId);
        reportManager.reportRetrofit("action", "stopMixTranscode", requestTimeStamp, 1, requestTimeStamp,
                requestTimeStamp, "", 200, extra, 2);
    }

    public void switchRole(BLiveDef.BLiveRoleType role) {
        JsonObject params = new JsonObject();
        params.addProperty("roleType", role.getType());
        long requestTimeStamp = System.currentTimeMillis();
        sendMessage(SWITCH_ROLE, params);
        // The sent params double as the report's extra data.
        reportManager.reportRetrofit("action", "switchRole", requestTimeStamp, 1, requestTimeStamp,
                requestTimeStamp, "", 200, params, 2);

    }

    /**
     * Heartbeats are ordinary RPCs: each takes an id and a workingQueue slot, so its reply must
     * also arrive before later replies are released in order.
     */
    private void requestHeart() {
        JsonObject params = new JsonObject();
        params.addProperty(TIMESTAMP, System.currentTimeMillis());
        sendMessage(HEART_BEAT, params);
    }

    /**
     * Fires every 10 seconds, the first tick after one period; ticks that cannot be delivered are
     * dropped and requests are sent on the Android main thread.
     */
    private Disposable subscribeHeartBeat() {
        return Flowable.interval(HEART_PERIOD, TimeUnit.SECONDS).onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> requestHeart());
    }

    public PublishSubject<Throwable> getSubjectOfFailure() {
        if (subjectOfFailure == null) {
            subjectOfFailure = PublishSubject.create();
        }
        return subjectOfFailure;
    }

    /**
     * Moves to the next backup address on every failure and reconnects at once. backupIndex starts
     * at -1, so with three backups the sequence is 0, 1, 2, 0; with none it stays at -1 and
     * connect reuses the client's address.
     */
    @Override
    public void onFailure(IBJNetworkClient client, Throwable throwable) {
        if (backupIpAddrs.size() > 0) {
            backupIndex = (backupIndex + 1) % backupIpAddrs.size();
        }
        ++reconnectCount;
        connect();
    }

    @Override
    public void onStateChanged(IBJNetworkClient client, BJNetworkClientState state) {
        super.onStateChanged(client, state);
        BLiveLogger.d(TAG, "onStateChanged:" + state);
        // A new heartbeat subscription starts on each Connected state; any other state disposes
        // the current one.
        if (state == BJNetworkClientState.Connected) {
            disposableOfHeartbeat = subscribeHeartBeat();
        } else if (disposableOfHeartbeat != null) {
            disposableOfHeartbeat.dispose();
        }
    }

    /**
     * Copies the list and sets backupIndex to -1, so connect keeps using the client's address
     * until the first failure selects entry 0; null leaves an empty backup list.
     */
    public void setBackupIpAddrs(List<Agent> ipAddrs) {
        if (ipAddrs != null)
            backupIpAddrs = new ArrayList(ipAddrs);
        else
            backupIpAddrs = new ArrayList<>();
        backupIndex = -1;
    }

    /**
     * Returns to the unrotated state without touching the backup list.
     */
    public void reset() {
        backupIndex = -1;
        reconnectCount = 0;
    }

    @Override
    public void disconnect() {
        super.disconnect();
        // Clearing both queues keeps replies from the old connection from being matched;
        // waitingList and rpcId are kept.
        workingQueue.clear();
        cashQueue.clear();
    }

    /** **************************************************** | Inner Classes | *********************************************** */

    private static class Task {
        /**
         * Request id for outgoing tasks, reply id for replies, or 0 for pushes.
         */
        public long id;
        /**
         * Request params for outgoing tasks, or the whole received message for incoming ones.
         */
        public JsonObject content;
        /**
         * Null on a reply until divideMessageThroughQueue copies it from the request.
         */
        public String method;

        public Task(long id, JsonObject content) {
            this.id = id;
            this.content = content;
        }

        public Task(long id, String method, JsonObject content) {
            this.id = id;
            this.method = method;
            this.content = content;
        }
    }
}
