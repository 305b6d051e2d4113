// Stand-in for the live core's user of a room: its role, its group (0 = none) and its user number.
package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livecore.context.LPConstants;

public interface IUserModel {
    LPConstants.LPUserType getType();

    int getGroup();

    String getNumber();

    String getUserId();

    String getName();

    String getAvatar();
}
