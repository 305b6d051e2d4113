package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * A viewer coming into or going out of the room (the in_remind and out_remind events): who, and
 * which of the two the handler set.
 */
public class UserRedminAction {
    public enum ActionType {
        HDUSER_IN_REMIND,
        HDUSER_OUT_REMIND
    }

    private final JSONObject data;
    /**
     * Null until setType; the event's JSON does not set it.
     */
    private ActionType type;

    /**
     * Private: instances come only from getUserRemindAction, which never wraps null.
     */
    private UserRedminAction(JSONObject data) {
        this.data = data;
    }

    /** The action the event's JSON holds, or null without one. */
    public static UserRedminAction getUserRemindAction(JSONObject object) {
        return object == null ? null : new UserRedminAction(object);
    }

    public void setType(ActionType type) {
        this.type = type;
    }

    public ActionType getType() {
        return type;
    }

    public JSONObject getData() {
        return data;
    }
}
