// Stand-in for the live core's notice on the main screen (as the room server sends it).
package com.baijiayun.livecore.models.broadcast;

public class LPMainScreenNoticeModel {
}
