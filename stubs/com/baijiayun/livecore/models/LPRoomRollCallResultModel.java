// Stand-in for the live core's roll-call result: who answered and who did not.
package com.baijiayun.livecore.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LPRoomRollCallResultModel extends LPDataModel {
    @SerializedName("ack_list")
    public List<User> ackList = new ArrayList<>();
    @SerializedName("nack_list")
    public List<User> nackList = new ArrayList<>();

    public static class User {
        @SerializedName("number")
        public String number;
        @SerializedName("name")
        public String name;
    }
}
