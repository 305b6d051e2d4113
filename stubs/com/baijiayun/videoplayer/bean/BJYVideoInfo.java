// Stand-in for the player SDK's video information, as its server would describe a video.
package com.baijiayun.videoplayer.bean;

import java.io.Serializable;

public class BJYVideoInfo implements Serializable {
    public long videoId;
    public String videoTitle;
    /** Seconds. */
    public int duration;
    public TripartiteScreen tripartiteScreen = new TripartiteScreen();

    public long getVideoId() { return videoId; }
    public String getVideoTitle() { return videoTitle; }
    public int getDuration() { return duration; }
    public TripartiteScreen getTripartiteScreen() { return tripartiteScreen; }
}
