// Stand-in for the live core's PK state: its step, the two contestants, the vote's time and this user's vote.
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.context.LPConstants;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPPKStatusModel extends LPDataModel {
    @SerializedName("status")
    public LPConstants.LPPKStatus status;
    @SerializedName("user_list")
    public List<LPVoteUserModel> userList;
    /** Seconds. */
    @SerializedName("duration")
    public long duration;
    /** Seconds since the epoch. */
    @SerializedName("begin_time")
    public long beginTime;
    @SerializedName("vote_user_number")
    public String voteUserNumber;
}
