// Stand-in for the player SDK's downloaded-video record (offline playback).
package com.baijiayun.download;

import java.io.Serializable;

public class DownloadModel implements Serializable {
    public long videoId;
    public String videoName;
    public String targetFolder;
    public String targetName;
}
