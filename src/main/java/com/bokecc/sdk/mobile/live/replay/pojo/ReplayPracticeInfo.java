package com.bokecc.sdk.mobile.live.replay.pojo;

import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * Each record becomes a practice that holds only its base data; statistics and ranking stay
     * null. A null list throws, and an empty one gives an empty list.
     */
    public static ArrayList<ReplayPracticeInfo> toReplayPracticeList(List<ReplayStaticPracticeMsg> list) {
        ArrayList<ReplayPracticeInfo> practices = new ArrayList<>();
        Gson gson = new Gson();
        for (ReplayStaticPracticeMsg msg : list) {
            try {
                ReplayPracticeInfo info = new ReplayPracticeInfo();
                // The record goes through Gson to JSON text and back into a JSONObject, so the
                // base holds the record's fields under the names Gson writes.
                info.setReplayPracticeInfoBase(new ReplayPracticeInfoBase(new JSONObject(gson.toJson(msg))));
                practices.add(info);
            } catch (Exception e) {
                // a record that isn't an object is skipped
            }
        }
        return practices;
    }
}
