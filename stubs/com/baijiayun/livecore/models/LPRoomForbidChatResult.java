// Stand-in for the live core's whole-room chat ban (as the room server sends it).
package com.baijiayun.livecore.models;

public class LPRoomForbidChatResult {
}
