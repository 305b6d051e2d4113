// Stand-in for the live core's answer of the room's groups.
package com.baijiayun.livecore.models.roomresponse;

public class LPResRoomGroupInfoModel {

    public static class GroupItem {
        /** 0 stands for all groups. */
        public int id;
        public String name;

        public GroupItem(int id) {
            this.id = id;
        }
    }
}
