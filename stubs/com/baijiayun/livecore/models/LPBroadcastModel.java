// Stand-in for the live core's start or end of a broadcast (a relayed stream that the room shows to everyone).
package com.baijiayun.livecore.models;

public class LPBroadcastModel {
    /** True when the broadcast begins. */
    public boolean status;
}
