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
    public boolean generatePlaybackAfterClass;
    public boolean generatePlaybackAfterClassForLongTerm;
    public boolean useSecretCloudRecord;
    /** A custom page's size and place as fractions of the screen: {width, height} and {x, y}. */
    public float[] liveCustomWebpageSize = {0.5f, 0.6f};
    public float[] liveCustomWebpagePosition = {0.25f, 0.2f};
    public float[] liveCustomWebpageSizePortrait = {0.9f, 0.5f};
    public float[] liveCustomWebpagePositionPortrait = {0.05f, 0.3f};
    /** 1: a student on the mic may draw on the slides without the teacher's grant. */
    public int liveDisableGrantStudentBrush;
}
