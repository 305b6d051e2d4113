package com.bokecc.sdk.mobile.live.engine;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;

import java.util.TreeSet;

/**
 * Takes each part of a replay's chat as DataEngine receives it, in time order.
 */
public interface ChatPartListener {
    /**
     * chats holds one part only, in the set's order, not the whole chat.
     */
    void onChatPart(TreeSet<ReplayChatMsg> chats);
}
