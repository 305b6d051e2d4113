/*
 * Loads a local replay file through a DataEngine and hands its media, template, page pages and
 * chat, Q&A and broadcast messages to a ReplayDataCallback. prepare creates the engine and starts
 * the media fetch. When that result arrives, work moves onto the handler's thread, reports media
 * and any doc template, then asks the engine to configure content. Content results are routed by
 * response type and posted back through the handler. fetchDataAtTime works only after loadState
 * reaches ready, and release resets state, drops pending posts and clears the cached data.
 */
package com.bokecc.sdk.mobile.live.replay.task.strategy.ccr;

import android.os.Handler;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.data.ReplayConfig;
import com.bokecc.sdk.mobile.live.engine.DataEngine;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.replay.task.init.ReplayInitData;
import com.bokecc.sdk.mobile.live.replay.task.strategy.LoadStrategy;
import com.bokecc.sdk.mobile.live.replay.task.strategy.ReplayDataCallback;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * 本地回放文件（ccr v2）数据加载策略
 **/
public class CcrV2LoadStrategy implements LoadStrategy {

    private static final String TAG = "CcrV2LoadStrategy";

    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_READY = 2;
    @SuppressWarnings("unused")
    private static final int STATE_FAILED = 3;
    /**
     * Volatile so a state change made inside an engine callback is seen by whichever thread later
     * calls fetchDataAtTime or release.
     */
    private volatile int loadState = STATE_IDLE;
    private ReplayDataCallback callback;
    /**
     * Handler() with no Looper binds to the looper of the thread that constructs this strategy, so
     * every callback method is delivered on that thread, and construction needs a thread with a
     * Looper.
     */
    private final Handler handler = new Handler();
    /**
     * TreeSet with no comparator orders by the message type's natural ordering and drops entries
     * that compare equal.
     */
    TreeSet<ReplayChatMsg> chatMsgs;
    TreeSet<ReplayQAMsg> qaMsgs;
    ArrayList<ReplayBroadCastMsg> broadcastMsgs;
    ArrayList<ReplayPageInfo> pageInfos;
    DataEngine engine;

    @Override
    public void prepare(String replayPath, ReplayDataCallback callback) {
        this.callback = callback;
        engine = new DataEngine();
        // The engine must know the path before fetchLocalMediaInfo asks it for media info.
        engine.localReplayPrepare(replayPath);
        //预加载本地录播文件
        fetchLocalMediaInfo();
    }

    @Override
    public void fetchDataAtTime(long playTime, DataEngine.DataCallBack dataCallback) {
        // Before the content configuration result arrives, requests are only logged and
        // dataCallback is never invoked.
        if (loadState != STATE_READY) {
            ELog.e(TAG, "updatePlayTime state is not complete,current state is " + loadState);
            return;
        }
        if (engine == null) {
            ELog.e(TAG, "updatePlayTime data engine is null");
            return;
        }
        //推动播放
        engine.dataEngineUpdatePlayTime(playTime, dataCallback);
    }

    @Override
    public void release() {
        ELog.i(TAG, "ccr load v2 strategy release");
        loadState = STATE_IDLE;
        // Dropping every pending runnable stops loaded data from reaching a callback after
        // release.
        handler.removeCallbacksAndMessages(null);
        if (engine != null) {
            engine.releaseReplay();
        }
        callback = null;
        chatMsgs = null;
        qaMsgs = null;
        broadcastMsgs = null;
        pageInfos = null;
    }

    private void fetchLocalMediaInfo() {
        loadState = STATE_LOADING;
        //预加载本地录播文件
        engine.doFetchLocalMediaInfo(new DataEngine.Callback<DataEngine.Response>() {
            @Override
            public void onResult(DataEngine.Response response) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Rechecked on the handler thread because release may have run between the
                        // engine result and this post.
                        if (callback != null && engine != null) {
                            ReplayConfig replayConfig = engine.getReplayLoginResponse();
                            // With no config both arguments are null, yet onLocalMediaLoaded is
                            // still called.
                            ReplayInitData mTemplateReplayInitData = new ReplayInitData(replayConfig != null ? replayConfig.getTemplateInfo() : null, replayConfig != null ? replayConfig.getRoomInfo() : null);
                            callback.onLocalMediaLoaded(engine.fetchLocalReplayMedia(), mTemplateReplayInitData);
                            if (replayConfig != null) {
                                TemplateInfo templateInfo = replayConfig.getTemplateInfo();
                                if (templateInfo != null && templateInfo.hasDoc()) {
                                    callback.onDocTemplateLoaded(mTemplateReplayInitData);
                                }
                            }
                            // Content configuration starts only after media is reported and only
                            // while callback and engine remain set, so a released strategy goes no
                            // further.
                            configureLocalContent();
                        }
                    }
                });
            }
        });
    }

    private void configureLocalContent() {
        engine.configureLocalContentData(new DataEngine.Callback<DataEngine.Response>() {
            @Override
            public void onResult(DataEngine.Response response) {
                ELog.d(TAG, "configureLocalContentData response：" + response.type);
                // Ready is set on any configure result, before its type is examined.
                loadState = STATE_READY;
                handleMetaData(response);
            }
        });
    }

    private void loadReplayPages(DataEngine.Response response) {
        if (callback == null || engine == null) return;
        // The page list is read on the thread delivering the engine result, then only the delivery
        // is posted.
        pageInfos = engine.fetchReplayPagesListForUser(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // pageInfos is also checked because release nulls it.
                if (callback == null || engine == null || pageInfos == null) return;
                callback.onPageInfosLoaded(pageInfos);
            }
        });
    }

    private void handleMetaData(final DataEngine.Response response) {
        if (response == null) return;
        int type = response.type;
        // 65：翻页数据，6：聊天、问答、广播等全部元数据
        if (type == 65) {
            loadReplayPages(response);
        } else if (type == 6) {
            handleAllMetaData(response);
        } else if (!response.isSuccess) {
            ELog.e(TAG, "handleMetaDataEvent:type:" + response.type + ",msg:" + response.msg);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLoadError(new DWLiveException(ErrorCode.GET_META_DATA_FAILED, "metadata request failed:" + response.type));
                    }
                }
            });
        }
    }

    private void handleAllMetaData(final DataEngine.Response response) {
        if (response == null) return;
        //全部加载完成
        if (response.isSuccess) {
            chatMsgs = null;
            qaMsgs = null;
            broadcastMsgs = null;
            // The engine's raw chat and Q&A results are converted to message lists and then sorted
            // into sets.
            chatMsgs = new TreeSet<>(ReplayChatMsg.toReplayChatMsgList(engine.fetchReplayChatMsgs()));
            qaMsgs = new TreeSet<>(ReplayQAMsg.toReplayQAMsgList(engine.fetchReplayQaMsgs()));
            broadcastMsgs = ReplayBroadCastMsg.toReplayBroadCastMsgList(engine.fetchReplayBroadCastMsgs());
            // All three collections are delivered in one post, in the order chat, Q&A, broadcast.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null && engine != null) {
                        callback.onChatMsgsLoaded(chatMsgs);
                        callback.onQaMsgsLoaded(qaMsgs);
                        callback.onBroadcastMsgsLoaded(broadcastMsgs);
                    }
                }
            });
        } else {
            // A failed type 6 response is only logged and does not reach onLoadError.
            ELog.e(TAG, "handleAllMetaDataEvent:" + response.type);
        }
    }
}
