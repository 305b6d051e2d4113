// Stand-in for the live core's player-window update message (an outside live-streaming service): the position a window reports.
package com.baijiayun.livecore.models;

public class LPPlayerViewUpdateModel {

    /** A window's place and size as fractions of its parent; full/max are 1 when maximized. */
    public static class PlayerPosition {
        public String x;
        public String y;
        public String width;
        public String height;
        public int full;
        public int max;
    }
}
