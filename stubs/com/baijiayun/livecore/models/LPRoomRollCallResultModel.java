// Stand-in for the live core's roll-call result (as the room server sends it).
package com.baijiayun.livecore.models;

public class LPRoomRollCallResultModel {
}
