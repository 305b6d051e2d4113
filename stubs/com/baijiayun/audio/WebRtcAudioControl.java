// Stand-in for the media engine's audio track settings: keeps the usage attribute for the next track.
package com.baijiayun.audio;

public class WebRtcAudioControl {
    private static volatile int audioTrackUsageAttribute = android.media.AudioAttributes.USAGE_VOICE_COMMUNICATION;

    public static void setAudioTrackUsageAttribute(int usage) { audioTrackUsageAttribute = usage; }

    public static int getAudioTrackUsageAttribute() { return audioTrackUsageAttribute; }
}
