// Stand-in for the live core's enter-room answer: the room's marquee ("horse lamp") that the room screen reads.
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
}
