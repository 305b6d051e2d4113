// Stand-in for the live core's playback-processing status of the cloud record (as the room server sends it).
package com.baijiayun.livecore.models;

public class LPPlaybackProcessStatusModel {
    public int status;
}
