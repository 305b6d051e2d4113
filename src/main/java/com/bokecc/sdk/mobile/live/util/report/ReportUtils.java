/*
 * Builds key-value event records for live playback, document rendering and crashes, and hands them
 * to the shared logging and crash managers. Every report method except reportCrashInfo first
 * checks network availability and returns without building anything when it is down. Each record
 * starts from a fresh map from buildBaseParams or buildDocParams, then gets event-specific keys.
 * The player methods take room and user ids as arguments and log through CCLogManager. The
 * document methods read room, user and session from static fields set by configDocCommonVar and
 * log through CCLiveLogManager.
 */
package com.bokecc.sdk.mobile.live.util.report;

import android.app.Application;
import android.text.TextUtils;

import com.bokecc.common.application.ApplicationData;
import com.bokecc.common.crash.CCCrashManager;
import com.bokecc.common.log.CCLiveLogManager;
import com.bokecc.common.log.CCLogManager;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.util.NetworkUtils;
import com.bokecc.sdk.mobile.live.util.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据上报工具类
 */
public class ReportUtils {
    private static final String TAG = "ReportUtils";

    /**
     * Version stamped as appVer on every record and passed to the crash manager. It holds this
     * initial value until init replaces it, so reports sent before init carry it.
     */
    private static String sdkVersion = "3.21.1";
    /**
     * Sent as the business key on every record, and given to both the live log manager and the
     * crash manager as their business id.
     */
    private static final String businessId = "2001";
    /**
     * Sent as event_ver on every record built here, including the crash parameters.
     */
    private static final String eventVersion = "3.0";

    private static final boolean ENABLED = true;

    /**
     * Record id shared by several reports, changed only through setRecordId. buildDocParams always
     * sends it, and some player reports send it when sceneType is 1. releaseDocCommonVars does not
     * reset it, so it survives between document sessions.
     */
    private static String recordId = "";

    /**
     * Document-report context read by buildDocParams on every document event. configDocCommonVar
     * fills these fields and releaseDocCommonVars empties them, so document events sent after a
     * release carry empty strings.
     */
    public static String roomId = "";
    public static String liveId = "";
    public static String sceneType = "";
    public static String sessionId = "";
    public static String appId = "";
    public static String userId = "";

    /**
     * Method names that reportDocDpCallbackEvent compares with equals, which is case-sensitive.
     * Each complete/error pair maps to one event name, and the member of the pair decides whether
     * the code is OK or ERROR.
     */
    public static final String CALLBACK_ANIMATE_SLIDER_COMPLETE = "dpAnimateSliderCompleteCallback";
    public static final String CALLBACK_ANIMATE_SLIDER_TIMEOUT = "dpAnimateSliderTimeOutCallback";
    public static final String CALLBACK_IMAGE_LOAD_COMPLETE = "dpImageLoadCompleteCallback";
    public static final String CALLBACK_IMAGE_LOAD_ERROR = "dpImageLoadErrorCallback";
    public static final String CALLBACK_WHITEBOARD_COMPLETE = "dpWhiteBoardCompleteCallback";
    public static final String CALLBACK_WHITEBOARD_ERROR = "dpWhiteBoardErrorCallback";
    public static final String CALLBACK_LOAD_COMPLETE = "dpLoadCompleteCallback";
    public static final String CALLBACK_ON_ERROR = "dpOnErrorCallback";

    /**
     * Must run before the log managers are used: it stores the version for later records and
     * initialises the live log manager, the crash manager and ApplicationData with the same
     * business id and version.
     */
    public static void init(Application application, String sdkVersion) {
        ReportUtils.sdkVersion = sdkVersion;
        CCLiveLogManager.getInstance().init(businessId, sdkVersion);
        // Reads the field just assigned, so the crash manager gets the same version as the
        // argument, and the same value later reports put in appVer.
        CCCrashManager.getInstance().setBaseInfo(businessId, ReportUtils.sdkVersion);
        ApplicationData.getInstance().init(application, false);
    }

    /**
     * Only writer of recordId. Later player reports with sceneType 1 and every document report
     * pick up the new value, until another call replaces it.
     */
    public static void setRecordId(String recordId) {
        ReportUtils.recordId = recordId;
    }

    /**
     * Logs a start event with code CODE_OK. Unlike several other player reports, the recordid it
     * sends comes from the argument, not from the shared recordId field.
     */
    public static void reportStart(int sceneType, String appid, String roomid, String recordid, String userid) {
        // A missing network makes the call a no-op. Nothing is queued, so the event is lost rather
        // than sent later.
        if (!isNetworkReady()) {
            return;
        }

        HashMap<String, Object> params = buildBaseParams();
        params.put("appid", appid);
        params.put("userid", userid);
        params.put("event", EventName.EVENT_START);
        params.put("code", ResultCode.CODE_OK);
        params.put("roomid", roomid);
        params.put("scene_type", sceneType);
        // recordid is added only when sceneType is 1. For any other value the key is absent from
        // the record, not sent as empty.
        if (sceneType == 1) {
            params.put("recordid", recordid);
        }
        // The map is handed to the common log manager, which does the sending. This class keeps no
        // reference to it afterwards.
        CCLogManager.getInstance().log(params);
    }

    /**
     * Same layout as reportStart: base keys, then ids, a fixed CODE_OK and scene_type. Only the
     * event name differs, so the three lifecycle reports can be changed together.
     */
    public static void reportStop(int sceneType, String appid, String roomid, String recordid, String userid) {
        if (!isNetworkReady()) {
            return;
        }


        HashMap<String, Object> params = buildBaseParams();
        params.put("appid", appid);
        params.put("userid", userid);
        params.put("event", EventName.EVENT_STOP);
        params.put("code", ResultCode.CODE_OK);
        params.put("roomid", roomid);
        params.put("scene_type", sceneType);
        if (sceneType == 1) {
            params.put("recordid", recordid);
        }

        CCLogManager.getInstance().log(params);
    }

    /**
     * Third of the lifecycle reports. It sends recordid from its argument when sceneType is 1,
     * exactly like reportStart and reportStop.
     */
    public static void reportDestroy(int sceneType, String appid, String roomid, String recordid, String userid) {
        if (!isNetworkReady()) {
            return;
        }


        HashMap<String, Object> params = buildBaseParams();
        params.put("appid", appid);
        params.put("userid", userid);
        params.put("event", EventName.EVENT_DESTROY);
        params.put("code", ResultCode.CODE_OK);
        params.put("roomid", roomid);
        params.put("scene_type", sceneType);
        if (sceneType == 1) {
            params.put("recordid", recordid);
        }

        CCLogManager.getInstance().log(params);
    }

    /**
     * Logs a stall during playback. The caller gives the code, stream URL, et, stall length and
     * stream type. cdn and nodeip are derived from the same url, and the raw url is sent as well.
     */
    public static void reportStuck(int sceneType, String roomid, String appid, String userid, String liveid, int code, String url,
                                   long et, String source, long blockDuration, String streamType) {
        if (!isNetworkReady()) {
            return;
        }

        HashMap<String, Object> params = buildBaseParams();
        params.put("event", EventName.EVENT_STUCK);
        params.put("appid", appid);
        params.put("userid", userid);
        params.put("code", code);
        // The cdn key holds whatever NetworkUtils.getHost returns for the full stream url, not the
        // url itself.
        params.put("cdn", NetworkUtils.getHost(url));
        params.put("et", et);
        params.put("roomid", roomid);
        params.put("liveid", liveid);
        if (sceneType == 1) {
            // Uses the static recordId set by setRecordId, not an argument, so a stale value from
            // an earlier setRecordId call is sent if the caller has not updated it.
            params.put("recordid", recordId);
        }
        // buildDataJson wraps source together with the current time. If that wrapping throws, the
        // data key is stored with a null value.
        params.put("data", buildDataJson(source));
        params.put("scene_type", sceneType);
        params.put("blockduration", blockDuration);
        params.put("url", url);
        params.put("streamtype", streamType);
        // nodeip comes from NetworkUtils.getINetAddress on the same url that supplied cdn.
        params.put("nodeip", NetworkUtils.getINetAddress(url));

        CCLogManager.getInstance().log(params);
    }

    /**
     * Logs a play attempt with its result code, retry count and et. Fields like cdn, nodeip and
     * data follow the same derivation as reportStuck, but there are no stall or stream-type keys.
     */
    public static void reportPlay(int sceneType, String roomid, String appid, String userid, String liveId, int code, String url,
                                  int retry, long et, String source) {
        if (!isNetworkReady()) {
            return;
        }

        HashMap<String, Object> params = buildBaseParams();
        params.put("event", EventName.EVENT_PLAY);
        params.put("appid", appid);
        params.put("userid", userid);
        params.put("code", code);
        params.put("cdn", NetworkUtils.getHost(url));
        params.put("retry", retry);
        params.put("et", et);
        params.put("roomid", roomid);
        params.put("liveid", liveId);
        if (sceneType == 1) {
            params.put("recordid", recordId);
        }
        params.put("data", buildDataJson(source));
        params.put("scene_type", sceneType);
        params.put("nodeip", NetworkUtils.getINetAddress(url));

        CCLogManager.getInstance().log(params);
    }

    /**
     * Logs a room join with caller-supplied code and et. When sceneType is 1, recordid comes from
     * the shared field set by setRecordId.
     */
    public static void reportJoin(int sceneType, String roomid, String appid, String userid, int code, long et, String source) {
        if (!isNetworkReady()) {
            return;
        }

        HashMap<String, Object> params = buildBaseParams();
        params.put("appid", appid);
        params.put("userid", userid);
        params.put("event", EventName.EVENT_JOIN);
        params.put("code", code);
        params.put("roomid", roomid);
        params.put("et", et);
        params.put("scene_type", sceneType);
        if (sceneType == 1) {
            params.put("recordid", recordId);
        }
        params.put("data", buildDataJson(source));
        CCLogManager.getInstance().log(params);
    }

    // 只组装参数，不提交上报
    public static void reportJoin(int sceneType, String roomid, String appid, int code, String source) {
        if (!isNetworkReady()) {
            return;
        }

        // This map gets no userid or et key, unlike the seven-argument overload above. It is never
        // passed to a log manager, so it is discarded when the method returns.
        HashMap<String, Object> params = buildBaseParams();
        params.put("appid", appid);
        params.put("event", EventName.EVENT_JOIN);
        params.put("code", code);
        params.put("roomid", roomid);
        params.put("scene_type", sceneType);
        if (sceneType == 1) {
            params.put("recordid", recordId);
        }
        params.put("data", buildDataJson(source));
    }

    /**
     * Periodic playback status report. It carries stall totals, a counter num, the player status
     * and the chat server details. cdn doubles as the URL from which both the host and the node
     * address are derived.
     */
    public static void reportHeartbeat(int sceneType, String roomid, String liveid, String appid, String userid, String cdn,
                                       long blockduration, int blocktimes, long num, int playerstatus, String source, String serverDomain, HashMap<String, Integer> msgCount) {
        if (!isNetworkReady()) {
            return;
        }

        HashMap<String, Object> params = buildBaseParams();
        params.put("appid", appid);
        params.put("userid", userid);
        params.put("event", EventName.EVENT_HEARTBEAT);
        params.put("code", ResultCode.CODE_OK);
        params.put("roomid", roomid);
        params.put("liveid", liveid);
        // The cdn argument is treated as a URL: its host goes into cdn here, and its address into
        // nodeip below.
        params.put("cdn", NetworkUtils.getHost(cdn));
        // heartinter is always sent as 60, whatever interval the caller actually reports at,
        // because no argument feeds it.
        params.put("heartinter", 60);
        params.put("blockduration", blockduration);
        params.put("blocktimes", blocktimes);
        params.put("num", num);
        params.put("playerstatus", playerstatus);
        params.put("scene_type", sceneType);
        if (sceneType == 1) {
            params.put("recordid", recordId);
        }
        params.put("data", buildDataJson(source));
        params.put("nodeip", NetworkUtils.getINetAddress(cdn));

        // 添加pusher相关数据
        final HashMap<String, Object> pusherMsg = buildPusherMsg(serverDomain, msgCount);
        // buildPusherMsg returns an empty map, not null, when serverDomain is empty and msgCount
        // is null or empty. In that case pusherMsg is still sent, as an empty object. It is left
        // out only when building throws.
        if (pusherMsg != null) {
            params.put("pusherMsg", pusherMsg);
        }

        CCLogManager.getInstance().log(params);
    }

    /**
     * Collects optional chat-server details into a nested map. Each key is included only when its
     * input is present, so the result can have zero, one or two entries.
     */
    private static HashMap<String, Object> buildPusherMsg(String serverDomain, HashMap<String, Integer> msgCount) {
        try {
            final HashMap<String, Object> pusherMsg = new HashMap<>();
            // TextUtils.isEmpty treats both null and "" as empty, so neither gives a serverDomain
            // key.
            if (!TextUtils.isEmpty(serverDomain)) {
                pusherMsg.put("serverDomain", serverDomain);
            }

            if (msgCount != null && msgCount.size() > 0) {
                // The caller's map is stored by reference, so counts the caller changes before the
                // record is sent may appear in it.
                pusherMsg.put("msgCount", msgCount);
            }

            return pusherMsg;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Logs the outcome of fetching a play URL. The caller's code appears both as the top-level
     * code and inside the data JSON, next to msg.
     */
    public static void reportPlayerGetUrl(int sceneType, String appId, String roomId, String recordId, String userId, int code, String msg) {
        if (!isNetworkReady()) {
            return;
        }

        HashMap<String, Object> params = buildBaseParams();
        params.put("appid", appId);
        params.put("userid", userId);
        params.put("event", EventName.EVENT_PLAYER_GET_URL);
        params.put("code", code);
        params.put("roomid", roomId);
        params.put("scene_type", sceneType);
        if (sceneType == 1) {
            // recordId here is the parameter, which hides the static field of the same name, so
            // the caller's value is sent rather than the one from setRecordId.
            params.put("recordid", recordId);
        }
        // The data is serialised to a string before it goes into the map, so the log manager
        // receives text rather than a JSONObject.
        JSONObject data = new JSONObject();
        try {
            // putOpt skips a key whose value is null, so a null msg leaves data with only code.
            data.putOpt("code", code);
            data.putOpt("msg", msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        CCLogManager.getInstance().log(params);
    }

    /**
     * Logs a player failure. The top-level code is fixed at CODE_OK, while the caller's error code
     * and message travel only inside the data string.
     */
    public static void reportPlayerError(int sceneType, String appId, String roomId, String recordId, String userId, int code, String msg) {
        if (!isNetworkReady()) {
            return;
        }

        HashMap<String, Object> params = buildBaseParams();
        params.put("appid", appId);
        params.put("userid", userId);
        params.put("event", EventName.EVENT_PLAYER_ERROR);
        // Anything reading these records must look inside data for the real error code; the
        // top-level code is 200 for every player_error record built here.
        params.put("code", ResultCode.CODE_OK);
        params.put("roomid", roomId);
        params.put("scene_type", sceneType);
        if (sceneType == 1) {
            params.put("recordid", recordId);
        }
        // 错误码与错误信息放在 data 中
        JSONObject data = new JSONObject();
        try {
            data.putOpt("code", code);
            data.putOpt("msg", msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("data", data.toString());

        CCLogManager.getInstance().log(params);
    }

    /**
     * Logs event pusher with CODE_ERROR and the caller's source wrapped by buildDataJson.
     * recordid, when sceneType is 1, comes from the shared field.
     */
    public static void reportPlayerError(int sceneType, String roomid, String appid, String userid, String source) {
        if (!isNetworkReady()) {
            return;
        }

        HashMap<String, Object> params = buildBaseParams();
        params.put("appid", appid);
        params.put("userid", userid);
        params.put("event", EventName.EVENT_PUSHER);
        params.put("code", ResultCode.CODE_ERROR);
        params.put("roomid", roomid);
        params.put("scene_type", sceneType);
        if (sceneType == 1) {
            params.put("recordid", recordId);
        }
        params.put("data", buildDataJson(source));
        CCLogManager.getInstance().log(params);
    }

    /**
     * Logs event pusher with the fixed code CODE_UNAUTHORIZED (401). The caller's source text is
     * wrapped, with a timestamp, in data.
     */
    public static void reportPusher(int sceneType, String roomid, String appid, String userid, String source) {
        if (!isNetworkReady()) {
            return;
        }

        HashMap<String, Object> params = buildBaseParams();
        params.put("appid", appid);
        params.put("userid", userid);
        params.put("event", EventName.EVENT_PUSHER);
        params.put("code", ResultCode.CODE_UNAUTHORIZED);
        params.put("roomid", roomid);
        params.put("scene_type", sceneType);
        if (sceneType == 1) {
            params.put("recordid", recordId);
        }
        params.put("data", buildDataJson(source));

        CCLogManager.getInstance().log(params);
    }

    /**
     * Logs event pusher with CODE_OK, plus the retry count and et supplied by the caller. Apart
     * from those, the keys match the other two pusher reports.
     */
    public static void reportPusherRetry(int sceneType, String roomid, String appid, String userid, int retry, long et, String source) {
        if (!isNetworkReady()) {
            return;
        }

        HashMap<String, Object> params = buildBaseParams();
        params.put("appid", appid);
        params.put("userid", userid);
        params.put("event", EventName.EVENT_PUSHER);
        params.put("code", ResultCode.CODE_OK);
        params.put("retry", retry);
        params.put("et",et);
        params.put("roomid", roomid);
        params.put("scene_type", sceneType);
        if (sceneType == 1) {
            params.put("recordid", recordId);
        }
        params.put("data", buildDataJson(source));

        CCLogManager.getInstance().log(params);
    }

    // 切换线路的时候调用
    public static void reportChangePlayUrl(int sceneType, String roomid, String appid, String userid, String liveid, int code, String cdn,
                                           long et, String source, String streamType) {
        // Logs a line switch. The cdn argument is the full new URL: it is sent raw as url, its
        // host as cdn and its address as nodeip.
        if (!isNetworkReady()) {
            return;
        }

        HashMap<String, Object> params = buildBaseParams();
        params.put("event", EventName.EVENT_CHANGE_PLAY_URL);
        params.put("appid", appid);
        params.put("userid", userid);
        params.put("code", code);
        params.put("cdn", NetworkUtils.getHost(cdn));
        params.put("et", et);
        params.put("roomid", roomid);
        params.put("liveid", liveid);
        if (sceneType == 1) {
            params.put("recordid", recordId);
        }
        params.put("data", buildDataJson(source));
        params.put("scene_type", sceneType);
        params.put("url", cdn);
        // An empty or null streamType is sent as "http", so streamtype is never empty on this
        // event, unlike reportStuck, which passes streamType through unchanged.
        params.put("streamtype", TextUtils.isEmpty(streamType) ? "http" : streamType);
        params.put("nodeip", NetworkUtils.getINetAddress(cdn));

        CCLogManager.getInstance().log(params);
    }

    /**
     * Logs an active-state change with caller code, et and a free-form state string. recordid,
     * when sceneType is 1, comes from the argument, which hides the static field.
     */
    public static void reportActiveStateChange(int sceneType, String roomid, String appid, String userid, String recordId, int code, long et, String source, String state) {
        if (!isNetworkReady()) {
            return;
        }

        HashMap<String, Object> params = buildBaseParams();
        params.put("event", EventName.EVENT_ACTIVE_STATE_CHANGE);
        params.put("appid", appid);
        params.put("userid", userid);
        params.put("code", code);
        params.put("et",et);
        params.put("roomid", roomid);
        if (sceneType == 1) {
            params.put("recordid", recordId);
        }
        params.put("data", buildDataJson(source));
        params.put("scene_type", sceneType);
        params.put("state", state);
        CCLogManager.getInstance().log(params);
    }

    /**
     * First document event. It records the scene, the page URL and the x5 flag inside data. Like
     * every document report, the ids come from the static context rather than from arguments.
     */
    public static void reportDocPrepare(int scence, String url, int useX5) {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocPrepare]  [scene=" + scence + ", url=" + url + ", " +
                "x5Enable=" + useX5 + "]");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_PREPARE);
        params.put("code", ResultCode.CODE_OK);
        // Document events without a measured duration put et as the integer 0.
        params.put("et", 0);

        JSONObject data = new JSONObject();
        try {
            data.putOpt("scene", scence);
            data.putOpt("url", url);
            data.putOpt("x5", useX5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        // tpl is read from SPUtil on every call, with 20 when no value is stored, and sent as a
        // string. A stored value that changes between calls shows up in later records.
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));
        // Document events go to CCLiveLogManager, which init set up with the business id and
        // version. Player events use CCLogManager instead.
        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * Records the URL the document view was told to load. data holds only url, which putOpt leaves
     * out when it is null.
     */
    public static void reportDocLoadUrl(String url) {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocLoadUrl]  [url=" + url + "]  ");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_LOAD_URL);
        params.put("code", ResultCode.CODE_OK);
        params.put("et", 0);

        JSONObject data = new JSONObject();
        try {
            data.putOpt("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * Success marker with an empty data object ("{}"). Its code is always CODE_OK.
     */
    public static void reportDocInitSuccess() {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocInitSuccess]  []  ");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_INIT_SUCCESS);
        params.put("code", ResultCode.CODE_OK);
        params.put("et", 0);
        params.put("data", new JSONObject().toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * Sends event doc_load_event, not the EVENT_DOC_INIT_TIMEOUT name. flag true gives CODE_OK,
     * false gives CODE_ERROR, and data is always an empty object.
     */
    public static void reportDocInitTimeOut(boolean flag) {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocInitTimeOut]  []  ");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_LOAD_EVENT);
        params.put("code", flag ? ResultCode.CODE_OK : ResultCode.CODE_ERROR);
        params.put("et", 0);

        JSONObject data = new JSONObject();
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * Always logged with CODE_ERROR. The caller's URL, code and message go into data as error_url,
     * error_code and error_msg.
     */
    public static void reportDocWebviewError(String url, int errorCode, String errorMsg) {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocWebviewError]  [errorUrl=" + url + ", errorCode=" + errorCode + ", errorMsg=" + errorMsg + "]");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_WEBVIEW_ERROR);
        params.put("code", ResultCode.CODE_ERROR);
        params.put("et", 0);

        JSONObject data = new JSONObject();
        try {
            data.putOpt("error_url", url);
            data.putOpt("error_code", errorCode);
            data.putOpt("error_msg", errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * Records a callback from the document page with its method name and raw args string. flag
     * picks between CODE_OK and CODE_ERROR.
     */
    public static void reportDocDpCallback(String method, String args, boolean flag) {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocDpCallback]  [methodName=" + method + ", args=" + args + "]");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_DP_CALLBACK);
        params.put("code", flag ? ResultCode.CODE_OK : ResultCode.CODE_ERROR);
        params.put("et", 0);

        JSONObject data = new JSONObject();
        try {
            data.putOpt("method", method);
            data.putOpt("args", args);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * flag picks the code, for example false gives 400. The url argument is stored in data under
     * docId, together with pageNum.
     */
    public static void reportDocDrawError(String url, int pageNum, boolean flag) {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocPageDrawComplete]  [docId=" + url + ", pageNum=" + pageNum + ", success=" + flag + "]");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_DRAW_ERROR);
        params.put("code", flag ? ResultCode.CODE_OK : ResultCode.CODE_ERROR);
        params.put("et", 0);

        JSONObject data = new JSONObject();
        try {
            data.putOpt("docId", url);
            data.putOpt("pageNum", pageNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * Maps a callback name to an event and result code. For example, "dpImageLoadErrorCallback"
     * selects doc_dp_callback_load_image_page and sets flag false, so code is 400.
     */
    public static void reportDocDpCallbackEvent(String methodName, String args) {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocDpCallbackEvent]  [methodName=" + methodName);

        HashMap<String, Object> params = buildDocParams();
        boolean flag = true;
        // A null methodName throws NullPointerException here, after the network check has passed.
        // A name matching none of the constants leaves the record with no event key and code
        // CODE_OK.
        if (methodName.equals(CALLBACK_ANIMATE_SLIDER_COMPLETE)) {
            params.put("event", EventName.EVENT_DOC_DP_CALLBACK_LOAD_ANIM_PAGE);
        } else if (methodName.equals(CALLBACK_ANIMATE_SLIDER_TIMEOUT)) {
            params.put("event", EventName.EVENT_DOC_DP_CALLBACK_LOAD_ANIM_PAGE);
            flag = false;
        } else if (methodName.equals(CALLBACK_IMAGE_LOAD_COMPLETE)) {
            params.put("event", EventName.EVENT_DOC_DP_CALLBACK_LOAD_IMAGE_PAGE);
        } else if (methodName.equals(CALLBACK_IMAGE_LOAD_ERROR)) {
            params.put("event", EventName.EVENT_DOC_DP_CALLBACK_LOAD_IMAGE_PAGE);
            flag = false;
        } else if (methodName.equals(CALLBACK_WHITEBOARD_COMPLETE)) {
            params.put("event", EventName.EVENT_DOC_DP_CALLBACK_LOAD_WHITEBOARD_PAGE);
        } else if (methodName.equals(CALLBACK_WHITEBOARD_ERROR)) {
            params.put("event", EventName.EVENT_DOC_DP_CALLBACK_LOAD_WHITEBOARD_PAGE);
            flag = false;
        } else if (methodName.equals(CALLBACK_LOAD_COMPLETE)) {
            params.put("event", EventName.EVENT_DOC_DP_CALLBACK_DP_LOAD_COMPLETE);
        } else if (methodName.equals(CALLBACK_ON_ERROR)) {
            params.put("event", EventName.EVENT_DOC_DP_CALLBACK_DP_ON_ERROR);
            flag = false;
        }

        // flag starts true and only the error/timeout branches clear it. Completion callbacks and
        // unmatched names therefore both report 200.
        params.put("code", flag ? ResultCode.CODE_OK : ResultCode.CODE_ERROR);
        params.put("et", 0);

        JSONObject data = new JSONObject();
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        // Only this document report catches exceptions from the log manager. Elsewhere a throwing
        // log call propagates to the caller.
        try {
            CCLiveLogManager.getInstance().log(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Logs a page change. The caller's json text is stored as a string value under json in data,
     * so it is not parsed or checked here.
     */
    public static void reportDocChange(String json) {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocPageChange]  [json=" + json + "]");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_PAGE_CHANGE);
        params.put("code", ResultCode.CODE_OK);
        params.put("et", 0);

        JSONObject data = new JSONObject();
        try {
            data.putOpt("json", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * Records the fit-width setting as the integer given. No range is checked.
     */
    public static void reportDocSetFitWidth(int fitWidth) {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocSetFitWidth]  [fitWidth=" + fitWidth + "]");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_SET_FIT_WIDTH);
        params.put("code", ResultCode.CODE_OK);
        params.put("et", 0);

        JSONObject data = new JSONObject();
        try {
            data.putOpt("fit_width", fitWidth);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * Records the scroll setting as the integer given under scroll_enable. No check is made on its
     * value.
     */
    public static void reportDocSetScrollable(int canScroll) {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocSetScrollable]  [scrollEnable=" + canScroll + "]");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_SET_SCROLLABLE);
        params.put("code", ResultCode.CODE_OK);
        params.put("et", 0);

        JSONObject data = new JSONObject();
        try {
            data.putOpt("scroll_enable", canScroll);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * Records the scale type string. A null type is left out of data by putOpt.
     */
    public static void reportDocSetScaleType(String type) {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocSetScaleType]  [scaleType=" + type + "]");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_SET_SCALE_TYPE);
        params.put("code", ResultCode.CODE_OK);
        params.put("et", 0);

        JSONObject data = new JSONObject();
        try {
            data.putOpt("scale_type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * Records the background colour string exactly as given, with no parsing or format check.
     */
    public static void reportDocSetBackground(String color) {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocSetBackground]  [color=" + color + "]");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_SET_BACKGROUND);
        params.put("code", ResultCode.CODE_OK);
        params.put("et", 0);

        JSONObject data = new JSONObject();
        try {
            data.putOpt("color", color);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * flag sets both the top-level code (200 or 400) and data.success, which is 1 or 0.
     */
    public static void reportDocGetHistoryMetaInfo(boolean flag) {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocGetHistoryMetaInfo]  [success=" + flag + "]");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_GET_HISTORY_METAINFO);
        params.put("code", flag ? ResultCode.CODE_OK : ResultCode.CODE_ERROR);
        params.put("et", 0);

        JSONObject data = new JSONObject();
        try {
            data.putOpt("success", flag ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * Logs a rule request with its duration. The top-level code is CODE_OK only when the caller's
     * code is exactly 200; any other value, 0 included, becomes 400. et is sent both as et and as
     * data.cost.
     */
    public static void reportDocDataRequestRule(String url, int code, String msg, long et) {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocDataRequestRule]  [url=" + url + ", code=" + code + ", msg=" + msg + ", cost=" + et + "]");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_DATA_REQUEST_RULE);
        params.put("code", code == ResultCode.CODE_OK ? ResultCode.CODE_OK : ResultCode.CODE_ERROR);
        params.put("et", et);

        JSONObject data = new JSONObject();
        try {
            data.putOpt("url", url);
            data.putOpt("code", code);
            data.putOpt("msg", msg);
            data.putOpt("cost", et);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * Here success is code 0, not 200. For example code 0 gives 200, while code 200 or -1 gives
     * 400. This is the opposite convention from reportDocDataRequestRule.
     */
    public static void reportDocDataSaveRule(int code, String msg, long et) {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocDataSaveRule]  [code=" + code + ", msg=" + msg + ", cost=" + et + "]");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_DATA_SAVE_RULE);
        params.put("code", code == 0 ? ResultCode.CODE_OK : ResultCode.CODE_ERROR);
        params.put("et", et);

        JSONObject data = new JSONObject();
        try {
            data.putOpt("code", code);
            data.putOpt("msg", msg);
            data.putOpt("cost", et);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * Uses the same zero-means-success mapping as reportDocDataSaveRule. The caller's raw code,
     * msg and cost are copied into data unchanged.
     */
    public static void reportDocDataLoadFinish(int code, String msg, long et) {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocDataLoadFinish]  [code=" + code + ", msg=" + msg + ", cost=" + et + "]");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_DATA_LOAD_FINISH);
        params.put("code", code == 0 ? ResultCode.CODE_OK : ResultCode.CODE_ERROR);
        params.put("et", et);

        JSONObject data = new JSONObject();
        try {
            data.putOpt("code", code);
            data.putOpt("msg", msg);
            data.putOpt("cost", et);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * Marks the start of a data load with no details: code CODE_OK, et 0 and an empty data object.
     */
    public static void reportDocDataLoad() {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocDataLoad]");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_DATA_LOAD);
        params.put("code", ResultCode.CODE_OK);
        params.put("et", 0);

        JSONObject data = new JSONObject();
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * The top-level code is 200 only when the caller's code equals CODE_OK. The raw code, message,
     * cost and file count go into data.
     */
    public static void reportDocDataSaveAnim(int code, String msg, long et, int fileCount) {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocDataSaveAnim]  [code, msg, cost, fileCount]");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_DATA_SAVE_ANIM);
        params.put("code", code == ResultCode.CODE_OK ? ResultCode.CODE_OK : ResultCode.CODE_ERROR);
        params.put("et", et);

        JSONObject data = new JSONObject();
        try {
            data.putOpt("code", code);
            data.putOpt("msg", msg);
            data.putOpt("cost", et);
            data.putOpt("file_count", fileCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * Like reportDocChange, it sends the caller's json text as a plain string under data.json.
     */
    public static void reportDocAnimChange(String json) {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocAnimChange]  [json=" + json + "]");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_ANIM_CHANGE);
        params.put("code", ResultCode.CODE_OK);
        params.put("et", 0);

        JSONObject data = new JSONObject();
        try {
            data.putOpt("json", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * Save result for pages. The top-level code follows the caller's code against CODE_OK. The
     * file and success counts and the error list are copied into data.
     */
    public static void reportDocDataSavePage(int code, String msg, long et, int fileCount, int successCount, ArrayList<ErrorItem> errorList) {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocDataSavePage]  [code=" + code + ", msg=" + msg + ", cost=" + et + ", fileCount=" + fileCount + ", successCount=" + successCount + "]");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_DATA_SAVE_PAGE);
        params.put("code", code != ResultCode.CODE_OK ? ResultCode.CODE_ERROR : ResultCode.CODE_OK);
        params.put("et", et);

        JSONObject data = new JSONObject();
        try {
            data.putOpt("code", code);
            data.putOpt("msg", msg);
            data.putOpt("cost", et);
            data.putOpt("file_count", fileCount);
            data.putOpt("success_count", successCount);
            // fail_list holds the caller's list object. ErrorItem.toString supplies the text for
            // each entry, and a null list is left out by putOpt.
            data.putOpt("fail_list", errorList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * Same shape as the other save reports: 200 only when code equals CODE_OK, with the raw values
     * copied into data.
     */
    public static void reportDocDataSaveChat(int code, String msg, long et, int fileCount) {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocDataSaveChat]  [code=" + code + ", msg=" + msg + ", cost=" + et + ", fileCount=" + fileCount + "]");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_DATA_SAVE_CHAT);
        params.put("code", code != ResultCode.CODE_OK ? ResultCode.CODE_ERROR : ResultCode.CODE_OK);
        params.put("et", et);

        JSONObject data = new JSONObject();
        try {
            data.putOpt("code", code);
            data.putOpt("msg", msg);
            data.putOpt("cost", et);
            data.putOpt("file_count", fileCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * Same mapping and data keys as reportDocDataSaveChat, under its own event name.
     */
    public static void reportDocDataSaveQa(int code, String msg, long et, int fileCount) {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocDataSaveQa]  [code=" + code + ", msg=" + msg + ", cost=" + et + ", fileCount=" + fileCount + "]");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_DATA_SAVE_QA);
        params.put("code", code != ResultCode.CODE_OK ? ResultCode.CODE_ERROR : ResultCode.CODE_OK);
        params.put("et", et);

        JSONObject data = new JSONObject();
        try {
            data.putOpt("code", code);
            data.putOpt("msg", msg);
            data.putOpt("cost", et);
            data.putOpt("file_count", fileCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * Same mapping and data keys as the other count-only save reports.
     */
    public static void reportDocDataSavePractice(int code, String msg, long et, int fileCount) {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocDataSavePractice]  [code=" + code + ", msg=" + msg + ", cost=" + et + ", fileCount=" + fileCount + "]");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_DATA_SAVE_PRACTICE);
        params.put("code", code != ResultCode.CODE_OK ? ResultCode.CODE_ERROR : ResultCode.CODE_OK);
        params.put("et", et);

        JSONObject data = new JSONObject();
        try {
            data.putOpt("code", code);
            data.putOpt("msg", msg);
            data.putOpt("cost", et);
            data.putOpt("file_count", fileCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * Same mapping and data keys as the other count-only save reports, under the global-draw
     * event.
     */
    public static void reportDocDataSaveGlobalDraw(int code, String msg, long et, int fileCount) {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocDataSaveGlobalDraw]  [code=" + code + ", msg=" + msg + ", cost=" + et + ", fileCount=" + fileCount + "]");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_DATA_SAVE_GLOBAL_DRAW);
        params.put("code", code != ResultCode.CODE_OK ? ResultCode.CODE_ERROR : ResultCode.CODE_OK);
        params.put("et", et);

        JSONObject data = new JSONObject();
        try {
            data.putOpt("code", code);
            data.putOpt("msg", msg);
            data.putOpt("cost", et);
            data.putOpt("file_count", fileCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * Unlike the other save reports, the top-level code here ignores the caller's code. It is 200
     * only when every file succeeded. For example, fileCount 5 and successCount 4 give 400, even
     * if code is 200.
     */
    public static void reportDocDataSaveDraw(int code, String msg, long et, int fileCount, int successCount, ArrayList<ErrorItem> errorList) {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocDataSaveDraw]  [code=" + code + ", msg=" + msg + ", cost=" + et + ", fileCount=" + fileCount + ", successCount=" + successCount + "]");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_DATA_SAVE_DRAW);
        params.put("code", fileCount == successCount ? ResultCode.CODE_OK : ResultCode.CODE_ERROR);
        params.put("et", et);

        JSONObject data = new JSONObject();
        try {
            data.putOpt("code", code);
            data.putOpt("msg", msg);
            data.putOpt("cost", et);
            data.putOpt("file_count", fileCount);
            data.putOpt("success_count", successCount);
            data.putOpt("fail_list", errorList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * Same count-only save layout, with 200 only when code equals CODE_OK.
     */
    public static void reportDocDataSaveBroadcast(int code, String msg, long et, int fileCount) {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocDataSaveBroadcast]  [code=" + code + ", msg=" + msg + ", cost=" + et + ", fileCount=" + fileCount + "]");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_DATA_SAVE_BROADCAST);
        params.put("code", code != ResultCode.CODE_OK ? ResultCode.CODE_ERROR : ResultCode.CODE_OK);
        params.put("et", et);

        JSONObject data = new JSONObject();
        try {
            data.putOpt("code", code);
            data.putOpt("msg", msg);
            data.putOpt("cost", et);
            data.putOpt("file_count", fileCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * Marker event with code CODE_OK, et 0 and an empty data object.
     */
    public static void reportDocWindowClear() {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocWindowClear]");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_WINDOW_CLEAR);
        params.put("code", ResultCode.CODE_OK);
        params.put("et", 0);

        JSONObject data = new JSONObject();
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * Sends the caller's json text unparsed under data.json, like the other page-change reports.
     */
    public static void reportDocFreePageChange(String json) {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocFreePageChange]  [json=" + json + "]");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_FREE_PAGE_CHANGE);
        params.put("code", ResultCode.CODE_OK);
        params.put("et", 0);

        JSONObject data = new JSONObject();
        try {
            data.putOpt("json", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * Marker event with code CODE_OK, et 0 and an empty data object.
     */
    public static void reportDocDpResize() {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocDpResize]");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_DP_RESIZE);
        params.put("code", ResultCode.CODE_OK);
        params.put("et", 0);

        JSONObject data = new JSONObject();
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    /**
     * Marker event with code CODE_OK, et 0 and an empty data object.
     */
    public static void reportDocDpReload() {
        if (!isNetworkReady()) {
            return;
        }
        ELog.d(TAG, "[reportDocDpReload]");

        HashMap<String, Object> params = buildDocParams();
        params.put("event", EventName.EVENT_DOC_DP_RELOAD);
        params.put("code", ResultCode.CODE_OK);
        params.put("et", 0);

        JSONObject data = new JSONObject();
        params.put("data", data.toString());
        params.put("tpl", String.valueOf(SPUtil.getInstance().getInt("tpl", 20)));

        CCLiveLogManager.getInstance().log(params);
    }

    public interface ReportFlags {
        int STATE_NONE = 0;
        int STATE_FIRST = 1;
        int STATE_SECOND = 2;
    }

    /**
     * Strings placed under the event key. The receiving side tells records apart by these exact
     * values, so renaming one changes what is recorded.
     */
    public interface EventName {
        String EVENT_DOC_ANIM_CHANGE = "doc_anim_change";
        String EVENT_DOC_FREE_PAGE_CHANGE = "doc_free_page_change";
        String EVENT_DOC_WINDOW_CLEAR = "doc_window_clear";
        String EVENT_DOC_DP_RELOAD = "doc_dp_reload";
        String EVENT_DOC_DP_RESIZE = "doc_dp_resize";
        String EVENT_DOC_SET_BACKGROUND = "doc_set_background";
        String EVENT_DOC_SET_SCROLLABLE = "doc_set_scrollable";
        String EVENT_DOC_SET_SCALE_TYPE = "doc_set_scale_type";
        String EVENT_DOC_SET_FIT_WIDTH = "doc_set_fit_width";
        String EVENT_DOC_GET_HISTORY_METAINFO = "doc_get_history_metainfo";
        String EVENT_DOC_DATA_LOAD = "doc_data_load";
        String EVENT_DOC_DATA_REQUEST_RULE = "doc_data_request_rule";
        String EVENT_DOC_DATA_SAVE_RULE = "doc_data_save_rule";
        String EVENT_DOC_DATA_SAVE_PAGE = "doc_data_save_page";
        String EVENT_DOC_DATA_SAVE_GLOBAL_DRAW = "doc_data_save_global_draw";
        String EVENT_DOC_DATA_SAVE_DRAW = "doc_data_save_draw";
        String EVENT_DOC_DATA_SAVE_ANIM = "doc_data_save_anim";
        String EVENT_DOC_DATA_SAVE_BROADCAST = "doc_data_save_broadcast";
        String EVENT_DOC_DATA_SAVE_CHAT = "doc_data_save_chat";
        String EVENT_DOC_DATA_SAVE_QA = "doc_data_save_qa";
        String EVENT_DOC_DATA_SAVE_PRACTICE = "doc_data_save_practice";
        String EVENT_DOC_DATA_LOAD_FINISH = "doc_data_load_finish";
        String EVENT_PLAYER_DATA = "player_data";
        String EVENT_PLAYER_GET_URL = "player_get_url";
        String EVENT_PLAYER_CREATE = "player_create";
        String EVENT_PLAYER_START = "player_start";
        String EVENT_JOIN = "join";
        String EVENT_PLAYER_PREPARED = "player_prepared";
        String EVENT_PLAY = "play";
        String EVENT_PLAYER_START_RETRY = "player_start_retry";
        String EVENT_PUSHER = "pusher";
        String EVENT_PLAYER_ERROR = "player_error";
        String EVENT_HEARTBEAT = "heartbeat";
        String EVENT_PLAYING = "playing";
        String EVENT_STUCK = "stuck";
        String EVENT_PLAYER_BUFFERING = "player_buffering";
        String EVENT_CHANGE_PLAY_URL = "change_play_url";
        String EVENT_PLAYER_BUFFER_END = "player_buffer_end";
        String EVENT_ACTIVE_STATE_CHANGE = "active_state_change";
        String EVENT_PLAYER_SYNC_FRAME = "player_sync_frame";
        String EVENT_START = "start";
        String EVENT_PLAYER_SYNC_FRAME_END = "player_sync_frame_end";
        String EVENT_STOP = "stop";
        String EVENT_PLAYER_STOP = "player_stop";
        String EVENT_DESTROY = "destroy";
        String EVENT_PLAYER_RESTART = "player_restart";

        String EVENT_DOC_PREPARE = "doc_prepare";
        String EVENT_DOC_LOAD_URL = "doc_load_url";
        String EVENT_DOC_INIT_SUCCESS = "doc_init_success";
        String EVENT_DOC_INIT_TIMEOUT = "doc_init_timeout";
        String EVENT_DOC_LOAD_EVENT = "doc_load_event";
        String EVENT_DOC_WEBVIEW_ERROR = "doc_webview_error";
        String EVENT_DOC_DP_CALLBACK = "doc_dp_callback";
        String EVENT_DOC_DRAW_ERROR = "doc_draw_error";
        String EVENT_DOC_DP_CALLBACK_LOAD_IMAGE_PAGE = "doc_dp_callback_load_image_page";
        String EVENT_DOC_DP_CALLBACK_LOAD_ANIM_PAGE = "doc_dp_callback_load_anim_page";
        String EVENT_DOC_DP_CALLBACK_DP_LOAD_COMPLETE = "doc_dp_callback_dp_load_complete";
        String EVENT_DOC_DP_CALLBACK_DP_IMAGE_LOAD_TIMEOUT = "doc_dp_callback_dp_image_load_timeout";
        String EVENT_DOC_DP_CALLBACK_DP_ANIM_LOAD_TIMEOUT = "doc_dp_callback_dp_anim_load_timeout";
        String EVENT_DOC_DP_CALLBACK_DP_ON_ERROR = "doc_dp_callback_dp_on_error";
        String EVENT_DOC_DP_CALLBACK_LOAD_WHITEBOARD_PAGE = "doc_dp_callback_load_whiteboard_page";
        String EVENT_DOC_PAGE_CHANGE = "doc_page_change";
    }

    /**
     * Codes placed in the top-level code key. Several names share the values 200, 400, 401 and
     * 402, so comparisons by value cannot tell those names apart.
     */
    public interface ResultCode {
        int CODE_OK = 200;
        int CODE_ERROR = 400;

        int CODE_OK_ALT = 200;
        int CODE_ERROR_ALT = 400;

        int CODE_OK_2 = 200;
        int CODE_ERROR_2 = 400;

        int CODE_UNAUTHORIZED = 401;
        int CODE_FORBIDDEN = 402;

        int CODE_OK_3 = 200;
        int CODE_CREATED = 201;
        int CODE_ERROR_3 = 400;
        int CODE_UNAUTHORIZED_2 = 401;
        int CODE_FORBIDDEN_2 = 402;

        int CODE_OK_4 = 200;

        int CODE_OK_5 = 200;

        int CODE_UNAUTHORIZED_3 = 401;
        int CODE_FORBIDDEN_3 = 402;
    }

    /**
     * Wraps source as {"data": source, "time": now}, leaving out data when source is null or "".
     * For example, source "abc" at time 1000 gives {"data":"abc","time":1000}. It returns null if
     * building the object throws.
     */
    private static String buildDataJson(String source) {
        try {
            JSONObject data = new JSONObject();
            if (!TextUtils.isEmpty(source)) {
                data.put("data", source);
            }
            // Wall-clock milliseconds at build time, not the time the event happened, so a delayed
            // call records the later time.
            data.put("time", System.currentTimeMillis());
            return data.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a new map on each call, so callers can add keys freely. Its three keys are never
     * overwritten, because no caller reuses those names.
     */
    private static HashMap<String, Object> buildBaseParams() {
        HashMap<String, Object> params = new HashMap();
        params.put("appVer", sdkVersion);
        params.put("business", businessId);
        params.put("event_ver", eventVersion);
        return params;
    }

    private static boolean isNetworkReady() {
        // Depends on DWLiveEngine having a context. The answer decides on every call whether the
        // event is built at all.
        return NetworkUtils.isNetworkAvailable(DWLiveEngine.getInstance().getContext());
    }

    /**
     * One failed item in a save report: its url, message and code. Instances go into fail_list,
     * and the setters allow changes after construction.
     */
    public static class ErrorItem {
        String url;
        String msg;
        int code;

        @Override
        public String toString() {
            // Joins the fields into JSON-like text by string concatenation. Quotes inside url or
            // msg are copied as they are, and a null field appears as null inside quotes.
            return "{\"url\":\"" +
                    url + "\", \"msg\":\"" +
                    msg + "\", \"code\":" + code + "}";
        }

        public ErrorItem(String url, String msg, int code) {
            this.url = url;
            this.msg = msg;
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    /**
     * Empties the document context so later document events stop carrying the old room and user.
     * recordId is managed separately and stays as it was.
     */
    public static void releaseDocCommonVars() {
        ELog.d(TAG, "[releaseDocCommonVar]");
        roomId = "";
        liveId = "";
        sceneType = "";
        sessionId = "";
        appId = "";
        userId = "";
    }

    /**
     * Sets the context that buildDocParams reads, and should be called before document events are
     * reported. recordId is not stored from here; document records take it from setRecordId.
     */
    public static void configDocCommonVar(String roomid, String liveid, String recordid, String scenetype, String sessionid, String appid, String userid) {
        ELog.d(TAG, "[configDocCommonVar]  [roomId=" + roomid + ", liveId=" + liveid + ", recordId=" + recordid + ", sceneType=" + scenetype + ", sessionId=" + sessionid + ", appId=" + appid + "]");
        roomId = roomid;
        liveId = liveid;
        sceneType = scenetype;
        sessionId = sessionid;
        appId = appid;
        userId = userid;
    }

    /**
     * Like buildBaseParams, but also adds the document context from the static fields and
     * recordId. Every document event therefore carries the same ids until configDocCommonVar or
     * releaseDocCommonVars changes them.
     */
    private static HashMap<String, Object> buildDocParams() {
        HashMap<String, Object> params = new HashMap();
        params.put("appVer", sdkVersion);
        params.put("business", businessId);
        params.put("event_ver", eventVersion);
        params.put("appid", appId);
        params.put("userid", userId);
        params.put("roomid", roomId);
        params.put("scene_type", sceneType);
        params.put("recordid", recordId);
        params.put("sessionid", sessionId);
        return params;
    }

    /**
     * Reports crash data through CCCrashManager without checking the network. It first sets the
     * crash parameters, then triggers the report.
     */
    public static void reportCrashInfo(int sceneType, String liveId, String appId, String userId) {
        // Base info is set again here with the current version, so a version assigned after init
        // still reaches the crash manager.
        CCCrashManager.getInstance().setBaseInfo(businessId, sdkVersion);

        HashMap<Object, Object> commonParams = new HashMap<>();
        commonParams.put("business", businessId);
        commonParams.put("event_ver", eventVersion);
        commonParams.put("appVer", sdkVersion);

        commonParams.put("appid", appId);
        commonParams.put("userid", userId);
        commonParams.put("scene_type", sceneType);
        // The live id is sent under the generic key id, not liveid. scene_type is sent as the
        // integer given.
        commonParams.put("id", liveId);
        CCCrashManager.getInstance().setBusinessParams(commonParams);
        // Runs only after setBusinessParams, so the crash report can include the business keys set
        // just above.
        CCCrashManager.getInstance().reportExecute();
    }
}
