/*
 * Gson-mapped container that pairs a label_name with a list of branch hall entries.
 */
package com.baijiayun.livecore.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LPBranchHallListInfo extends LPDataModel {
    @SerializedName("list")
    public List<LPBranchHallInfo> list;
    @SerializedName("label_name")
    public String labelName;
}
