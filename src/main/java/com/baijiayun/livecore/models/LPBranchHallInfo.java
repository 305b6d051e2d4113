/*
 * Gson-mapped entry for one branch hall: a background image, an integer display_order, a title, a
 * branch room id and an enter URL.
 */
package com.baijiayun.livecore.models;

import com.google.gson.annotations.SerializedName;

public class LPBranchHallInfo extends LPDataModel {
    @SerializedName("background_img")
    public String backgroundImg;
    @SerializedName("display_order")
    public int displayOrder;
    @SerializedName("branch_title")
    public String branchTitle;
    @SerializedName("branch_room_id")
    public String branchRoomId;
    @SerializedName("enter_url")
    public String enterUrl;
}
