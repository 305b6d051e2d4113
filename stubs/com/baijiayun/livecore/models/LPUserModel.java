// Stand-in for the live core's user (as the room server sends it): id, number, role and group.
package com.baijiayun.livecore.models;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.imodels.IUserModel;

public class LPUserModel implements IUserModel {
    public String userId;
    public String number;
    public LPConstants.LPUserType type;
    public int group;

    @Override
    public LPConstants.LPUserType getType() {
        return type;
    }

    @Override
    public int getGroup() {
        return group;
    }

    @Override
    public String getNumber() {
        return number;
    }

    @Override
    public String getUserId() {
        return userId;
    }
}
