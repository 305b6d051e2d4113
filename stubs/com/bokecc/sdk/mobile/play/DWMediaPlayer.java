// Stand-in for the CC video SDK's player constants (the definitions a video is offered in).
package com.bokecc.sdk.mobile.play;

public class DWMediaPlayer {
    public static final int NORMAL_DEFINITION = 10;
    public static final int HIGH_DEFINITION = 20;
}
