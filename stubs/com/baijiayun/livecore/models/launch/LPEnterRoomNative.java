// Stand-in for the live core's enter-room answer: the room's marquee ("horse lamp") and partner settings that the room screen reads.
package com.baijiayun.livecore.models.launch;

public class LPEnterRoomNative {

    public static class LPHorseLamp {
        /** The marquee's text; empty: no marquee. */
        public String value;
        /** "roll" scrolls across the screen; anything else blinks in place. */
        public String displayMode;
        /** Seconds between two rolls. */
        public int displayRollDuration = 20;
        /** Seconds between two moves of a blinking marquee. */
        public int displayBlinkDuration = 5;
        public int count = 1;
    }

    /** The partner's settings for a room (the live server answers them on entering). */
    public static class LPPartnerConfig {
        public boolean generatePlaybackAfterClass;
        public boolean generatePlaybackAfterClassForLongTerm;
        public boolean useSecretCloudRecord;
        /** A custom page's size and place as fractions of the screen: {width, height} and {x, y}. */
        public float[] liveCustomWebpageSize = {0.5f, 0.6f};
        public float[] liveCustomWebpagePosition = {0.25f, 0.2f};
        public float[] liveCustomWebpageSizePortrait = {0.9f, 0.5f};
        public float[] liveCustomWebpagePositionPortrait = {0.05f, 0.3f};
    }
}
