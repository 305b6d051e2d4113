/*
 * Stores replay chat messages in a TreeSet, ordered by the comparator that a new ReplayChatMsg
 * supplies, and question-and-answer messages in a HashMap keyed by string. Both start empty and
 * are returned directly, so callers update them in place.
 */
package com.bokecc.sdk.mobile.live.data;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * @descripe 聊天/问答信息存储器
 */

public class ReplayMessageStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A TreeSet keeps one element per comparator-equal group, so a chat message that compares
     * equal to one already held is not added.
     */
    private TreeSet<ReplayChatMsg> chatMsgs = new TreeSet<>(new ReplayChatMsg());

    /**
     * Keys are unique, so putting a message under an existing key replaces the earlier one.
     */
    private Map<String, ReplayQAMsg> qaMsgs = new HashMap<>();

    public TreeSet<ReplayChatMsg> getChatMsgs() {
        return chatMsgs;
    }

    public Map<String, ReplayQAMsg> getQaMsgs() {
        return qaMsgs;
    }


    public void setChatMsgs(TreeSet<ReplayChatMsg> chatMsgs) {
        this.chatMsgs = chatMsgs;
    }

    public void setQaMsgs(Map<String, ReplayQAMsg> qaMsgs) {
        this.qaMsgs = qaMsgs;
    }
}
