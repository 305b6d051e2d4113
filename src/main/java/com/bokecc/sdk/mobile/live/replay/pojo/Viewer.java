package com.bokecc.sdk.mobile.live.replay.pojo;

import com.bokecc.sdk.mobile.live.pojo.Marquee;

import org.json.JSONObject;

/**
 * The viewer who logged in to a replay, from the "viewer" part of its login answer: the name and
 * the marquee shown over the video.
 */
public class Viewer {
    private final String name;
    private Marquee marquee;

    public Viewer(JSONObject viewer) {
        name = viewer.optString("name");
        // A missing or empty marquee leaves marquee null until setMarquee sets one.
        String text = viewer.optString("marquee");
        if (text.length() > 0) {
            marquee = new Marquee(text);
        }
    }

    public String getName() {
        return name;
    }

    public Marquee getMarquee() {
        return marquee;
    }

    public void setMarquee(Marquee marquee) {
        this.marquee = marquee;
    }
}
