// Stand-in for the live core's cloud-record processing status (1: the class was recorded and can be made a playback).
package com.baijiayun.livecore.models;

public class LPPlaybackProcessStatusModel {
    public int status;

    public LPPlaybackProcessStatusModel() {
    }

    public LPPlaybackProcessStatusModel(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
