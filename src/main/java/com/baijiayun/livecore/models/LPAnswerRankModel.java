/*
 * Gson-mapped answer ranking: the rank_list array becomes a list of entries, each with a group id,
 * user id, name, number and rank position.
 */
package com.baijiayun.livecore.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPAnswerRankModel extends LPDataModel {

    @SerializedName("rank_list")
    public List<AnswerRankContent> rankList;

    public static class AnswerRankContent {

        @SerializedName("group")
        public int groupId;       // 分组 id

        @SerializedName("id")
        public String userId;

        @SerializedName("name")
        public String userName;

        /**
         * The number arrives as text and is kept as a String.
         */
        @SerializedName("number")
        public String userNumber;

        @SerializedName("rank")
        public int rank;          // 排名
    }
}
