// Stand-in for the live core's user of a room, as the server sends it.
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.imodels.IUserModel;
import com.google.gson.annotations.SerializedName;

/**
 * Gson fills the fields from the JSON keys shown; a missing "type" keeps the Student default, and
 * getGroup returns the "group" value.
 */
public class LPUserModel extends LPDataModel implements IUserModel {
    @SerializedName("id")
    public String userId;
    @SerializedName("number")
    public String number;
    @SerializedName("name")
    public String name;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("type")
    public LPConstants.LPUserType type = LPConstants.LPUserType.Student;
    @SerializedName("group")
    public int groupId;

    @Override
    public LPConstants.LPUserType getType() {
        return type;
    }

    @Override
    public int getGroup() {
        return groupId;
    }

    @Override
    public String getNumber() {
        return number;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }
}
