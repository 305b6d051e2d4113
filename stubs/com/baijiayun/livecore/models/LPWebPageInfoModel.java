// Stand-in for the live core's shared web page: who opened it, its address and whether students may operate it.
package com.baijiayun.livecore.models;

import com.google.gson.annotations.SerializedName;

public class LPWebPageInfoModel extends LPDataModel {
    @SerializedName("id")
    public String id;
    @SerializedName("url")
    public String url;
    /** 1 open, 0 taken back. */
    @SerializedName("status")
    public int status;
    /** 1 students may operate the page. */
    @SerializedName("allow_operate")
    public int allowOperate;
    /** 0 opens or closes the page, 1 changes only who may operate it. */
    @SerializedName("action_type")
    public int actionType;

    public boolean isOpenStatus() {
        return status == 1;
    }
}
