/*
 * Receives what a local replay's load strategy produces, one method per kind: media path and init
 * data, pages and draws, chat, QA and broadcast messages, resets, and two kinds of error.
 */
package com.bokecc.sdk.mobile.live.replay.task.strategy;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.replay.task.init.ReplayInitData;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * What a load strategy hands on of a local replay as it loads (v1: the unpacked files' events,
 * v2: DataEngine's meta data).
 */
public interface ReplayDataCallback {
    void onLocalMediaLoaded(String mediaPath, ReplayInitData initData);

    void onDocTemplateLoaded(ReplayInitData initData);

    void onDocPrepared(String docId, ReplayInitData initData);

    void onInitData(ReplayInitData initData);

    void onPageInfosLoaded(ArrayList<ReplayPageInfo> pageInfos);

    void onPageList(ArrayList pageList);

    void onPageSet(TreeSet pageSet);

    void onDrawSet(TreeSet drawSet);

    void onDrawReset(ArrayList pages);

    void onReset();

    /**
     * ReplayChatMsg's natural order compares time, then chat id, so a set in that order keeps one
     * copy of a message listed twice with the same id.
     */
    void onChatMsgsLoaded(TreeSet<ReplayChatMsg> chatMsgs);

    /**
     * ReplayQAMsg.toReplayQAMsgList builds such a set, ordered by question time and then by
     * encryptId.
     */
    void onQaMsgsLoaded(TreeSet<ReplayQAMsg> qaMsgs);

    void onBroadcastMsgsLoaded(ArrayList<ReplayBroadCastMsg> broadcastMsgs);

    void onLoadError(DWLiveException e);

    void onError(DWLiveException e);
}
