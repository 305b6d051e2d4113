/*
 * Turns a JSON response into a list of replay practice records. For each element of the
 * practiceInfo array it builds one ReplayPracticeInfo from that element's statistic, rank and base
 * sub-objects, then keeps the list for callers to read or replace.
 */
package com.bokecc.sdk.mobile.live.data;

import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPracticeInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PracticeInfoList {
    private List<ReplayPracticeInfo> practices;

    public PracticeInfoList(JSONObject jsonObject) throws JSONException {
        // The list is created before the key check, so a response without practiceInfo yields an
        // empty list rather than null.
        practices = new ArrayList<ReplayPracticeInfo>();
        if (jsonObject.has("practiceInfo")) {
            JSONArray practiceInfoArray = jsonObject.getJSONArray("practiceInfo");
            for (int i = 0; i < practiceInfoArray.length(); i++) {
                ReplayPracticeInfo replayPracticeInfo = new ReplayPracticeInfo();
                JSONObject obj = practiceInfoArray.getJSONObject(i);
                // optJSONObject gives null when a sub-object is missing or is not an object, so
                // each of the three constructors may be handed null; a non-object array element
                // instead makes getJSONObject throw and aborts construction.
                JSONObject statisticObj = obj.optJSONObject("statistic");
                PracticeStatisInfo practiceStatisInfo = new PracticeStatisInfo(statisticObj);
                replayPracticeInfo.setStatisInfo(practiceStatisInfo);
                JSONObject rankObj = obj.optJSONObject("rank");
                PracticeRankInfo practiceRankInfo = new PracticeRankInfo(rankObj);
                replayPracticeInfo.setRankInfo(practiceRankInfo);
                JSONObject baseObj = obj.optJSONObject("base");
                ReplayPracticeInfo.ReplayPracticeInfoBase replayPracticeInfoBase = new ReplayPracticeInfo.ReplayPracticeInfoBase(baseObj);
                replayPracticeInfo.setReplayPracticeInfoBase(replayPracticeInfoBase);
                practices.add(replayPracticeInfo);
            }
        }

    }

    public List<ReplayPracticeInfo> getPractices() {
        // Returns the internal list itself, so changes a caller makes to it show up here.
        return practices;
    }

    public void setPractices(List<ReplayPracticeInfo> practices) {
        this.practices = practices;
    }
}
