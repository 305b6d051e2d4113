// Stand-in for the live core's list of users forbidden to chat (as the room server sends it).
package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livecore.models.LPForbidUserModel;

import java.util.ArrayList;
import java.util.List;

public class LPResRoomForbidListModel {
    public List<LPForbidUserModel> userList = new ArrayList<>();
}
