package com.bokecc.sdk.mobile.live.pojo;

/**
 * What the check-in service answers to a check-in: whether it went through and whether it was
 * already recorded.
 */
public class PunchCommitRespone {
    /**
     * Both flags read false until their setters are called.
     */
    private boolean success;
    private boolean repeat;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }
}
