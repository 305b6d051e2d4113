// Stand-in for the live core's awards of an interaction: per user number, the count of each award type.
package com.baijiayun.livecore.models;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class LPInteractionAwardModel extends LPDataModel {

    public static class AwardValue {
        @SerializedName("award_type")
        public String awardType;
        @SerializedName("record_award")
        public Map<String, AwardRecord> recordAward = new HashMap<>();
    }

    public static class AwardRecord {
        @SerializedName("type_count")
        public Map<String, Integer> typeCount = new HashMap<>();
    }
}
