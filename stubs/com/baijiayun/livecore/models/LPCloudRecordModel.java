// Stand-in for the live core's cloud-record state (as the room server sends it).
package com.baijiayun.livecore.models;

public class LPCloudRecordModel {
    public static class LPRecordValueModel {
        /** 1 while recording. */
        public int status;
    }
}
