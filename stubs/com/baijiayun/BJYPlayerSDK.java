// Stand-in for the player SDK's global settings.
package com.baijiayun;

public class BJYPlayerSDK {
    /** Whether a stopped playback screen may float in a small window. */
    public static boolean supportPiP = false;
}
