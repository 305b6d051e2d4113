package com.bokecc.sdk.mobile.live.pojo;

/**
 * The text that runs across the video (a marquee), so that a recording of the screen shows who
 * watched.
 */
public class Marquee {
    private String content;

    public Marquee() {
    }

    public Marquee(String content) {
        this.content = content;
    }

    /** The text shown when the room has the marquee on and gives none: the viewer's name. */
    public static String getDefault(String viewerName) {
        // A null name gives "", so the marquee never shows the word null.
        return viewerName == null ? "" : viewerName;
    }
}
