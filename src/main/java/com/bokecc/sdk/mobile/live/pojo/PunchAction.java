package com.bokecc.sdk.mobile.live.pojo;

/**
 * A check-in of the room: started or stopped, its id, when it ends and its hint.
 */
public class PunchAction {
    /**
     * type is one of these, or null until setType is called.
     */
    public enum Action {
        START_PUNCH, STOP_PUNCH
    }

    private String id;
    private String expireTime;
    /**
     * Stays 0 until set; the other fields stay null.
     */
    private int remainDuration;
    private String tips;
    private Action type;

    public void setId(String id) {
        this.id = id;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setRemainDuration(int remainDuration) {
        this.remainDuration = remainDuration;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setType(Action type) {
        this.type = type;
    }
}
