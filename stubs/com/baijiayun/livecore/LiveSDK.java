// Stand-in for the live core's SDK-wide settings: whether audio goes on while the app is in the background.
package com.baijiayun.livecore;

public class LiveSDK {
    public static boolean isAudioBackOpen = false;
}
