// Stand-in for the live core's partner (customer) configuration of a room: the switches the settings read.
package com.baijiayun.livecore.models;

public class LPPartnerConfig {
    public boolean liveEnableUseHandWritingBoard;
    public boolean enableHideOtherStudentVideo;
    public boolean support720p;
    public boolean support1080p;
    public boolean enableSwitchMirrorMode;
    public boolean enableMusicMode;
    /** 1: animated slides are off for the room. */
    public int PPTAnimationDisable;
    /** 1: a student on the mic may draw on the slides without the teacher's grant. */
    public int liveDisableGrantStudentBrush;
}
