// The live SDK's mix stream address that the room server pushes: its task id, streams, resolutions and connect timeout.
package com.baijiayun.blive.bean;

import java.util.List;

public class MixSteamAddressBean {
    private String taskId = "";
    private List<Object> streamList;
    private List<StreamResolution> streamResolutionList;
    private int timeout = 1;
    private int index;

    public String getTaskId() {
        return taskId;
    }

    public List<Object> getStreamList() {
        return streamList;
    }

    public List<StreamResolution> getStreamResolutionList() {
        return streamResolutionList;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
