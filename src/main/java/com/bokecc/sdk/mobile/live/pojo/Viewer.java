package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

/**
 * The viewer who logged in to a live room: id, name, the session key that later requests send,
 * and the marquee shown over the video.
 */
public class Viewer {
    private final String id;
    private final String name;
    private String key;
    private Marquee marquee;

    /**
     * key and marquee stay null here.
     */
    public Viewer(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /** From the "viewer" part of the login answer; a "marquee" text there becomes the viewer's marquee. */
    public Viewer(JSONObject viewer) {
        id = viewer.optString("id");
        name = viewer.optString("name");
        // A missing key reads as an empty string, not null.
        key = viewer.optString("key");
        String text = viewer.optString("marquee");
        // optString yields "" for a missing marquee, so an absent or empty one leaves marquee
        // null.
        if (text.length() > 0) {
            marquee = new Marquee(text);
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public Marquee getMarquee() {
        return marquee;
    }

    public void setMarquee(Marquee marquee) {
        this.marquee = marquee;
    }
}
