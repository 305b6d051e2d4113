/*
 * Drives the data side of a replay session. It logs in, then fetches the media address, the mark
 * points, and the document rule address and rule. Through ReplayMetaDataApi it loads chat, pages,
 * draws, animations, broadcasts, Q&A and practices, either over the network or from a local
 * directory. Results reach the caller through Callback, and an AutoCallBack also receives the
 * shared CountDownLatch created in autoConfigureReplayAll. The meta-data path runs in a fixed
 * chain (rule address, then rule, then the content fetches) and keeps failure flags so
 * reloadPageData can retry the step that failed. During playback dataEngineUpdatePlayTime maps a
 * play time onto the page, animation step and draws to show, and cursor fields let each scan
 * resume where the previous one stopped.
 */
package com.bokecc.sdk.mobile.live.engine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.LiveHttpClient;
import com.bokecc.sdk.mobile.live.replay.request2.RequestCallback2;
import com.bokecc.sdk.mobile.live.data.ReplayMetaDataRule;
import com.bokecc.sdk.mobile.live.data.ReplayDotList;
import com.bokecc.sdk.mobile.live.data.ReplayConfig;
import com.bokecc.sdk.mobile.live.data.ReplayResourceRule;
import com.bokecc.sdk.mobile.live.replay.request.ReplayUrlRequest;
import com.bokecc.sdk.mobile.live.replay.request.ReplayLoginRequest;
import com.bokecc.sdk.mobile.live.replay.request.ReplayMarkSearchRequest;
import com.bokecc.sdk.mobile.live.replay.request.ReplayRuleRequest;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.BaseRecordInfo;
import com.bokecc.sdk.mobile.live.pojo.RecordInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.page.PageInfoFilter;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPracticeInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageAnimation;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPracticeMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticQAMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayUrlInfo;
import com.bokecc.sdk.mobile.live.util.DebouncingUtils;
import com.bokecc.sdk.mobile.live.util.JsonStream;
import com.bokecc.sdk.mobile.live.util.json.JsonReader2;
import com.bokecc.sdk.mobile.live.util.report.ReportUtils;

import java.io.File;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 回放业务逻辑处理类
 */
@SuppressWarnings("rawtypes")
public class DataEngine implements LiveHttpClient.ChatContentListener {
    private static final String TAG = "DataEngine";
    private Context context;
    private ReplayLoginInfo loginInfo;
    /**
     * Result of fireContentRoleAddress; fireContentRule refuses to run while this is null, so the
     * address step must succeed first.
     */
    private ReplayResourceRule metaDataRuleAddress;
    /**
     * Replaced by a new instance in fireContentRule and configureLocalContentData; every fetch
     * getter and seekTo read whichever instance is current, and fall back to empty results while
     * it is null.
     */
    private ReplayMetaDataApi metaDataApi;
    /**
     * Set by a successful doLogin or by doFetchLocalMediaInfo when replay.json exists;
     * checkReplayReady treats null as not logged in, and replayPrepare clears it.
     */
    private ReplayConfig loginResponse;
    /**
     * Passed to ReplayMetaDataApi when fireContentRule builds it.
     */
    private boolean allowCache = true;
    private ReplayLoginRequest loginRequest;
    private ReplayUrlRequest mediaRequest;
    private ReplayRuleRequest ruleAddressRequest;
    private ReplayMarkSearchRequest dotRequest;
    private ReplayUrlInfo mediaUrlInfo;
    private ReplayDotList dotInfo;
    /**
     * Moves IDLE to FETCHING when a meta-data fetch starts and to FINISHED in onMetaLoadSuccess; a
     * failed rule address or rule sets it back to IDLE. The draw and page-check methods act only
     * in FINISHED.
     */
    private DataFetchState metaDataState = DataFetchState.IDLE;
    /**
     * Guards doFetchMediaInfo against a second request while one is in flight; failure returns it
     * to IDLE so a later call can retry.
     */
    private DataFetchState mediaState = DataFetchState.IDLE;
    /**
     * Taken from the login result and sent with the media request.
     */
    private String userToken;
    /**
     * Session id from the login result, sent with the media, mark-point and rule-address requests.
     */
    private String roomId;
    /**
     * The callback given to the most recent configureContentData; reloadPageData reuses it and
     * does nothing while it is null.
     */
    private Callback<Response> baseMetaDataCallback;
    /**
     * Set when the rule address or rule step fails and cleared when either succeeds;
     * reloadPageData restarts the whole chain while it is set.
     */
    private AtomicBoolean baseMetaDataLoadError = new AtomicBoolean(false);
    /**
     * Set when the page fetch fails; reloadPageData retries only pages and draws when this is set
     * and the base flag is not.
     */
    private AtomicBoolean pageMetaDataLoadError = new AtomicBoolean(false);
    /**
     * Play position handed to ReplayMetaDataApi at the start of fireMetaData; -1 means none was
     * set.
     */
    private long lastPosition = -1L;
    /**
     * Written only by the fireMetaData result callback for the chat type; seekTo reads it.
     */
    private AtomicBoolean chatLoadFailed = new AtomicBoolean(false);
    private final Object lock = new Object();
    /**
     * Created with a count of five only after a successful login in autoConfigureReplayAll; before
     * that it is null and every countDown is skipped.
     */
    private CountDownLatch fetchLatch;
    private ChatPartListener chatPartListener;
    /**
     * Play time of the previous showDocPages call; a smaller new time counts as a backward seek
     * and rewinds the cursors.
     */
    private long lastPlayTime = -1;
    /**
     * Loaded on the first showDocPages call after pages are fetched; nothing in this class assigns
     * it again, so later calls reuse that list.
     */
    private ArrayList<ReplayStaticPageInfo> pagesList;
    /**
     * Page picked by the last showDocPages call; showDraws, showDocAnimation and the draw-file
     * checks all key on its doc id and page number.
     */
    private ReplayStaticPageInfo currentPage;
    /**
     * Draws for currentPage, loaded lazily by showDraws and set back to null whenever the page
     * changes so the next call loads the new page's draws.
     */
    private List<ReplayDrawData> drawDatas;
    /**
     * Loaded on the first showDocAnimation call and reused afterwards.
     */
    private List<ReplayStaticPageAnimation> animationList;
    /**
     * Index in pagesList where the page scan resumes; moved to the last page passed and reset to 0
     * on a backward seek.
     */
    private int pageIndex;
    /**
     * Index in drawDatas of the first draw not yet delivered; reset to 0 on page change or
     * backward seek.
     */
    private int drawIndex;
    /**
     * Index in animationList where the animation scan resumes.
     */
    private int animationListIndex;
    /**
     * Index of the animation most recently reached; -1 means none, so the first animation reached
     * on a page is delivered.
     */
    private int animationIndex = -1;
    private boolean pagesFetched;
    private boolean dotFetched;
    /**
     * Starts true; mergeGlobalDraws sets it to whether any global draws exist, so once the global
     * list comes back empty, later merges are skipped.
     */
    private boolean globalDrawsPending = true;
    /**
     * Directory of a local replay, set by localReplayPrepare only when the directory exists.
     */
    private String localCcrPath;
    /**
     * Chosen media file path from doFetchLocalMediaInfo, or an empty string when neither candidate
     * file exists.
     */
    private String localMediaPath;

    /**
     * 事件类型
     */
    @SuppressWarnings("WeakerAccess")
    public interface EventType {
        // 默认类型值
        public static final int DEFAULT = 0;

        // 未登录
        public static final int NOT_LOGIN = -1;

        // 登录配置
        public static final int LOGIN = 1;

        // 获取回放地址
        public static final int DO_MEDIA = 2;

        // 获取聊天点
        public static final int DO_DOT = 3;

        // 获取教育云回放配置所需实际的请求地址
        public static final int DO_RULE_ADDRESS = 4;

        // 获取教育云回放配置
        public static final int DO_RULE = 5;

        // 获取所有资料
        public static final int DO_META_DATA = 6;

        // 一次性登录所有
        public static final int AUTO_CONFIGURE = 7;

        /**
         * The FETCH_* codes are not referenced by any method in this class; the Response objects
         * built here carry the DO_*, LOGIN and NOT_LOGIN types.
         */
        public static final int FETCH_MEDIA = 201;

        public static final int FETCH_DOT = 301;

        public static final int FETCH_RULE_ADDRESS = 401;

        public static final int FETCH_RULE = 501;

        /**
         * Sub-types from 61 up identify which meta-data part a ReplayMetaDataApi result refers to;
         * fireMetaData checks only DO_META_DATA_CHAT.
         */
        public static final int DO_META_DATA_BROADCAST = 61;

        public static final int DO_META_DATA_CHAT = 62;

        public static final int DO_META_DATA_QA = 63;

        public static final int DO_META_DATA_PRACTICE = 64;

        public static final int DO_META_DATE_PAGE = 65;

        public static final int DO_META_DATE_DRAW = 66;

        public static final int DO_META_DATE_ANIMATION = 66;

        public static final int FETCH_META_DATE_BROADCAST = 601;

        public static final int FETCH_META_DATE_CHAT = 602;

        public static final int FETCH_META_DATE_QA = 603;

        public static final int FETCH_META_DATE_PRACTICE = 604;

        public static final int FETCH_META_DATE_PAGE = 605;

        public static final int FETCH_META_DATE_DRAW = 606;

        public static final int FETCH_META_DATE_ANIMATION = 607;

    }

    /**
     * A fetch moves IDLE to FETCHING to FINISHED, and a failure sends it back to IDLE.
     */
    enum DataFetchState {
        IDLE, FETCHING, FINISHED;
    }

    /**
     * 请求回调接口
     */
    public interface Callback<T> {
        public void onResult(T response);
    }

    /**
     * 请求回调接口
     */
    public interface AutoCallBack<T> {
        /**
         * Receives the shared latch along with each step's response; the latch argument is null
         * unless autoConfigureReplayAll has created it.
         */
        public void onResult(CountDownLatch countDownLatch, T response);
    }

    /**
     * 内部请求回调接口
     */
    private interface InnerCallBack<T> {
        /**
         * Gets the engine itself so a follow-up step can continue on the same instance.
         */
        public void onResult(DataEngine engine, T response);
    }

    /**
     * 返回信息
     */
    public static class Response {
        /**
         * One of the EventType values, naming the step that produced the result.
         */
        public int type;

        public boolean isSuccess;

        /**
         * An ErrorCode value on success, or the code passed by the request's failure callback.
         */
        public int code;

        public String msg = "";

        public Response(int type, boolean isSuccess, int code, String msg) {
            this.code = code;
            this.msg = msg;
            this.isSuccess = isSuccess;
            this.type = type;
        }

        /**
         * Leaves code at 0 and msg at the empty string.
         */
        public Response(int type, boolean isSuccess) {
            this.type = type;
            this.isSuccess = isSuccess;
        }

        public String toString() {
            return " Response{type=" + type + ", isSuccess=" + isSuccess + ", code=" + code + ", msg='" + msg + '\'' + '}';
        }
    }

    /**
     * Receives what dataEngineUpdatePlayTime finds for a play time; draws may arrive in several
     * batches within one call.
     */
    public interface DataCallBack {

        void dataEngineDidFetchDrawDataAtTime(long time, List<ReplayDrawData> draws);

        void dataEngineDidFetchPageDataAtTime(long time, ReplayStaticPageInfo page);

        void dataEngineDidFetchAnimationDataAtTime(long time, ReplayStaticPageAnimation animation);
    }

    /**
     * Clears the previous login result, media address and rule address so a new session cannot
     * reuse them; replayLoginInfo must be non-null because its toString is called.
     */
    public void replayPrepare(Context context, ReplayLoginInfo replayLoginInfo, boolean allowCache) {
        this.context = context;
        this.loginInfo = replayLoginInfo;
        this.allowCache = allowCache;
        this.loginResponse = null;
        this.mediaUrlInfo = null;
        this.metaDataRuleAddress = null;
        ELog.d(TAG, "replayPrepare:" + replayLoginInfo.toString());
    }

    /**
     * A missing directory only logs an error and leaves localCcrPath as it was.
     */
    public void localReplayPrepare(String fileDirPath) {
        if (!new File(fileDirPath).exists()) {
            ELog.e(TAG, "localReplayPrepare ccr dir is not exists");
            return;
        }
        this.localCcrPath = fileDirPath;
        ELog.d(TAG, "localReplayPrepare：" + fileDirPath);
    }

    /**
     * 回放登录并请求回放所有数据
     */
    public void autoConfigureReplayAll(final Callback<Response> callback,
                                       final AutoCallBack<Response> autoCallback) {
        // Without replayPrepare there is nothing to log in with, so the callback gets a NOT_LOGIN
        // failure and nothing else is started.
        if (loginInfo == null) {
            ELog.e(TAG, "autoConfigureReplayAll error,not call replayPrepare ");
            callback.onResult(new Response(EventType.NOT_LOGIN, false, ErrorCode.NOT_LOGIN.getCode(), "replay not login"));
            return;
        }

        // 直播登录并获取回放
        doLogin(callback, new InnerCallBack<Response>() {
            @Override
            public void onResult(DataEngine engine, Response response) {
                if (response.isSuccess) {
                    // 登录成功
                    fetchLatch = new CountDownLatch(5);
                    // The three branches start one after another, and none waits for another's
                    // result.
                    engine.doFetchMediaInfo(callback, autoCallback);
                    engine.doFetchDotInfo(callback, autoCallback);
                    engine.configureContentData(callback, autoCallback);
                }
            }
        });
    }

    /**
     * 配置录制信息
     */
    public void configureContentData(final Callback<Response> callback) {
        // Plain callers get no latch updates.
        configureContentData(callback, null);
    }

    /**
     * 配置录制信息
     */
    public void configureContentData(Callback<Response> callback, AutoCallBack<Response> autoCallback) {
        // Returns at once when not logged in; the callback has already received NOT_LOGIN.
        if (checkReplayReady(callback)) {
            return;
        }
        // Kept so reloadPageData can rerun this chain or the page fetch with the same callback.
        baseMetaDataCallback = callback;
        ELog.d(TAG, "configureContentData");
        // Marks meta-data as loading from the start of the chain, so showDraws uses its
        // partial-data path until onMetaLoadSuccess.
        metaDataState = DataFetchState.FETCHING;

        // 上报开始请求回放资料
        ReportUtils.reportDocDataLoad();

        // 配置回放文档地址
        fireContentRoleAddress(new FetchRoleAddressCallback(callback, autoCallback), autoCallback);
    }

    /**
     * Returns true when the engine is NOT ready (no replayPrepare or no login) and reports
     * NOT_LOGIN to the callback first, so callback must be non-null in that case.
     */
    private boolean checkReplayReady(Callback<Response> callback) {
        if (loginInfo == null) {
            ELog.e(TAG, "doGetMediaInfo error,not call replayPrepare ");
            callback.onResult(new Response(EventType.NOT_LOGIN, false, ErrorCode.NOT_LOGIN.getCode(), "replay not login"));
            return true;
        }

        if (loginResponse == null) {
            ELog.e(TAG, "doGetMediaInfo error,not call doLogin ");
            callback.onResult(new Response(EventType.NOT_LOGIN, false, ErrorCode.NOT_LOGIN.getCode(), "replay not login"));
            return true;
        }
        return false;
    }

    /**
     * 配置录制信息
     */
    public void configureFirstLevelData(final Callback<Response> callback, AutoCallBack<Response> autoCallback) {
        ELog.d(TAG, "configureFirstLevelData");
        // 获取回放文档地址返回后也获取其它一些信息
        fireContentRule(new Callback<Response>() {
            @Override
            public void onResult(Response response) {
                if (response.isSuccess) {
                    baseMetaDataLoadError.set(false);
                    fireMetaData(callback, autoCallback);
                } else {
                    // A failed rule marks the base error so reloadPageData restarts from the rule
                    // address, and returns the state to IDLE.
                    baseMetaDataLoadError.set(true);
                    metaDataState = DataFetchState.IDLE;
                }
                callback.onResult(response);
            }
        }, autoCallback);
    }

    /**
     * 配置本地录制信息
     */
    public void configureLocalContentData(final Callback<Response> callback) {
        ELog.d(TAG, "configureLocalContentData");
        // Local mode needs no login: the api reads its rule from the local directory.
        metaDataState = DataFetchState.FETCHING;
        metaDataApi = new ReplayMetaDataApi(localCcrPath);
        metaDataApi.acquireLocalReplayMetaRule(new Callback<Response>() {
            @Override
            public void onResult(Response response) {
                if (response.isSuccess) {
                    // Content loading starts only after the local rule is read; on failure the
                    // state returns to IDLE and nothing else is requested.
                    fireLocalMetaData(callback);
                } else {
                    metaDataState = DataFetchState.IDLE;
                }
                callback.onResult(response);
            }
        });
    }

    /**
     * Bridges step one to step two: a successful rule address clears the base error and starts
     * configureFirstLevelData, and a failure sets it. Either way the caller's callback gets the
     * address result afterwards.
     */
    private class FetchRoleAddressCallback implements Callback<Response> {
        private Callback<Response> callback;

        private AutoCallBack<Response> autoCallback;

        private FetchRoleAddressCallback(Callback<Response> callbackTemp, AutoCallBack<Response> autoCallbackTemp) {
            callback = callbackTemp;
            autoCallback = autoCallbackTemp;
        }

        @Override
        public void onResult(final Response response) {
            if (response.isSuccess) {
                // 获取配置文件地址成功
                baseMetaDataLoadError.set(false);
                // Runs before callback.onResult, so the rule request is already under way when the
                // caller hears that the address succeeded.
                configureFirstLevelData(callback, autoCallback);
            } else {
                baseMetaDataLoadError.set(true);
                metaDataState = DataFetchState.IDLE;
            }
            callback.onResult(response);
        }
    }

    /**
     * 直播登录请求
     */
    public void doLogin(final Callback<Response> callback) {
        doLogin(callback, null);
    }

    /**
     * 直播登录请求
     */
    public void doLogin(final Callback<Response> callback, final InnerCallBack<Response> innerCallback) {
        ELog.d(TAG, "doLogin");
        // 创建登录请求
        this.loginRequest = new ReplayLoginRequest(this.loginInfo,
                new RequestCallback2<ReplayConfig>() {

                    @Override
                    public void onFailure(int code, String reason) {
                        Response response = new Response(EventType.LOGIN, false, code, reason);
                        ELog.e(TAG, "doLogin:"+ response.toString());

                        if (callback != null) {
                            callback.onResult(response);
                        }
                        if (innerCallback != null) {
                            innerCallback.onResult(DataEngine.this, response);
                        }
                    }

                    @Override
                    public void onSuccess(ReplayConfig replayConfig) {

                        // These three values feed checkReplayReady and the media, mark-point and
                        // rule-address requests, so they must be stored before any callback runs.
                        loginResponse = replayConfig;
                        userToken = replayConfig.getEncryptRecordVideoId();
                        roomId = replayConfig.getSessionId();

                        Response response = new Response(EventType.LOGIN, true, ErrorCode.SUCCESS.getCode(), "");
                        if (callback != null) {
                            callback.onResult(response);
                        }

                        if (innerCallback != null) {
                            innerCallback.onResult(DataEngine.this, response);
                        }

                    }
                });
    }

    /**
     * 获取本地回放视频，并读取本地回放配置
     */
    public void doFetchLocalMediaInfo(final Callback<Response> callback) {
        if (localCcrPath == null) {
            ELog.e(TAG, "doFetchLocalMediaInfo mLocalCcrPath is null");
            return;
        }
        // Tries c.mp4 first and then a file named c; when neither exists the path is empty and the
        // final callback reports failure.
        File mediaFile = new File(localCcrPath + "/c.mp4");
        String mediaPath;
        if (mediaFile.exists()) {
            mediaPath = mediaFile.getAbsolutePath();
        } else {
            File fallbackMediaFile = new File(localCcrPath + "/c");
            mediaPath = fallbackMediaFile.exists() ? fallbackMediaFile.getAbsolutePath() : "";
        }
        localMediaPath = mediaPath;
        // replay.json is optional: without it loginResponse is left as it was.
        File configFile = new File(localCcrPath + File.separator + "replay.json");
        if (configFile.exists()) {
            // A config is built locally so getReplayLoginResponse has room and template data for a
            // local replay.
            loginResponse = new ReplayConfig();
            String fileContent = readFileContent(configFile.getAbsolutePath());
            TemplateInfo templateInfo = new TemplateInfo();
            RoomInfo roomInfo = new RoomInfo();
            loginResponse.setTemplateInfo(templateInfo);
            loginResponse.setRoomInfo(roomInfo);
            // init params
            templateInfo.setChatView("0");
            templateInfo.setName("");
            templateInfo.setDescription("");
            templateInfo.setPdfView("0");
            templateInfo.setQaView("0");
            templateInfo.setStatus("1");
            templateInfo.setType("1");
            roomInfo.setName("");
            roomInfo.setBaseRecordInfo(new BaseRecordInfo());
            roomInfo.getBaseRecordInfo().setTitle("");
            roomInfo.getBaseRecordInfo().setDescription("");
            roomInfo.setReCordInfo(new RecordInfo());
            roomInfo.getRecordInfo().setTitle("");
            roomInfo.getRecordInfo().setDescription("");
            if (!TextUtils.isEmpty(fileContent)) {
                try {
                    JSONObject jsonObject = new JSONObject(fileContent);
                    String roomName = jsonObject.optString("title", "");
                    roomInfo.setName(roomName);
                    roomInfo.getBaseRecordInfo().setTitle(roomName);
                    roomInfo.getRecordInfo().setTitle(roomName);
                    String description = jsonObject.optString("description", "");
                    roomInfo.getBaseRecordInfo().setDescription(description);
                    roomInfo.getRecordInfo().setDescription(description);
                    // Falls back to 1 when the key is absent.
                    roomInfo.setDocumentDisplayMode(jsonObject.optInt("documentDisplayMode", 1));
                    try {
                        // optJSONObject returns null when "template" is missing; the call on it
                        // then throws, the inner catch swallows it, and the template keeps its
                        // defaults while the room fields already read stay set.
                        JSONObject templateObject = jsonObject.optJSONObject("template");
                        templateInfo.setChatView(templateObject.optString("chat", "0"));
                        templateInfo.setQaView(templateObject.optString("qa", "0"));
                        templateInfo.setPdfView(templateObject.optString("dp", "0"));
                        templateInfo.setType(templateObject.optString("type", "1"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        // Success depends only on finding a media file; the config file does not affect the
        // result.
        if (!TextUtils.isEmpty(localMediaPath)) {
            callback.onResult(new Response(EventType.DO_MEDIA, true, ErrorCode.SUCCESS.getCode(), ""));
        } else {
            callback.onResult(new Response(EventType.DO_MEDIA, false, ErrorCode.GET_PLAY_URL_FAILED.getCode(), ""));
        }
    }

    /**
     * 获取视频源请求
     */
    public void doFetchMediaInfo(final Callback<Response> callback, final AutoCallBack<Response> autoCallback) {
        if (checkReplayReady(callback)) {
            return;
        }
        // A second call while a request is in flight returns silently; its callbacks are never
        // invoked.
        if (mediaState == DataFetchState.FETCHING) {
            return;
        }
        ELog.d(TAG, "doFetchMediaInfo");
        mediaState = DataFetchState.FETCHING;
        // Needs userToken and roomId from the login, which is why checkReplayReady runs first.
        this.mediaRequest = new ReplayUrlRequest(this.loginInfo.getUserId(),
                this.userToken, this.loginInfo.getRecordId(), this.roomId,
                new RequestCallback2<ReplayUrlInfo>() {

                    @Override
                    public void onFailure(int code, String reason) {
                        Response response = new Response(EventType.DO_MEDIA, false, code, reason);
                        ELog.e(TAG, "doFetchMediaInfo:"+ response.toString());

                        // Counts down on failure too, so an autoConfigure caller sees this step as
                        // done whatever its outcome.
                        if (fetchLatch != null) {
                            fetchLatch.countDown();
                        }
                        if (callback != null) {
                            callback.onResult(response);
                        }
                        if (autoCallback != null) {
                            autoCallback.onResult(fetchLatch, response);
                        }

                        // The state changes after the callbacks, so a callback that checks
                        // isMediaFetched or retries doFetchMediaInfo still sees FETCHING; a retry
                        // made there is dropped.
                        mediaState = DataFetchState.IDLE;
                    }

                    @Override
                    public void onSuccess(ReplayUrlInfo replayUrlInfo) {
                        mediaUrlInfo = replayUrlInfo;

                        if (fetchLatch != null) {
                            fetchLatch.countDown();
                        }

                        Response response = new Response(EventType.DO_MEDIA, true, ErrorCode.SUCCESS.getCode(), "");
                        if (callback != null) {
                            callback.onResult(response);
                        }
                        if (autoCallback != null) {
                            autoCallback.onResult(fetchLatch, response);
                        }

                        mediaState = DataFetchState.FINISHED;
                    }
                });
    }

    /**
     * 获取标记点请求
     */
    public void doFetchDotInfo(final Callback<Response> callback, final AutoCallBack<Response> autoCallback) {
        if (checkReplayReady(callback)) {
            return;
        }
        ELog.d(TAG, "doFetchDotInfo");

        // Unlike media, there is no in-flight guard, so each call sends a new request and replaces
        // dotRequest.
        this.dotRequest = new ReplayMarkSearchRequest(this.roomId,
                this.loginInfo.getUserId(), this.loginInfo.getRecordId(),
                new RequestCallback2<ReplayDotList>() {

                    @Override
                    public void onFailure(int code, String reason) {
                        Response response = new Response(EventType.DO_DOT, false, code, reason);
                        ELog.e(TAG, "doFetchDotInfo:"+ response.toString());

                        if (fetchLatch != null) {
                            fetchLatch.countDown();
                        }
                        if (callback != null) {
                            callback.onResult(response);
                        }
                        if (autoCallback != null) {
                            autoCallback.onResult(fetchLatch, response);
                        }
                        // Set after the callbacks, so isDotFetched called from inside them still
                        // returns the previous value.
                        dotFetched = false;
                    }

                    @Override
                    public void onSuccess(ReplayDotList replayDotList) {
                        dotInfo = replayDotList;
                        if (fetchLatch != null) {
                            fetchLatch.countDown();
                        }

                        Response response = new Response(EventType.DO_DOT, true, ErrorCode.SUCCESS.getCode(), "");
                        if (callback != null) {
                            callback.onResult(response);
                        }
                        if (autoCallback != null) {
                            autoCallback.onResult(fetchLatch, response);
                        }
                        dotFetched = true;
                    }
                });
    }

    /**
     * 获取教育云回放文档配置地址
     */
    public void fireContentRoleAddress(final Callback<Response> callback, final AutoCallBack<Response> autoCallback) {
        if (checkReplayReady(callback)) {
            return;
        }
        // Start time for the elapsed milliseconds sent with the rule-address report.
        final long time = System.currentTimeMillis();
        this.ruleAddressRequest = new ReplayRuleRequest(roomId,
                loginInfo.getRecordId(),
                new RequestCallback2<ReplayResourceRule>() {

                    @Override
                    public void onFailure(int code, String reason) {
                        // Reports the failure with its code and the time the request took.
                        ReportUtils.reportDocDataRequestRule("https://view.replay-host.example/api/replay/rule", code, "failed:" + reason, System.currentTimeMillis() - time);
                        Response response = new Response(EventType.DO_RULE_ADDRESS, false, code, reason);
                        ELog.e(TAG, "fireContentRoleAddress:"+ response.toString());
                        if (fetchLatch != null) {
                            fetchLatch.countDown();
                        }

                        if (callback != null) {
                            callback.onResult(response);
                        }
                        if (autoCallback != null) {
                            autoCallback.onResult(fetchLatch, response);
                        }
                    }

                    @Override
                    public void onSuccess(ReplayResourceRule replayResourceRule) {
                        ReportUtils.reportDocDataRequestRule("https://view.replay-host.example/api/replay/rule", 200, "success", System.currentTimeMillis() - time);
                        // Stored before the latch and callbacks, so fireContentRule can use it as
                        // soon as the callback runs.
                        metaDataRuleAddress = replayResourceRule;
                        if (fetchLatch != null) {
                            fetchLatch.countDown();
                        }

                        Response response = new Response(EventType.DO_RULE_ADDRESS, true, ErrorCode.SUCCESS.getCode(), "");
                        if (callback != null) {
                            callback.onResult(response);
                        }
                        if (autoCallback != null) {
                            autoCallback.onResult(fetchLatch, response);
                        }

                    }
                });
    }

    /**
     * 获取教育云回放文档配置
     */
    public void fireContentRule(final Callback<Response> callback, final AutoCallBack<Response> autoCallback) {
        if (checkReplayReady(callback)) {
            ELog.e(TAG, "fireContentRule error, not login");
            return;
        }
        // Returns without calling the callback, so a caller waiting on this step hears nothing.
        if (metaDataRuleAddress == null) {
            ELog.e(TAG, "fireContentRule error,not call fireContentRoleAddress ");
            return;
        }
        ELog.d(TAG, "fireContentRule");
        // A new api replaces any previous one, and with it the data the fetch getters return.
        metaDataApi = new ReplayMetaDataApi(loginInfo, context, metaDataRuleAddress, allowCache);

        final long time = System.currentTimeMillis();
        metaDataApi.acquireReplayMetaRule(new Callback<Response>() {
            @Override
            public void onResult(Response response) {
                if (response != null) {
                    // Response may be null here, so the report is guarded; the callbacks below
                    // still receive it as is.
                    ReportUtils.reportDocDataSaveRule(response.code, response.msg, System.currentTimeMillis() - time);
                }
                // Counts down on any result, success or not.
                if (fetchLatch != null) {
                    fetchLatch.countDown();
                }
                if (callback != null) {
                    callback.onResult(response);
                }
                if (autoCallback != null) {
                    autoCallback.onResult(fetchLatch, response);
                }
            }
        });
    }

    /**
     * Used only by reloadPageData to retry pages and then draws without restarting the chain; it
     * does nothing when there is no api or no callback.
     */
    private void firePageData(final Callback<Response> callback) {
        ELog.i(TAG, "firePageData");
        if (metaDataApi == null) {
            ELog.e(TAG, "fireMetaData metaDataApi == null");
            return;
        }
        if (callback == null) {
            return;
        }

        metaDataState = DataFetchState.FETCHING;
        metaDataApi.acquireReplayPages(new Callback<Response>() {
            @Override
            public void onResult(Response response) {
                if (response.isSuccess) {
                    pageMetaDataLoadError.set(false);
                    pagesFetched = true;
                    // Draws are requested only after pages succeed.
                    metaDataApi.acquireReplayDraw();
                } else {
                    pageMetaDataLoadError.set(true);
                    pagesFetched = false;
                }
                if (callback != null) {
                    callback.onResult(response);
                }
            }
        });
    }

    /**
     * 获取回放资料
     */
    public void fireMetaData(final Callback<Response> callback, final AutoCallBack<Response> autoCallback) {
        ELog.d(TAG, "fireMetaData");
        if (metaDataApi == null) {
            ELog.e(TAG, "fireMetaData metaDataApi == null");
            return;
        }
        // Installed before any acquire call, so results from the requests below report to it.
        metaDataApi.setRequestCallBack(new ReplayMetaDataApi.RequestCallBack() {
            @Override
            public void onMetaLoadSuccess() {
                // Reached once all meta-data has loaded; this is the fifth latch count and the
                // only place the network path sets FINISHED.
                metaDataState = DataFetchState.FINISHED;
                ELog.i(TAG, "fireMetaData onMetaLoadSuccess...");

                if (fetchLatch != null) {
                    fetchLatch.countDown();
                }

                Response response = new Response(EventType.DO_META_DATA, true);
                if (callback != null) {
                    callback.onResult(response);
                }
                if (autoCallback != null) {
                    autoCallback.onResult(fetchLatch, response);
                }
            }

            @Override
            public void onResult(int type, boolean success) {
                if (!success) {
                    ELog.e(TAG, "fireMetaData error dataType:" + type);
                }

                // A failed chat result sets the flag and a successful one clears it. While it is
                // set, seekTo stops forwarding seeks.
                if (type == EventType.DO_META_DATA_CHAT) {
                    chatLoadFailed.set(!success);
                }
            }
        });

        // The page callback below dereferences callback without a null check, so callers must pass
        // one.
        metaDataState = DataFetchState.FETCHING;
        // Uses the value from setLastPosition, which therefore must be set before this call to
        // take effect.
        metaDataApi.setLastPosition(lastPosition);
        // This engine is the chat listener, so chat parts arrive through the onContent methods.
        metaDataApi.acquireReplayChats(this);

        metaDataApi.acquireReplayPages(new Callback<Response>() {
            @Override
            public void onResult(Response response) {
                if (response.isSuccess) {
                    pageMetaDataLoadError.set(false);
                    pagesFetched = true;
                    // Draw data depends on the page list, so it is requested only after pages
                    // succeed; a page failure marks the page error for reloadPageData instead.
                    metaDataApi.acquireReplayDraw();
                } else {
                    pageMetaDataLoadError.set(true);
                    pagesFetched = false;
                }
                callback.onResult(response);
            }
        });

        // These requests start right after, independent of the page result.
        metaDataApi.acquireReplayAnimation();
        metaDataApi.acquireReplayBroadCasts();
        metaDataApi.acquireReplayQas();
        metaDataApi.acquireReplayPractices();
    }

    /**
     * 获取回放资料
     */
    public void fireLocalMetaData(final Callback<Response> callback) {
        ELog.d(TAG, "fireMetaData");
        if (metaDataApi == null) {
            ELog.e(TAG, "fireMetaData metaDataApi == null");
            return;
        }
        // Same shape as fireMetaData but without an AutoCallBack and without updating
        // chatLoadFailed.
        metaDataApi.setRequestCallBack(new ReplayMetaDataApi.RequestCallBack() {
            @Override
            public void onMetaLoadSuccess() {
                metaDataState = DataFetchState.FINISHED;
                ELog.i(TAG, "fireMetaData onMetaLoadSuccess...");
                if (fetchLatch != null) {
                    fetchLatch.countDown();
                }
                Response response = new Response(EventType.DO_META_DATA, true);
                if (callback != null) {
                    callback.onResult(response);
                }
            }

            @Override
            public void onResult(int type, boolean success) {
                if (!success) {
                    ELog.e(TAG, "fireMetaData error dataType:" + type);
                }
            }
        });

        metaDataState = DataFetchState.FETCHING;
        // Pages first, and local draws only when pages succeed; a page failure here does not set
        // pageMetaDataLoadError.
        metaDataApi.acquireLocalReplayPages(new Callback<Response>() {
            @Override
            public void onResult(Response response) {
                if (response.isSuccess) {
                    pagesFetched = true;
                    metaDataApi.acquireLocalReplayDraw();
                } else {
                    pagesFetched = false;
                }
                callback.onResult(response);
            }
        });

        metaDataApi.acquireLocalReplayAnimation();
        metaDataApi.acquireLocalReplayBroadCasts();
        // Local chats are not routed through this engine's onContent listener.
        metaDataApi.acquireLocalReplayChats();
        metaDataApi.acquireLocalReplayQas();
        metaDataApi.acquireLocalReplayPractices();
    }

    /**
     * Receives chat parts from onContent; releaseReplay clears it.
     */
    public void setChatPartListener(ChatPartListener listener) {
        this.chatPartListener = listener;
    }

    public void setLastPosition(long position) {
        Log.e(TAG, "setLastPosition:" + position);
        // Stored only; it reaches the api at the next fireMetaData.
        this.lastPosition = position;
    }

    public void seekTo(long position) {
        ELog.i("###", "seekTo:" + position);
        // While the last chat result was a failure, seeks are dropped here, as is every seek
        // before fireMetaData has created an api.
        if (chatLoadFailed.get()) {
            return;
        }

        if (metaDataApi == null) {
            return;
        }
        metaDataApi.seekTo(position);
    }

    /**
     * Parses a JSON array of chat messages one element at a time into a list, then hands the
     * listener a TreeSet of converted messages. Empty input, an empty array or no listener
     * delivers nothing, and a parse error is logged and drops the whole part.
     */
    @Override
    public void onContent(final String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        final ArrayList<ReplayStaticChatMsg> allList = new ArrayList<ReplayStaticChatMsg>();
        try {
            // 开启流解析
            JsonStream.analysisArray(JsonStream.getStringReader(result), ReplayStaticChatMsg.class, new JsonStream.CallBack<ReplayStaticChatMsg>() {
                @Override
                public void onNext(ReplayStaticChatMsg replayStaticChatMsg) {
                    allList.add(replayStaticChatMsg);
                }
            });

            if (chatPartListener != null && allList.size() > 0) {
                List<ReplayChatMsg> list = ReplayChatMsg.toReplayChatMsgList(allList);
                // A ReplayChatMsg instance is the comparator, so order and duplicate removal
                // follow its compare; entries it ranks equal keep one copy.
                TreeSet<ReplayChatMsg> treeSet = new TreeSet<ReplayChatMsg>(new ReplayChatMsg());
                treeSet.addAll(list);
                chatPartListener.onChatPart(treeSet);
            }
        } catch (Exception e) {
            ELog.e(TAG, "getStaticChatMsgs:" + e.toString());
        }
    }

    /**
     * Same delivery for a list that is already parsed; list must be non-null.
     */
    @Override
    public void onContent(ArrayList<ReplayStaticChatMsg> list) {
        if (chatPartListener != null && list.size() > 0) {
            List<ReplayChatMsg> list1 = ReplayChatMsg.toReplayChatMsgList(list);
            TreeSet<ReplayChatMsg> treeSet = new TreeSet<ReplayChatMsg>(new ReplayChatMsg());
            treeSet.addAll(list1);
            chatPartListener.onChatPart(treeSet);
        }
    }

    /**
     * 释放回放相关资源
     */
    public void releaseReplay() {
        // Each pending request is cancelled and dropped so its callbacks cannot act on this engine
        // later.
        if (loginRequest != null) {
            loginRequest.cancel();
            loginRequest = null;
        }

        if (mediaRequest != null) {
            mediaRequest.cancel();
            mediaRequest = null;
        }

        if (ruleAddressRequest != null) {
            ruleAddressRequest.cancel();
            ruleAddressRequest = null;
        }

        if (dotRequest != null) {
            dotRequest.cancel();
            dotRequest = null;
        }

        // The api is cancelled but kept, so the fetch getters still return what it loaded.
        if (metaDataApi != null) {
            metaDataApi.cancelRequest();
        }
        // Chat parts arriving after release find no listener and are dropped; the animation cursor
        // is reset so the next session delivers its first animation.
        chatPartListener = null;
        animationIndex = -1;
    }

    public boolean reloadPageData() {
        ELog.i(TAG, "reloadPageData");
        boolean isSuccess = false;
        // 防抖
        if (!DebouncingUtils.isValid("reloadPageData", 3000)) {
            ELog.e(TAG, "reloadPageData DebouncingUtils invalid");
            return false;
        }

        // Nothing to retry until configureContentData has run at least once.
        if (baseMetaDataCallback == null) {
            ELog.e(TAG, "reloadPageData reloadBaseMetaDataCallback==null");
            return false;
        }

        // A base failure means the rule address or rule failed, so the whole chain reruns with the
        // saved callback.
        if (baseMetaDataLoadError.get()) {
            baseMetaDataLoadError.set(false);
            Callback<Response> reloadBaseMetaDataCallback = baseMetaDataCallback;
            if (reloadBaseMetaDataCallback != null) {
                configureContentData(reloadBaseMetaDataCallback, null);
            }
        } else {
            ELog.e(TAG, "reloadPageData isBaseMetaDataLoadError is false");
        }

        // Read after the first block cleared the base flag, so a pending page error can also be
        // retried in the same call. The result is true only when a page retry was started.
        if (!baseMetaDataLoadError.get() && pageMetaDataLoadError.get()) {
            pageMetaDataLoadError.set(false);
            Callback<Response> fetchPageCallback = baseMetaDataCallback;
            if (fetchPageCallback != null) {
                firePageData(fetchPageCallback);
                isSuccess = true;
            }
        } else {
            ELog.e(TAG, "reloadPageData isPageMetaDataLoadError is false");
        }
        return isSuccess;
    }

    /* 以下获取数据相关方法 */

    /**
     * 获取登录配置
     *
     * @return 当loginResponse == null说明未登录,会返回null
     */
    public ReplayConfig getReplayLoginResponse() {
        return loginResponse;
    }

    /**
     * 获取回放登录信息
     *
     * @return 未调用replayPrepare时返回null
     */
    public ReplayLoginInfo getReplayLoginInfo() {
        return loginInfo;
    }

    /**
     * 获取视频源
     */
    public ReplayUrlInfo fetchReplayMedia() {
        return mediaUrlInfo;
    }

    /**
     * 获取聊天标记点
     */
    public ReplayDotList fetchReplayDotInfo() {
        return dotInfo;
    }

    /**
     * 获取本地视频
     */
    public String fetchLocalReplayMedia() {
        return localMediaPath;
    }

    /**
     * 获取教育云回放配置地址对象
     */
    public ReplayResourceRule fetchReplayMetaDataRuleAddress() {
        return metaDataRuleAddress;
    }

    /**
     * 获取所有资料
     */
    public ReplayMetaDataRule fetchReplayMetaDataRule() {
        // Null until an api exists; the list getters below return a new empty list instead, so
        // callers can iterate without a null check.
        return metaDataApi != null ? metaDataApi.getDataRule() : null;
    }

    /**
     * 获取聊天历史
     */
    public ArrayList<ReplayStaticChatMsg> fetchReplayChatMsgs() {
        return metaDataApi != null ? metaDataApi.getStaticChatMsgs() : new ArrayList<ReplayStaticChatMsg>();
    }

    /**
     * 获取文档历史
     */
    public ArrayList<ReplayStaticPageInfo> fetchReplayPagesList() {
        return metaDataApi != null ? metaDataApi.getPagesList() : new ArrayList<ReplayStaticPageInfo>();
    }

    /**
     * 获取问答列表
     */
    public ArrayList<ReplayStaticQAMsg> fetchReplayQaMsgs() {
        return metaDataApi != null ? metaDataApi.getStaticQaMsgs() : new ArrayList<ReplayStaticQAMsg>();
    }

    /**
     * 获取练习列表
     */
    public ArrayList<ReplayStaticPracticeMsg> fetchReplayPracticeMsgs() {
        return metaDataApi != null ? metaDataApi.getStaticPracticeMsgs() : new ArrayList<ReplayStaticPracticeMsg>();
    }

    /**
     * 获取广播列表
     */
    public ArrayList<ReplayStaticBroadCastMsg> fetchReplayBroadCastMsgs() {
        return metaDataApi != null ? metaDataApi.getStaticBroadCastMsgs() : new ArrayList<ReplayStaticBroadCastMsg>();
    }

    /**
     * 获取文档动画
     */
    public ArrayList<ReplayStaticPageAnimation> fetchReplayAnimation() {
        return metaDataApi != null ? metaDataApi.getAnimationList() : new ArrayList<ReplayStaticPageAnimation>();
    }

    /* 以下为获取普通用户维度的数据 */

    /**
     * 获取聊天历史
     */
    public TreeSet<ReplayChatMsg> fetchReplayChatMsgsForUser() {
        // Sorted and de-duplicated by the ReplayChatMsg comparator, as in onContent.
        List<ReplayChatMsg> list = ReplayChatMsg.toReplayChatMsgList(fetchReplayChatMsgs());
        TreeSet<ReplayChatMsg> treeSet = new TreeSet<ReplayChatMsg>(new ReplayChatMsg());
        treeSet.addAll(list);
        return treeSet;
    }


    /**
     * 获取文档历史
     */
    public ArrayList<ReplayPageInfo> fetchReplayPagesListForUser(PageInfoFilter filter) {
        return ReplayStaticPageInfo.toReplayPageInfoList(fetchReplayPagesList(), filter);
    }

    /**
     * 获取问答列表
     */
    public TreeSet<ReplayQAMsg> fetchReplayQaMsgForUser() {
        return ReplayQAMsg.toReplayQAMsgList(fetchReplayQaMsgs());
    }

    /**
     * 获取练习列表
     */
    public ArrayList<ReplayPracticeInfo> fetchReplayPracticeMsgsForUser() {
        return ReplayPracticeInfo.toReplayPracticeList(fetchReplayPracticeMsgs());
    }

    /**
     * 获取广播列表
     */
    public ArrayList<ReplayBroadCastMsg> fetchReplayBroadCastMsgsForUser() {
        return ReplayBroadCastMsg.toReplayBroadCastMsgList(fetchReplayBroadCastMsgs());
    }

    /**
     * 检测回放资料请求是否完成
     */
    public boolean isMetaDataFetched() {
        // True only after onMetaLoadSuccess; a new fetch or page retry sets FETCHING again and
        // makes it false.
        return metaDataState == DataFetchState.FINISHED;
    }

    /**
     * 检测媒体信息请求是否完成
     */
    public boolean isMediaFetched() {
        return mediaState == DataFetchState.FINISHED;
    }

    /**
     * 检测dot信息请求是否完成
     */
    public boolean isDotFetched() {
        // False before any request, and false after a failed one.
        return dotFetched;
    }

    /**
     * 检测page信息请求是否完成
     */
    public boolean isPagesFetched() {
        return pagesFetched;
    }

    /**
     * Picks the page for a play time. It scans forward from pageIndex and keeps the last page
     * whose time is below the position. It does nothing until pages are fetched.
     */
    public void showDocPages(long currentPosition, DataCallBack callBack) {

        if (!pagesFetched) {
            return;
        }

        // Time went backwards, so the page, animation and draw cursors restart from the beginning.
        // Clearing currentPage also forces the page found next to count as a change.
        if (lastPlayTime > currentPosition) {
            currentPage = null;
            pageIndex = 0;
            animationListIndex = 0;
            drawIndex = 0;
        }
        lastPlayTime = currentPosition;

        if (pagesList == null) {
            pagesList = fetchReplayPagesList();
        }
        ReplayStaticPageInfo found = null;

        ListIterator<ReplayStaticPageInfo> iterator = pagesList.listIterator(pageIndex);
        while (iterator.hasNext()) {
            ReplayStaticPageInfo page = iterator.next();
            // Pages at or after the position are skipped, so a page exactly at the position is not
            // shown yet. Example: pages at 0, 5000 and 9000 with position 6000 keep the 0 page,
            // then the 5000 page, and skip 9000, so the 5000 page is found and pageIndex becomes
            // 1. At position 5000 only the 0 page qualifies.
            if (currentPosition != 0 && currentPosition <= page.getTime()) {
                continue;
            }
            // At position 0 the first page from the cursor is taken at once.
            if (currentPosition == 0) {
                found = page;
                break;
            }
            // After next() this is the index of the page just read, so the next scan starts at the
            // last page passed.
            if (iterator.hasPrevious()) {
                pageIndex = iterator.previousIndex();
            }
            found = page;
        }
        // The rest runs only when the page differs from the one shown, so repeated calls at the
        // same page deliver nothing.
        if (found != null && found != currentPage) {
            currentPage = found;

            try {
                // Both checks return early unless meta-data has finished; an exception in them is
                // logged and does not stop the page delivery.
                checkNextPageDrawDownload();
                checkCurrentPageDrawReport();
            } catch (Exception e) {
                ELog.e(TAG, "showDocPages?currentPosition&e=" + e.getMessage());
                e.printStackTrace();
            }

            callBack.dataEngineDidFetchPageDataAtTime(currentPosition, currentPage);
            // A new page resets the animation and draw state, so showDocAnimation and showDraws
            // start over for it.
            animationIndex = -1;
            drawDatas = null;
            drawIndex = 0;
        }
    }

    /**
     * Asks the api to make sure the draw file of the page after currentPage is downloaded. It
     * skips when there is no next entry or when the next entry has the same doc id and page number
     * as the current one.
     */
    private void checkNextPageDrawDownload() {
        ELog.i(TAG, "checkNextPageDrawFileDownload?");
        if (currentPage == null) {
            ELog.e(TAG, "checkNextPageDrawFileDownload?currentPageInfo==null");
            return;
        }

        if (metaDataApi == null) {
            ELog.e(TAG, "checkNextPageDrawFileDownload?metaDataApi==null");
            return;
        }

        if (metaDataState != DataFetchState.FINISHED) {
            ELog.e(TAG, "checkNextPageDrawFileDownload?metaDataState!=DataFetchState.FINISHED");
            return;
        }

        try {
            String docId;
            int pageNum;
            // indexOf returns the first equal entry; adding 1 gives the following entry. Example:
            // for pages [A1, A1, A2] with current at index 0, the next is A1, the same page, so
            // nothing is requested.
            int index = pagesList.indexOf(currentPage);
            index += 1;
            if (pagesList.size() > index) {
                docId = pagesList.get(index).getDocId();
                pageNum = pagesList.get(index).getPageNum();
            } else {
                // 没有下一页PageInfo.
                return;
            }

            if (currentPage == null) {
                return;
            } else {
                if (currentPage.getDocId().equals(docId) && currentPage.getPageNum() == pageNum) {
                    return;
                }
            }
            if (metaDataApi != null) {
                metaDataApi.checkDocPageDrawFileDownload(docId, pageNum);
            }
        } catch (Exception e) {
            ELog.e(TAG, "checkNextPageDrawFileDownload?exception=" + e.getMessage());
            e.printStackTrace();
        }
    }

    // 检查文档当前页资源是否下载，如果没下载完毕后上报不完整数据。
    private void checkCurrentPageDrawReport() {
        ELog.i(TAG, "checkCurrentPageDrawFileDownloadAndReport?");
        if (currentPage == null) {
            ELog.e(TAG, "checkCurrentPageDrawFileDownloadAndReport?currentPageInfo==null");
            return;
        }

        if (metaDataApi == null) {
            ELog.e(TAG, "checkCurrentPageDrawFileDownloadAndReport?metaDataApi==null");
            return;
        }

        if (metaDataState != DataFetchState.FINISHED) {
            ELog.e(TAG, "checkCurrentPageDrawFileDownloadAndReport?metaDataState!=DataFetchState.FINISHED");
            return;
        }

        String docId;
        int pageNum;
        // The entry at the current page's index supplies the doc id and page number for the
        // report.
        int index = pagesList.indexOf(currentPage);
        docId = pagesList.get(index).getDocId();
        pageNum = pagesList.get(index).getPageNum();

        if (currentPage == null) {
            ELog.e(TAG, "checkCurrentPageDrawFileDownloadAndReport?currentPageInfo==null");
            return;
        }

        if (metaDataApi != null) {
            metaDataApi.checkDocPageDrawFileReport(docId, pageNum);
        }
    }

    /**
     * Delivers every draw of the current page whose time is at or before the position and not yet
     * delivered. While meta-data is still loading it uses the partial path, and in IDLE it
     * delivers nothing.
     */
    public void showDraws(long currentPosition, DataCallBack callBack) {
        if (metaDataState != DataFetchState.FINISHED) {
            ELog.i(TAG, "showDraws?metaDataState=" + metaDataState);
            if (metaDataState == DataFetchState.FETCHING) {
                // 资料仍在加载时，绘制当前页已下载完成的数据
                ELog.i(TAG, "showDraws?currentPosition=" + currentPosition + "&callBack");
                try {
                    fetchDrawsWithUnFinished(currentPosition, callBack);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        if (currentPage == null) {
            ELog.i(TAG, "showDraws null,currentPageInfo is null");
            return;
        }
        // Draws load once per page and are merged with the global draws before the first delivery.
        if (drawDatas == null) {
            drawDatas = fetchReplayDrawDatas(currentPage.getDocId(),
                    currentPage.getPageNum());
            try {
                mergeGlobalDraws(drawDatas);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ArrayList<ReplayDrawData> found = new ArrayList<ReplayDrawData>();
        // All draws of this page have already been delivered.
        if (drawDatas.size() <= drawIndex) {
            return;
        }
        boolean durationEnd = false;
        // Scans from the cursor. Example: draws at 100, 200 and 300 with drawIndex 0 and position
        // 250 collect 100 and 200, then 300 is later, so drawIndex becomes 2 and the next call
        // starts at 300.
        for (ListIterator<ReplayDrawData> it = drawDatas.listIterator(drawIndex); it.hasNext(); ) {
            ReplayDrawData draw = it.next();
            if (draw.getTime() <= currentPosition) {
                found.add(draw);
                // Batches are flushed when they reach 1001 draws, so one call may deliver several
                // batches for the same position.
                if (found.size() > 1000) {
                    callBack.dataEngineDidFetchDrawDataAtTime(currentPosition, found);
                    found = new ArrayList<ReplayDrawData>();
                }
            } else {
                // After next() returned the later draw, previousIndex is that draw's own index, so
                // it is the first one scanned next time.
                if (it.hasPrevious()) {
                    drawIndex = it.previousIndex();
                }
                durationEnd = true;
                break;
            }
        }
        // The whole list was delivered, so the cursor moves past the end.
        if (!durationEnd) {
            drawIndex = drawDatas.size();
        }
        if (found.size() > 0) {
            callBack.dataEngineDidFetchDrawDataAtTime(currentPosition,
                    found);
        }
    }

    /**
     * Partial-data version of showDraws, used while meta-data is loading. It delivers only when
     * the api reports the current page's draw file complete, and it flushes batches at 3001 draws
     * instead of 1001.
     */
    private void fetchDrawsWithUnFinished(long currentPosition, DataCallBack callBack) {
        // 资料仍在加载时，绘制当前页已下载完成的数据

        ELog.i(TAG, "fetchDrawsWithUnFinished?currentPosition=" + currentPosition + "&callBack");

        if (currentPage == null) {
            ELog.i(TAG, "showDraws null,currentPageInfo is null");
            return;
        }

        // Without an api the check is skipped; the draw list is then empty and nothing is
        // delivered.
        if (metaDataApi != null && !metaDataApi.getPageDrawIsDownComplete(currentPage.getDocId(), currentPage.getPageNum())) {
            ELog.i(TAG, "fetchDrawsWithUnFinished?msg=current page draw file is not complete&docId=" + currentPage.getDocId() + "&pageNum=" + currentPage.getPageNum());
            return;
        }

        if (drawDatas == null) {
            drawDatas = fetchReplayDrawDatas(currentPage.getDocId(), currentPage.getPageNum());
            try {
                mergeGlobalDraws(drawDatas);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ArrayList<ReplayDrawData> found = new ArrayList<ReplayDrawData>();
        if (drawDatas.size() <= drawIndex) {
            return;
        }
        boolean durationEnd = false;
        for (ListIterator<ReplayDrawData> it = drawDatas.listIterator(drawIndex); it.hasNext(); ) {
            ReplayDrawData draw = it.next();
            if (draw.getTime() <= currentPosition) {
                found.add(draw);
                if (found.size() > 3000) {
                    callBack.dataEngineDidFetchDrawDataAtTime(currentPosition, found);
                    found = new ArrayList<>();
                }
            } else {
                if (it.hasPrevious()) {
                    drawIndex = it.previousIndex();
                }
                durationEnd = true;
                break;
            }
        }
        if (!durationEnd) {
            drawIndex = drawDatas.size();
        }
        if (found.size() > 0) {
            callBack.dataEngineDidFetchDrawDataAtTime(currentPosition,
                    found);
        }
    }

    /**
     * 与globalDraws 合并
     */
    private void mergeGlobalDraws(List<ReplayDrawData> allList) {

        // Merges the global draws into a page's draw list in place. It stops for good once the
        // global list is found empty, and does nothing for an empty page list.
        if (!globalDrawsPending) {
            return;
        }
        if (allList.size() == 0) {
            return;
        }
        List<ReplayDrawData> mergeList = null;

        ArrayList<ReplayDrawData> globalList = fetchReplayGlobalList();
        int globalSize = 0;
        if (globalList != null && globalList.size() > 0) {
            globalSize = globalList.size();
            mergeList = globalList;
        }

        // Remembers whether globals exist; when they do it stays true, so each newly loaded page
        // list is merged too.
        globalDrawsPending = globalSize > 0;
        if (globalSize <= 0) {
            return;
        }
        // When every page draw is earlier than the first global draw, the list is left unchanged.
        if (allList.get(allList.size() - 1).getTime() < globalList.get(0).getTime()) {

        } else if (allList.get(0).getTime() > globalList.get(globalSize - 1).getTime()) {
            // When every page draw is later than the last global draw, only that last global draw
            // is put in front. Example: page draws 500 and 600 with globals 100 and 200 become
            // 200, 500, 600.
            allList.add(0, globalList.get(globalSize - 1));
        } else {

            try {
                // Overlapping ranges: globals earlier than the last page draw are appended, then
                // the list is sorted by time. Example: page draws 100, 200, 300 with globals 50,
                // 250, 400 add 50 and 250 and sort to 50, 100, 200, 250, 300.
                long startTime = allList.get(allList.size() - 1).getTime();
                for (int i = 0; i < mergeList.size(); i++) {
                    ReplayDrawData data = mergeList.get(i);
                    if (data.getTime() < startTime) {
                        allList.add(data);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Collections.sort(allList,
                    new Comparator<ReplayDrawData>() {
                        @Override
                        public int compare(ReplayDrawData lhs,
                                           ReplayDrawData rhs) {
                            return lhs.getTime() - rhs.getTime();
                        }
                    });
        }
    }

    /**
     * Finds the latest animation step reached at the play time and delivers it when it differs
     * from the previous step and belongs to the current page.
     */
    public void showDocAnimation(long currentPosition, DataCallBack callback) {
        if (animationList == null) {
            animationList = fetchReplayAnimation();
        }
        int preAnimationIndex = animationIndex;
        boolean change = false;
        int currentAnimationIndex = -1;
        ReplayStaticPageAnimation found = null;
        ListIterator<ReplayStaticPageAnimation> iterator = null;


        // The scan resumes at animationListIndex and runs to the end; every step earlier than the
        // position updates the cursors, so the last such step wins.
        iterator = animationList.listIterator(animationListIndex);

        while (iterator.hasNext()) {
            ReplayStaticPageAnimation action = iterator.next();
            // Strictly earlier only: a step exactly at the position is not reached yet.
            if (currentPosition > action.getTime()) {
                currentAnimationIndex = animationList.indexOf(action);
                animationIndex = currentAnimationIndex;
                change = true;

                if (iterator.hasPrevious()) {
                    animationListIndex = iterator.previousIndex();
                }

                found = action;

            }
        }

        if (change) {
            //检查是不是当前页的动画
            if (found != null && currentPage != null) {
                String docId = currentPage.getDocId();
                int pageNum = currentPage.getPageNum();
                // A step on another doc or page is not delivered, but animationIndex has already
                // moved to it.
                if (!docId.equals(found.getDocId()) || pageNum != found.getPageNum()) {
                    //动画不是当前文档和页面的
                    return;
                }
            }
            // Delivers only when the step changed. Example: steps at 1000 and 3000 on the current
            // page, with the index starting at -1: position 2000 reaches index 0 and delivers,
            // 2500 finds index 0 again and delivers nothing, 3500 reaches index 1 and delivers.
            if (preAnimationIndex != currentAnimationIndex) {
                ELog.i(TAG, "showDocAnimation?callBack animation");
                callback.dataEngineDidFetchAnimationDataAtTime(currentPosition, found);
            }
        }
    }

    /**
     * Forces the next showDocPages to treat its page as new and showDraws to reload draws; the
     * page, animation and list cursors are left unchanged.
     */
    public void resetPage() {
        currentPage = null;
        drawDatas = null;
        drawIndex = 0;

    }

    public List<ReplayDrawData> fetchReplayDrawDatas(String docId, int pageNum) {
        // Without an api the result is a new empty synchronized list.
        return metaDataApi != null ? metaDataApi.getDrawDatas(docId, pageNum) : Collections.synchronizedList(new ArrayList<ReplayDrawData>());
    }

    public ArrayList<ReplayDrawData> fetchReplayGlobalList() {
        return metaDataApi != null ? metaDataApi.getGlobalList() : new ArrayList<ReplayDrawData>();
    }

    /**
     * Returns the file text, or null when the file cannot be read, fails to parse, or is empty.
     */
    private String readFileContent(String path) {
        try {
            Reader rd = JsonStream.getFileReader(path);
            JsonReader2 jsonReader2 = new JsonReader2(rd);
            String json = jsonReader2.readText();
            if (!TextUtils.isEmpty(json)) {
                return json;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Brings the document to the play time: its page first (the others follow the current page),
     * then the page's animation step and its draws.
     */
    public void dataEngineUpdatePlayTime(long playTime, DataCallBack callBack) {
        // The order matters: the animation check and the draws both key on currentPage, and a page
        // change resets their indexes before they run.
        showDocPages(playTime, callBack);
        showDocAnimation(playTime, callBack);
        showDraws(playTime, callBack);
    }
}
