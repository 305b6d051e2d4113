/*
 * Passed to Gson where an array of agents is parsed. TypeToken reads its type argument from this
 * subclass's generic superclass, which survives erasure where a List class literal would not.
 */
package com.baijiayun.blive.context;

import com.baijiayun.blive.bean.Agent;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for List<Agent>; the subclass keeps the generic type available at runtime so the
 * JSON parses into a typed list.
 */
class AgentListToken extends TypeToken<List<Agent>> {
    /**
     * Reference to the enclosing task that created the token.
     */
    final BLiveContextImpl.TaskItemRoomTokenEnter enter;

    AgentListToken(BLiveContextImpl.TaskItemRoomTokenEnter enter) {
        super();
        this.enter = enter;
    }
}
