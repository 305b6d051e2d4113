package com.bokecc.sdk.mobile.live.pojo;

/**
 * One field that a lottery winner filled in: its place in the form and its value.
 */
public class LotteryCommitInfo {
    private final int index;
    private final String value;

    /**
     * Nothing checks the index's range or the value.
     */
    public LotteryCommitInfo(int index, String value) {
        this.index = index;
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public String getValue() {
        return value;
    }
}
