package com.bokecc.sdk.mobile.live.replay.pojo;

import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;

import org.json.JSONObject;

/**
 * A practice (quiz) held during a recorded broadcast: its statistics, its ranking and the
 * practice itself. The SDK's users read it; nothing in this program does.
 */
public class ReplayPracticeInfo {
    private PracticeStatisInfo statisInfo;
    private PracticeRankInfo rankInfo;
    private ReplayPracticeInfoBase replayPracticeInfoBase;

    /** The practice itself, as the replay's answer lists it. */
    public static class ReplayPracticeInfoBase {
        private final JSONObject data;

        public ReplayPracticeInfoBase(JSONObject data) {
            this.data = data;
        }
    }

    public void setStatisInfo(PracticeStatisInfo statisInfo) {
        this.statisInfo = statisInfo;
    }

    public void setRankInfo(PracticeRankInfo rankInfo) {
        this.rankInfo = rankInfo;
    }

    public void setReplayPracticeInfoBase(ReplayPracticeInfoBase replayPracticeInfoBase) {
        this.replayPracticeInfoBase = replayPracticeInfoBase;
    }
}
