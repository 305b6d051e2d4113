// Stand-in for the live player's audio output: keeps the play mode; nothing plays here.
package com.ixtavan.baijiashilian.liveplayer;

public class WebRtcAudioTrack {
    private static int audioPlayMode;

    public static void setAudioPlayMode(int mode) {
        audioPlayMode = mode;
    }

    public static void setStopPlay() {
    }
}
