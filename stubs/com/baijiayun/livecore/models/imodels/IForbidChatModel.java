// Stand-in for the live core's chat ban of one user: the user and the duration in seconds (0 lifts it).
package com.baijiayun.livecore.models.imodels;

public interface IForbidChatModel {
    IUserModel getForbidUser();

    long getDuration();
}
