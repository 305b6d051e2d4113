package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * A lottery of the room: the event or answer that announced it, whether the viewer won
 * (haveLottery), its state (0 started, 1 stopped, 2 the viewer's own result) and the winners.
 * It goes to the SDK's listener; the SDK's users read its fields, nothing in this program does.
 */
public class LotteryAction {
    private final JSONObject data;
    /**
     * Defaults hold until set: status 0, which is "started", haveLottery false, lotteryWinInfo
     * null.
     */
    private int lotteryStatus;
    private boolean haveLottery;
    private LotteryWinInfo lotteryWinInfo;

    public LotteryAction(JSONObject data) {
        this.data = data;
    }

    public void setLotteryStatus(int lotteryStatus) {
        this.lotteryStatus = lotteryStatus;
    }

    public void setHaveLottery(boolean haveLottery) {
        this.haveLottery = haveLottery;
    }

    public void setLotteryWinInfo(LotteryWinInfo lotteryWinInfo) {
        this.lotteryWinInfo = lotteryWinInfo;
    }
}
