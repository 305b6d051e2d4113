// Stand-in for the live core's PK contestant: the user and the votes given to them.
package com.baijiayun.livecore.models;

import com.google.gson.annotations.SerializedName;

public class LPVoteUserModel extends LPDataModel {
    @SerializedName("number")
    public String number;
    @SerializedName("name")
    public String name;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("vote_count")
    public int voteCount;
}
