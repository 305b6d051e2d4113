// Stand-in for the player SDK's marquee ("horse lamp") settings bean: the fields its callers read.
package com.baijiayun.videoplayer.bean;

import java.io.Serializable;

public class LPHorseLamp implements Serializable {
    /** 0: no marquee, 1: its own text, 2: the user's name, 3: text and name, 4: the user's id. */
    public int type;
    public String value;
    public String color;
    public String backgroundColor;
    public float backgroundOpacity;
    public int fontSize = 14;
    public float opacity = 1f;
    public int fontBold;
    /** "roll" scrolls across the screen; anything else (unset too) blinks in place. */
    public String displayMode;
    public int displayRollDuration = 20;
    public int displayBlinkDuration = 5;
    public int count = 1;

    public LPHorseLamp() {
    }

    /** A marquee that shows the given text (type 1). */
    public LPHorseLamp(String value) {
        this.value = value;
        this.type = 1;
    }
}
