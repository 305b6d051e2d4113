// Stand-in for the live core's user entering the room.
package com.baijiayun.livecore.models.imodels;

public interface IUserInModel {
    IUserModel getUser();
}
