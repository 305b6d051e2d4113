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
    /** The web-page tool opens pages in the template page's frame (toolboxOpenUrlTemplateWebpage). */
    public boolean enableOpenWebPageWithIframe;
    public String toolboxOpenUrlTemplateWebpage;
    /** Teachers may let students operate a shared web page. */
    public boolean enableStudentOperateWebpage;
}
